/*
 * Resolves the launcher intent from the package manager, builds the activity it names, and waits
 * for that splash to finish. It then builds whichever activity the splash started and collects the
 * visible text of that screen's views. main runs the same test through JUnitCore and turns the
 * result into the process exit status.
 */
package com.android.tweet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.tweet.scene.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Host;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start in its host: App is created, the manifest's launcher activity opens, the splash
 * runs, and the screen it goes on to is shown. Run as a program, it prints that screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) {
        // The property is set before JUnitCore starts the Robolectric runner, so it applies to
        // this run.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.exit(JUnitCore.runClasses(StartApp.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void splashGoesOnToMain() throws Exception {
        Host.start();
        Context context = RuntimeEnvironment.getApplication();
        // The launcher intent names the manifest's launcher activity, so the test does not
        // hard-code the splash class.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = launch(launch);
        // The result of the wait is not checked here; the assertion below reports a splash that
        // did not close.
        Host.await(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue("splash closed", splash.isFinishing());
        Activity main = launch(next);
        StringBuilder text = new StringBuilder();
        visibleText(main.getWindow().getDecorView(), text);
        System.out.println("Showing " + main.getClass().getName() + ":" + text);
        assertTrue(main instanceof MainActivity);
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws Exception {
        // The class is loaded from the component the intent names, so any started activity can be
        // built with the very intent that started it.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("Started " + type.getName());
        return activity;
    }

    private static void visibleText(View view, StringBuilder text) {
        // Only shown TextViews with text are printed; isShown also checks every ancestor's
        // visibility, so text inside hidden groups is skipped, and TextViews are not descended
        // into.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            text.append("\n  ").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
