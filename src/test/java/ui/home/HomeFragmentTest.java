/*
 * Drives the home screen's link parser against the loopback API that Host.start sets up. A link is
 * typed and the download button pressed, then the test waits for result rows or a toast. Video
 * links list resolutions highest first and pass the chosen one to the download screen. A photo
 * link passes its files with names taken from their URLs. Bad, empty or media-less links show
 * their message, hide the loading overlay and leave the result area empty.
 */
package ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.tweet.scene.MainActivity;
import com.android.tweet.scene.other.DownloadActivity;
import com.tweet.videodownloader.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import host.Host;
import model.MediaInfo;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private static final String LINK = "https://twitter.com/someone/status/";
    private MainActivity activity;
    private HomeFragment home;

    @Before
    public void setUp() throws Exception {
        // The server starts before the activity is built, so the API base property is already set
        // when the screen comes up.
        Host.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = activity.getHomeFragment();
    }

    @Test
    public void videoLinkOffersItsResolutionsHighestFirst() throws Exception {
        ViewGroup rows = parse(LINK + "1475409157025316864");
        assertEquals(3, rows.getChildCount());
        String[] resolutions = {"1280x720", "640x360", "480x270"};
        for (int i = 0; i < 3; i++) {
            assertEquals(resolutions[i], text(rows.getChildAt(i), R.id.tv_resolu));
        }
        // The size label fills in later than the row itself, so the looper is run until the first
        // row shows its size.
        assertTrue(Host.await(() -> text(rows.getChildAt(0), R.id.tv_size).equals("720 B")));
        assertEquals(View.GONE, activity.getBinding().layoutLoading.getVisibility());

        // Row 1 is 640x360, so the download screen must receive that value as its vid.
        rows.getChildAt(1).performClick();
        Intent next = chooseDownload();
        assertEquals(DownloadActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("640x360", DownloadActivity.Companion.getDownloadItem().vid);
    }

    @Test
    public void photoFilesAreNamedByTheirLowerCasedPathWithoutQuery() throws Exception {
        // A photo tweet adds no resolution rows, although parse still waits for the result area to
        // gain a child first.
        assertEquals(0, parse(LINK + "1600000000000000001").getChildCount());
        chooseDownload();
        MediaInfo info = DownloadActivity.Companion.getDownloadInfo();
        assertEquals(2, info.infoList.size());
        // The URL keeps its case and query; only the file name drops the query and is lowercased,
        // so Ab12.JPG?name=large gives ab12.jpg.
        assertTrue(info.infoList.get(0).url.endsWith("/media/pbs/Ab12.JPG?name=large"));
        assertEquals("ab12.jpg", info.infoList.get(0).filename);
        assertEquals("cd34.jpg", info.infoList.get(1).filename);
    }

    @Test
    public void failedParsesShowTheirMessage() throws Exception {
        expectError(() -> download("https://example.com/someone/status/1"), R.string.not_twitter_link);
        expectError(() -> download(LINK + "1600000000000000002"), R.string.no_media);
        expectError(() -> download(LINK + "42"), R.string.parse_failed);
        // The empty case calls parse directly and bypasses the text field and button.
        expectError(() -> home.parse(""), R.string.empty_tip);
    }

    @Test
    public void gifWithoutVariantsHasNoMedia() throws Exception {
        expectError(() -> download(LINK + "1600000000000000003"), R.string.no_media);
    }

    private void download(String link) {
        home.binding.etLink.setText(link);
        home.binding.btnDownload.performClick();
    }

    private ViewGroup parse(String link) throws Exception {
        download(link);
        // The link is the failure message, so a timeout names the link that produced no result.
        assertTrue(link, Host.await(() -> home.binding.layoutDownload.getChildCount() > 0));
        return home.binding.layoutDownload.findViewById(R.id.layout_resolution);
    }

    private Intent chooseDownload() {
        home.binding.layoutDownload.findViewById(R.id.select_download).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private void expectError(Runnable parse, int message) throws Exception {
        // The reset keeps a toast left from an earlier case from satisfying the wait below.
        ShadowToast.reset();
        parse.run();
        String text = activity.getString(message);
        assertTrue(text, Host.await(() -> text.equals(ShadowToast.getTextOfLatestToast())));
        // After a failure the loading overlay must be hidden, and no result views may have been
        // added.
        assertEquals(View.GONE, activity.getBinding().layoutLoading.getVisibility());
        assertEquals(0, home.binding.layoutDownload.getChildCount());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
