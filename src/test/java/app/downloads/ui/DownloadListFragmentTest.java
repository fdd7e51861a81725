/*
 * Drives the post tab's download list against the media database and MediaStoreHelper. Rows are
 * written to the database on a separate thread, MediaStoreHelper reloads them into its shared
 * albums, and the tab's RecyclerView shows one row per album under a header row. The helper's maps
 * are static and outlive a test, so each test clears them first; reads during waits take
 * mediaMap's lock. The tests check clicks (a missing MediaStore row gives a toast, a present one
 * opens the viewer), rebinding a recycled photo row, and binding while another thread adds to the
 * same entry.
 */
package app.downloads.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;

import com.android.tweet.base.App;
import com.android.tweet.scene.MainActivity;
import com.android.tweet.scene.view.ViewActivity;
import com.tweet.videodownloader.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import host.Host;
import media.DownloadItem;
import media.MediaDatabase;
import media.MediaStoreHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class DownloadListFragmentTest {
    private MainActivity main;

    @Before
    public void start() throws Exception {
        Host.start();
        // These static collections keep earlier tests' entries unless they are emptied here.
        MediaStoreHelper.mediaMap.clear();
        MediaStoreHelper.albums.clear();
        MediaStoreHelper.videos.clear();
    }

    /** A downloaded video of tweet id; present while the device's MediaStore has its row. */
    public static DownloadItem video(long id, boolean present) {
        // A present video gets a real row in the videos collection and uses the URI that insert
        // returns; an absent one points at row 0 of that collection, which the list treats as a
        // deleted source.
        ContentValues values = new ContentValues();
        values.put("mime_type", "video/mp4");
        String uri = present ? App.instance.getContentResolver().insert(MediaStoreHelper.videosUri, values).toString()
                : MediaStoreHelper.videosUri + "/0";
        // The URL carries the tweet id, so items with the same id share one mediaMap key and fold
        // into one album; for example, ids 1, 1 and 2 give two albums.
        return new DownloadItem(0, "name", "icon", "tweet " + id, true, "https://twitter.com/someone/status/" + id,
                "preview", null, uri, id, 1);
    }

    /** Makes these the database's only rows and reloads them as the splash does. */
    public static void reload(int albums, DownloadItem... items) throws Exception {
        // The database work runs on its own thread and is joined, since Room by default rejects
        // queries on the main thread, which is the test thread here.
        Thread insert = new Thread(() -> {
            try {
                // The database sits in a private static field, so it is read reflectively to reach
                // clearAllTables; getMediaDao is called before the read so the read follows the
                // database's setup.
                Field field = MediaDatabase.class.getDeclaredField("database");
                field.setAccessible(true);
                MediaDatabase.getMediaDao();
                ((RoomDatabase) field.get(null)).clearAllTables();
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            for (DownloadItem item : items) {
                MediaDatabase.getMediaDao().insert(item);
            }
        });
        insert.start();
        insert.join();
        // Albums are emptied before the reload so that the count awaited below comes only from
        // this reload.
        MediaStoreHelper.albums.clear();
        MediaStoreHelper.reloadMedia();
        // reloadMedia finishes off this thread, so the wait polls the album count under mediaMap's
        // lock, the same lock the helper's writers take.
        assertTrue(Host.await(() -> {
            synchronized (MediaStoreHelper.mediaMap) {
                return MediaStoreHelper.albums.size() == albums;
            }
        }));
    }

    private RecyclerView postTab() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicking img_post switches MainActivity to the post tab, which attaches the list
        // fragment.
        main.findViewById(R.id.img_post).performClick();
        assertTrue(Host.await(() -> main.findViewById(R.id.recycler_view) != null));
        RecyclerView rows = main.findViewById(R.id.recycler_view);
        // The wait lasts until every adapter item has a child view, so that rows can be read by
        // position.
        assertTrue(Host.await(() -> rows.getChildCount() == rows.getAdapter().getItemCount()));
        // Child 0 holds layout_place, a header row, so download entries start at index 1.
        assertNotNull(rows.getChildAt(0).findViewById(R.id.layout_place));
        return rows;
    }

    private static String text(RecyclerView rows, int row) {
        return ((TextView) rows.getChildAt(row).findViewById(R.id.post_content)).getText().toString();
    }

    @Test
    public void tabListsDownloadsNewestFirstAndOpensThoseStillPresent() throws Exception {
        DownloadItem present = video(1, true);
        // Three items over tweet ids 1 and 2 make two albums; with the header that gives three
        // children, and tweet 2 lists above tweet 1.
        reload(2, present, video(1, false), video(2, false));
        RecyclerView rows = postTab();
        assertEquals(3, rows.getChildCount());
        assertEquals("tweet 2", text(rows, 1));
        assertEquals("tweet 1", text(rows, 2));

        // Tweet 2's only video has no MediaStore row, so clicking it shows the source_deleted
        // toast instead of opening anything.
        rows.getChildAt(1).performClick();
        assertEquals(main.getString(R.string.source_deleted), ShadowToast.getTextOfLatestToast());
        rows.getChildAt(2).performClick();
        assertEquals(ViewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Tweet 1 holds one present video and one absent video, yet the viewer receives one item,
        // the present one, so entries whose source is gone are left out.
        assertEquals(1, ViewActivity.Companion.getItems().size());
        assertEquals(present.uri, ViewActivity.Companion.getItems().get(0).uri);
    }

    @Test
    public void downloadWhileTheTabShowsReloadsIt() throws Exception {
        RecyclerView rows = postTab();
        // With no downloads, only the header row exists and the empty group is visible.
        View empty = main.findViewById(R.id.group_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());

        // Saved on the main thread, which then hears at once whatever is posted to it.
        MediaStoreHelper.instance.cacheMedia(video(3, false));
        // The new entry appears as row 1 and the empty group hides, without the tab being
        // reopened.
        assertTrue(Host.await(() -> rows.getChildCount() == 2 && empty.getVisibility() == View.GONE));
        assertEquals("tweet 3", text(rows, 1));
        rows.getChildAt(1).performClick();
        assertEquals(main.getString(R.string.source_deleted), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void photoRowBoundToAnotherEntryKeepsNoPictureOfTheFormer() throws Exception {
        // Host.start returns the base URL of the served media, so this photo is fetched from it.
        String photo = Host.start() + "media/pbs/Ab12.JPG";
        DownloadItem item = new DownloadItem(0, "name", "icon", "tweet 4", false, "https://twitter.com/someone/status/4",
                "preview", null, photo, 4, 1);
        // Three copies of one photo item make one album with three photos, so the row fills img_3.
        reload(1, item, item, item);
        RecyclerView rows = postTab();
        ImageView third = rows.getChildAt(1).findViewById(R.id.img_3);
        assertTrue(Host.await(() -> third.getDrawable() != null));

        HistoryAdapter adapter = (HistoryAdapter) rows.getAdapter();
        // The first album is replaced by one holding a single photo, and row 1 is rebound directly
        // as a recycled view would be.
        adapter.items.set(0, new HistoryItem("name", "icon", false, "tweet 5", "https://twitter.com/someone/status/5",
                "preview", 5, new ArrayList<>(List.of(item))));
        adapter.onBindViewHolder(rows.getChildViewHolder(rows.getChildAt(1)), 1);
        ImageView first = rows.getChildAt(1).findViewById(R.id.img_1);
        assertTrue(Host.await(() -> first.getDrawable() != null));
        // Binding the single-photo entry must clear img_3, so no picture of the former three-photo
        // entry stays in the reused row.
        assertNull(third.getDrawable());
    }

    @Test
    public void photoRowBindsWhileSavesJoinItsEntry() throws Exception {
        DownloadItem item = new DownloadItem(0, "name", "icon", "tweet 6", false, "https://twitter.com/someone/status/6",
                "preview", null, MediaStoreHelper.imagesUri + "/0", 6, 1);
        reload(1, item);
        RecyclerView rows = postTab();
        HistoryAdapter adapter = (HistoryAdapter) rows.getAdapter();
        RecyclerView.ViewHolder row = rows.getChildViewHolder(rows.getChildAt(1));
        // Each save of the same tweet joins its entry on the saving thread, under mediaMap's lock
        // as cacheMedia takes it.
        Thread saves = new Thread(() -> {
            // Two hundred additions with 1 ms pauses keep the entry's list growing for the whole
            // time the loop below binds.
            for (int i = 0; i < 200; i++) {
                synchronized (MediaStoreHelper.mediaMap) {
                    MediaStoreHelper.mediaMap.get(item.url).add(item);
                }
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        saves.start();
        // The test has no assertion, so it passes as long as binding never throws, for example
        // with a ConcurrentModificationException, while the entry's list grows on the other
        // thread.
        while (saves.isAlive()) {
            adapter.onBindViewHolder(row, 1);
        }
    }
}
