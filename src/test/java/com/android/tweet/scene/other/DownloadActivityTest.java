/*
 * Runs downloads from end to end. A link set in the home fragment is resolved into the download
 * panel, choosing an option starts DownloadActivity, and the download writes the file to
 * MediaStore, a row to the media database and an entry to MediaStoreHelper's shared albums and
 * videos. Progress is captured from each change of tvProgress's text. Every read of the helper's
 * static lists takes mediaMap's lock. A second test points an item at a URL the host does not
 * serve and expects a failed download.
 */
package com.android.tweet.scene.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.android.tweet.scene.MainActivity;
import com.android.tweet.scene.view.ViewActivity;
import com.tweet.videodownloader.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import app.downloads.ui.HistoryItem;
import host.Host;
import media.DownloadItem;
import media.MediaDatabase;
import media.MediaStoreHelper;
import model.MediaInfo;
import model.MediaItem;
import ui.home.HomeFragment;

@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {
    private static final String LINK = "https://twitter.com/someone/status/";
    /**
     * Holds the progress percentages parsed from each tvProgress change of the current download;
     * it is cleared per download.
     */
    private final List<Integer> shown = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Host.start();
        // The lists are cleared under mediaMap's lock, the lock the other threads touching them
        // take.
        synchronized (MediaStoreHelper.mediaMap) {
            MediaStoreHelper.mediaMap.clear();
            MediaStoreHelper.albums.clear();
            MediaStoreHelper.videos.clear();
        }
    }

    @Test
    public void savesVideoAndPhotosIntoMediaAndHistory() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        download(main, LINK + "1475409157025316864");
        DownloadActivity photos = download(main, LINK + "1600000000000000001");
        // A tweet with two photos passes through 50%, so progress is reckoned over the bytes of
        // both photos rather than restarting for each one.
        assertTrue("half the bytes of both photos", shown.contains(50));

        // The query runs on a separate executor because Room by default rejects the main thread;
        // get waits for the rows.
        List<DownloadItem> rows = Executors.newSingleThreadExecutor()
                .submit(() -> MediaDatabase.getMediaDao().getAll()).get();
        // The video tweet adds one video row and the photo tweet adds two photo rows.
        assertEquals(1, count(rows, LINK + "1475409157025316864", true));
        assertEquals(2, count(rows, LINK + "1600000000000000001", false));
        DownloadItem video = rows.stream()
                .filter(item -> item.url.equals(LINK + "1475409157025316864")).findFirst().get();
        // The saved video is read back through the content resolver from the URI stored in its
        // row.
        try (InputStream in = main.getContentResolver().openInputStream(Uri.parse(video.uri))) {
            assertEquals("the chosen 1280x720 file", 720, in.readAllBytes().length);
        }
        // The helper fills its lists off this thread, hence the wait: two albums, one per tweet,
        // and three media items in all.
        assertTrue(Host.await(() -> albums().size() == 2 && videos().size() == 3));
        assertEquals(1, count(videos(), LINK + "1475409157025316864", true));
        assertEquals(2, count(videos(), LINK + "1600000000000000001", false));

        // The play button opens the viewer with both photos of the entry.
        photos.getBinding().imgPlay.performClick();
        assertEquals(ViewActivity.class.getName(),
                shadowOf(photos).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, ViewActivity.Companion.getItems().size());
    }

    @Test
    public void unreachableMediaFailsTheDownload() throws Exception {
        String base = Host.start();
        // The path under the host's base URL serves nothing, so fetching the media fails.
        MediaItem item = new MediaItem(true, base + "media/none/clip.mp4", "clip.mp4", "1x1");
        // The download info and item are static companion values set before the activity is built,
        // since the activity is built without an intent.
        DownloadActivity.Companion.setDownloadInfo(new MediaInfo("", "", "", "", LINK + "7",
                new ArrayList<>(Collections.singletonList(item))));
        DownloadActivity.Companion.setDownloadItem(item);
        // Toasts from earlier are cleared so that the wait matches only this download's toast.
        ShadowToast.reset();
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();

        String failed = activity.getString(R.string.download_failed);
        assertTrue(Host.await(() -> failed.equals(ShadowToast.getTextOfLatestToast())));
        // Even on failure, progress ends at 100%, play stays hidden and no video is added.
        assertEquals("100%", activity.getBinding().tvProgress.getText().toString());
        assertEquals(View.GONE, activity.getBinding().imgPlay.getVisibility());
        assertEquals(0, videos().size());

        // The flag is cleared first so that the assertion below shows the back click sets it.
        MainActivity.Companion.setSceneBackPending(false);
        activity.getBinding().imgBack.performClick();
        assertTrue(activity.isFinishing());
        assertTrue(MainActivity.Companion.getSceneBackPending());
    }

    private DownloadActivity download(MainActivity main, String link) throws Exception {
        HomeFragment home = main.getHomeFragment();
        // The panel is emptied so that the wait below sees only the panel built for this link.
        home.binding.layoutDownload.removeAllViews();
        home.binding.etLink.setText(link);
        home.binding.btnDownload.performClick();
        assertTrue(Host.await(() -> home.binding.layoutDownload.getChildCount() > 0));
        home.binding.layoutDownload.findViewById(R.id.select_download).performClick();
        // The controller is built but not set up until the watcher is attached, so progress from
        // the very first text change is captured.
        ActivityController<DownloadActivity> controller = Robolectric.buildActivity(
                DownloadActivity.class, shadowOf(main).getNextStartedActivity());
        DownloadActivity activity = controller.get();
        shown.clear();
        activity.getBinding().tvProgress.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) {
                shown.add(Integer.parseInt(s.toString().replace("%", "")));
            }
        });
        controller.setup();
        // The link is the failure message, so a timed-out wait names which download stalled.
        assertTrue(link, Host.await(() -> activity.getBinding().imgPlay.getVisibility() == View.VISIBLE));
        assertTrue(shown.toString(), Collections.max(shown) == 100);
        assertEquals(View.GONE, activity.getBinding().tvProgress.getVisibility());
        assertEquals("100%", activity.getBinding().tvProgress.getText().toString());
        assertEquals(activity.getString(R.string.download_completed), ShadowToast.getTextOfLatestToast());
        return activity;
    }

    private static List<HistoryItem> albums() {
        // A copy is taken under the lock so that waits and counts read a consistent snapshot while
        // the helper's threads write.
        synchronized (MediaStoreHelper.mediaMap) {
            return new ArrayList<>(MediaStoreHelper.albums);
        }
    }

    private static List<DownloadItem> videos() {
        synchronized (MediaStoreHelper.mediaMap) {
            return new ArrayList<>(MediaStoreHelper.videos);
        }
    }

    /**
     * Counts items with the given URL and media kind, video when true and photo when false.
     */
    private static long count(List<DownloadItem> items, String url, boolean video) {
        return items.stream().filter(item -> item.url.equals(url) && item.isVideo == video).count();
    }
}
