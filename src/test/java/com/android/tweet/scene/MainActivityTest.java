/*
 * Drives MainActivity's bottom tabs, shared-link intake, ad frequency and back handling. Before
 * each test, the ad pools, the ad store and App's current text are reset, because they are static
 * and carry across tests. open builds the activity from an optional intent, runs pending
 * main-thread work and clears the activities started so far, so each assertion sees only what the
 * test itself caused.
 */
package com.android.tweet.scene;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.tweet.base.App;
import com.tweet.videodownloader.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adcache.AdCacheStore;
import app.adcache.AdCache;
import app.adcache.AdFrequency;
import app.downloads.ui.DownloadListFragment;
import bindings.HomeBinding;
import databinding.MainBinding;
import host.Host;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity main;
    private MainBinding views;

    @Before
    public void reset() throws Exception {
        Host.start();
        AdCache.pools.clear();
        AdCacheStore.INSTANCE.getMmkv().clearAll();
        App.Companion.setCurrentText("");
    }

    private void open(Intent intent) {
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        views = main.getBinding();
        idle();
        shadowOf(getApplication()).clearNextStartedActivities();
    }

    private static void idle() {
        // Runs work posted to the main looper now, since Robolectric's looper does not run it on
        // its own.
        shadowOf(getMainLooper()).idle();
    }

    private static int icon(ImageView view) {
        // Returns the resource id the drawable was created from, so that icons can be compared
        // against mipmap ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private void back() {
        // Back is sent as a down and up pair, as a real key press delivers it.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void postTabShowsOverHomeWithIconsSwapped() {
        open(null);
        views.imgPost.performClick();
        idle();
        // The post fragment fills fragment_content while the home fragment stays added beneath it,
        // and the tab icons swap to home-normal and post-selected.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_content) instanceof DownloadListFragment);
        assertTrue(main.getHomeFragment().isAdded());
        assertEquals(R.mipmap.ic_home_n, icon(views.imgHome));
        assertEquals(R.mipmap.ic_post_s, icon(views.imgPost));
    }

    @Test
    public void sharedLinkIsParsedOnceIntoResultPanel() throws Exception {
        String link = "https://twitter.com/someone/status/1475409157025316864";
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
                .setPackage(getApplication().getPackageName());
        // The share intent resolves to MainActivity, so the manifest lets it receive shared text.
        assertEquals(MainActivity.class.getName(),
                getApplication().getPackageManager().resolveActivity(share, 0).activityInfo.name);
        open(share);
        HomeBinding home = main.getHomeFragment().binding;
        FrameLayout panel = home.layoutDownload;
        assertTrue(Host.await(() -> panel.getVisibility() == View.VISIBLE));
        assertEquals(link, home.etLink.getText().toString());
        assertEquals(3, ((LinearLayout) panel.findViewById(R.id.layout_resolution)).getChildCount());
        // App's current text is empty after the link is taken, so the link is not parsed a second
        // time.
        assertEquals("", App.Companion.getCurrentText());
    }

    @Test
    public void everyOtherTabSwitchShowsInterstitialOrSwitchesAtOnce() {
        open(null);
        int[] shows = new int[4];
        // Clicks alternate post, home, post, home, and the show counts after each are 1, 1, 2, 2,
        // so every other switch shows an interstitial.
        for (int i = 0; i < 4; i++) {
            (i % 2 == 0 ? views.imgPost : views.imgHome).performClick();
            idle();
            shows[i] = AdFrequency.INSTANCE.showCount();
        }
        assertArrayEquals(new int[]{1, 1, 2, 2}, shows);
        // With no cached ad, the switch happens at once: the post icon is selected and the show
        // count stays at 2.
        AdCache.pools.clear();
        views.imgPost.performClick();
        assertEquals(R.mipmap.ic_post_s, icon(views.imgPost));
        assertEquals(2, AdFrequency.INSTANCE.showCount());
    }

    @Test
    public void backClosesOverlayThenPanelThenPostTabThenScreen() {
        open(null);
        views.imgPost.performClick();
        idle();
        // The loading overlay is shown by hand. The first back hides only it, the second back
        // leaves the post tab, the third back closes the download panel and empties it, and only
        // the fourth back finishes the activity.
        views.layoutLoading.setVisibility(View.VISIBLE);
        back();
        assertEquals(View.GONE, views.layoutLoading.getVisibility());
        assertEquals(R.mipmap.ic_post_s, icon(views.imgPost));
        back();
        idle();
        assertEquals(R.mipmap.ic_home_s, icon(views.imgHome));
        FrameLayout panel = main.getHomeFragment().binding.layoutDownload;
        panel.addView(new View(main));
        panel.setVisibility(View.VISIBLE);
        back();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(0, panel.getChildCount());
        assertFalse(main.isFinishing());
        back();
        assertTrue(main.isFinishing());
    }

    @Test
    public void twitterButtonWithoutTwitterAppDoesNothing() {
        open(null);
        // Robolectric's package manager has no Twitter app, so the click starts nothing.
        views.imgTwee.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
