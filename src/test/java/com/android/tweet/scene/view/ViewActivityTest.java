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
import com.google.android.exoplayer2.Player;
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
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ViewActivityTest {

    private static DownloadItem item(int number, boolean isVideo) {
        return new DownloadItem(number, "name", "icon", "text " + number, isVideo, "url", "preview", null,
                "content://media/external/file/" + number, number, 1);
    }

    private static View find(View view, Class<?> type) {
        for (int i = 0; i < ((ViewPager) view).getChildCount(); i++) {
            View page = ((ViewPager) view).getChildAt(i);
            if (type.isInstance(page) || page.findViewById(R.id.img_play) != null && type == Player.class) {
                return page;
            }
        }
        return null;
    }

    @Test
    public void pagesShowCounterAndTextAndPlayTheVideo() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        ViewActivity.start(application, Arrays.asList(item(1, false), item(2, false), item(3, true)), 1);
        ViewActivity viewer = Robolectric.buildActivity(ViewActivity.class, shadowOf(application).getNextStartedActivity()).setup().get();
        TextView number = viewer.findViewById(R.id.tv_num);
        TextView content = viewer.findViewById(R.id.post_content);
        assertEquals("2/3", number.getText().toString());
        assertEquals("text 2", content.getText().toString());

        ViewPager pager = viewer.findViewById(R.id.view_pager);
        View hud = viewer.findViewById(R.id.group_hud);
        find(pager, PhotoView.class).performClick();
        assertEquals(View.GONE, hud.getVisibility());
        find(pager, PhotoView.class).performClick();
        assertEquals(View.VISIBLE, hud.getVisibility());

        pager.setCurrentItem(2);
        assertEquals("3/3", number.getText().toString());
        assertEquals("text 3", content.getText().toString());
        find(pager, Player.class).findViewById(R.id.img_play).performClick();
        Intent play = shadowOf(viewer).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("content://media/external/file/3", play.getStringExtra("uri"));

        ActivityController<PlayActivity> player = Robolectric.buildActivity(PlayActivity.class, play).setup();
        PlayerView view = player.get().findViewById(R.id.player_view);
        assertEquals("content://media/external/file/3", view.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());
        player.pause().stop().start();
        assertEquals("content://media/external/file/3", view.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());

        System.out.println("cached " + app.adcache.AdCache.getValidAds("ck_back"));
        viewer.onBackPressed();
        System.out.println("finishing " + viewer.isFinishing());
        assertTrue(Host.await(viewer::isFinishing));
    }

    @Test
    public void playerWithoutUriSaysSoAndCloses() throws Exception {
        PlayActivity player = Robolectric.buildActivity(PlayActivity.class).setup().get();
        assertTrue(player.isFinishing());
        for (int i = 0; i < 10; i++) { android.view.ViewGroup c = player.findViewById(android.R.id.content); System.out.println("step " + i + " " + c.getChildCount() + " " + c.getChildAt(c.getChildCount() - 1)); shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); }
        assertTrue(Host.await(() -> player.findViewById(R.id.snackbar_text) != null));
        TextView message = player.findViewById(R.id.snackbar_text);
        assertEquals(player.getString(R.string.play_failed), message.getText().toString());
    }
}
