package app.downloads.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.tweet.scene.MainActivity;
import com.android.tweet.scene.view.ViewActivity;
import com.tweet.videodownloader.R;

import host.Host;
import media.DownloadItem;
import media.MediaDatabase;
import media.MediaStoreHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadListFragmentTest {

    @Test
    public void postTabListsDownloadsNewestFirstAndOpensWhatIsLeft() throws Exception {
        Host.start();
        MediaStoreHelper.mediaMap.clear();
        MediaStoreHelper.albums.clear();
        MediaStoreHelper.videos.clear();
        ContentValues values = new ContentValues();
        values.put("mime_type", "video/*");
        Uri present = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStoreHelper.videosUri, values);
        Thread insert = new Thread(() -> {
            MediaDatabase.getMediaDao().insert(item("old", present.toString(), 100));
            MediaDatabase.getMediaDao().insert(item("new", "content://media/external/video/media/99", 200));
        });
        insert.start();
        insert.join();
        MediaStoreHelper.reloadMedia();
        assertTrue(Host.await(() -> MediaStoreHelper.albums.size() == 2));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.img_post).performClick();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        System.out.println("list " + list);
        Host.await(() -> main.findViewById(R.id.recycler_view) != null && ((RecyclerView) main.findViewById(R.id.recycler_view)).getChildCount() == 3);
        RecyclerView r = main.findViewById(R.id.recycler_view);
        System.out.println("frags " + main.getSupportFragmentManager().getFragments() + " r=" + r + (r == null ? "" : " count=" + r.getAdapter().getItemCount() + " children=" + r.getChildCount() + " h=" + r.getHeight() + " shown=" + r.isShown()));
        RecyclerView rows = main.findViewById(R.id.recycler_view);
        assertTrue(rows.getChildAt(0).findViewById(R.id.layout_place) != null);
        assertEquals("new", ((TextView) rows.getChildAt(1).findViewById(R.id.post_content)).getText().toString());
        assertEquals("old", ((TextView) rows.getChildAt(2).findViewById(R.id.post_content)).getText().toString());
        System.out.println("place " + rows.getChildAt(0).findViewById(R.id.layout_place).getVisibility());

        rows.getChildAt(1).performClick();
        assertEquals(main.getString(R.string.source_deleted), ShadowToast.getTextOfLatestToast());
        rows.getChildAt(2).performClick();
        assertEquals(ViewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, ViewActivity.Companion.getItems().size());
    }

    private static DownloadItem item(String content, String uri, long addedTime) {
        return new DownloadItem(0, "name", "icon", content, true, "https://twitter.com/someone/status/" + addedTime, "preview", null, uri, addedTime, 1);
    }
}
