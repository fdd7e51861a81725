/*
 * Checks the media viewer and the player it opens. The viewer is started through
 * ViewActivity.start with three items at position 1 and is built from the intent the application
 * queued. The test follows the counter and caption as pages change, a tap that hides and restores
 * the overlay, and the play button that passes the video's content URI to PlayActivity. It then
 * checks that the player loads that URI. A second test starts the player with no URI and expects
 * it to finish and show the play-failed snackbar.
 */
package com.android.tweet.scene.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.tweet.videodownloader.R;

import java.util.Arrays;

import host.Host;
import media.DownloadItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewActivityTest {

    /**
     * The caption and content URI carry the item's number, so page text and the URI handed to the
     * player can be traced back to one item; the number also fills the id and added-time fields.
     */
    private static DownloadItem item(int number, boolean isVideo) {
        return new DownloadItem(number, "name", "icon", "text " + number, isVideo, "url", "preview", null,
                "content://media/external/file/" + number, number, 1);
    }

    @Test
    public void pagesShowCounterAndTextAndPlayTheVideo() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        ViewActivity.start(application, Arrays.asList(item(1, false), item(2, false), item(3, true)), 1);
        ViewActivity viewer = Robolectric.buildActivity(ViewActivity.class, shadowOf(application).getNextStartedActivity()).setup().get();
        TextView number = viewer.findViewById(R.id.tv_num);
        TextView content = viewer.findViewById(R.id.post_content);
        // Start position 1 is the second of three pages, hence a counter of 2/3 and the second
        // item's caption.
        assertEquals("2/3", number.getText().toString());
        assertEquals("text 2", content.getText().toString());

        ViewPager pager = viewer.findViewById(R.id.view_pager);
        View hud = viewer.findViewById(R.id.group_hud);
        // The first attached page must be an image view, and a tap on it toggles the overlay, so
        // two taps bring it back to visible.
        View photo = pager.getChildAt(0);
        assertTrue(photo instanceof PhotoView);
        photo.performClick();
        assertEquals(View.GONE, hud.getVisibility());
        photo.performClick();
        assertEquals(View.VISIBLE, hud.getVisibility());

        // Moving to index 2, the only video, updates the counter and caption and brings in the
        // play button that the lookup below finds.
        pager.setCurrentItem(2);
        assertEquals("3/3", number.getText().toString());
        assertEquals("text 3", content.getText().toString());
        pager.findViewById(R.id.img_play).performClick();
        Intent play = shadowOf(viewer).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("content://media/external/file/3", play.getStringExtra("uri"));

        PlayerView view = Robolectric.buildActivity(PlayActivity.class, play).setup().get().findViewById(R.id.player_view);
        assertEquals(play.getStringExtra("uri"), view.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());

        viewer.findViewById(R.id.img_back).performClick();
        // Finishing after back can wait on queued main-thread work, so the looper is run until it
        // happens.
        assertTrue(Host.await(viewer::isFinishing));
    }

    @Test
    public void playerWithoutUriSaysSoAndCloses() throws Exception {
        // With no intent extras there is no URI to play, so the player finishes during setup while
        // its snackbar only appears later.
        PlayActivity player = Robolectric.buildActivity(PlayActivity.class).setup().get();
        assertTrue(player.isFinishing());
        assertTrue(Host.await(() -> player.findViewById(R.id.snackbar_text) != null));
        TextView message = player.findViewById(R.id.snackbar_text);
        assertEquals(player.getString(R.string.play_failed), message.getText().toString());
    }
}
