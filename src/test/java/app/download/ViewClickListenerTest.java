/*
 * Checks that one click listener class acts on the view it wraps. For a composer view, the click
 * sends the typed text out through the composer's callbacks as a share intent. For a video control
 * view, the click toggles the player and mirrors the new state in the control's selected flag.
 * Both tests build their views against one activity that Robolectric has created.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;

import com.twitter.sdk.android.tweetcomposer.ComposerController;
import com.twitter.sdk.android.tweetcomposer.ComposerView;
import com.twitter.sdk.android.tweetui.internal.VideoControlView;
import com.twitter.sdk.android.tweetui.internal.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class ViewClickListenerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).create().get();

    @Test
    public void composerClickHandsTheTypedTextToItsCallbacks() throws Exception {
        ComposerView composer = new ComposerView(activity);
        composer.callbacks = new ComposerController.ComposerCallbacksImpl(activity);
        ((EditText) composer.getChildAt(0)).setText("hello");
        // Registers an activity that accepts ACTION_SEND of text/plain in the shadow package
        // manager, so the share that the callbacks start has a target to resolve to and is
        // recorded as started.
        ComponentName sharer = new ComponentName("share", "Share");
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        packages.addActivityIfNotPresent(sharer);
        packages.addIntentFilterForActivity(sharer, new IntentFilter(Intent.ACTION_SEND, "text/plain"));

        new ViewClickListener(composer).onClick(composer);
        // The text typed into the composer's first child arrives as EXTRA_TEXT of the started
        // share intent.
        assertEquals("hello", shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void controlClickTogglesPlayAndShowsTheNewState() {
        VideoControlView control = new VideoControlView(activity);
        control.player = new VideoView(activity);
        ViewClickListener listener = new ViewClickListener(control);
        // The first click starts playback and selects the control, and the second click reverses
        // both, so the listener toggles rather than only starting.
        listener.onClick(control);
        assertTrue(control.player.isPlaying());
        assertTrue(control.isSelected());
        listener.onClick(control);
        assertFalse(control.player.isPlaying());
        assertFalse(control.isSelected());
    }
}
