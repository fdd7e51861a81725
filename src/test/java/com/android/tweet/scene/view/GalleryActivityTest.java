/*
 * Checks the downloads gallery opened from the main screen's downloads button. It lists only the
 * items built as present, newest first. A tap hands the viewer the whole ordered list with the
 * tapped position. With no videos it shows its empty group. The gallery helper follows the same
 * start path a user would and builds the activity from the intent the main screen queued.
 */
package com.android.tweet.scene.view;

import static app.downloads.ui.DownloadListFragmentTest.reload;
import static app.downloads.ui.DownloadListFragmentTest.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.tweet.scene.MainActivity;
import com.tweet.videodownloader.R;

import java.util.Arrays;

import host.Host;
import media.DownloadItem;
import media.MediaStoreHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    private static GalleryActivity gallery() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.img_downloads).performClick();
        // Starting the gallery goes through the main looper, so the test waits until the main
        // screen has queued the intent before taking it.
        assertTrue(Host.await(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
    }

    @Test
    public void listsPresentVideosNewestFirstAndOpensTheViewerAtTheTappedOne() throws Exception {
        // This points the app at the loopback API and registers the media provider before any
        // activity is built.
        Host.start();
        DownloadItem older = video(1, true);
        DownloadItem newer = video(2, true);
        // Three items go in, but only the two built with true should reach the grid, which the
        // child count of 2 below checks.
        reload(3, older, newer, video(3, false));
        GalleryActivity gallery = gallery();
        RecyclerView grid = gallery.findViewById(R.id.recycler_view);
        assertEquals(View.GONE, gallery.findViewById(R.id.group_empty).getVisibility());
        assertEquals(2, grid.getChildCount());

        // Newest-first order puts item 2 at index 0, so child 1 is the older item. The viewer must
        // therefore get the list ordered newer then older and start at position 1.
        grid.getChildAt(1).performClick();
        assertEquals(ViewActivity.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Arrays.asList(newer.uri, older.uri),
                Arrays.asList(ViewActivity.Companion.getItems().get(0).uri, ViewActivity.Companion.getItems().get(1).uri));
        assertEquals(1, ViewActivity.Companion.getStartPosition());

        MainActivity.Companion.setSceneBackPending(false);
        gallery.findViewById(R.id.img_back).performClick();
        assertTrue(MainActivity.Companion.getSceneBackPending());
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void showsTheEmptyGroupWithoutVideos() throws Exception {
        // Clearing the shared video list directly, without Host.start or reload, leaves the
        // gallery nothing to show.
        MediaStoreHelper.videos.clear();
        assertEquals(View.VISIBLE, gallery().findViewById(R.id.group_empty).getVisibility());
    }
}
