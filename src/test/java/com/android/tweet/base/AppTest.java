/*
 * Checks the return-to-foreground path. Only after MainActivity has been fully stopped and started
 * again does it launch FirstActivity with isBack true, and that splash then finishes without
 * starting anything further.
 */
package com.android.tweet.base;

import android.content.Intent;

import com.android.tweet.scene.FirstActivity;
import com.android.tweet.scene.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import host.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void backToForegroundShowsSplashThatJustCloses() throws Exception {
        Host.start();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Starts made during setup are cleared so that the next started activity is the one the
        // return causes.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.pause().resume(); // covered without a stop, as by a dialog: counts nothing
        // A full stop followed by a start is what counts as leaving and coming back.
        main.pause().stop();
        main.start().resume();
        Intent splash = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(splash.getBooleanExtra("isBack", false));

        FirstActivity first = Robolectric.buildActivity(FirstActivity.class, splash).setup().get();
        // With isBack set, the splash just finishes; no next activity means it does not go on to
        // MainActivity again.
        assertTrue(Host.await(first::isFinishing));
        assertNull(shadowOf(first).getNextStartedActivity());
    }
}
