/*
 * Checks the guide screen reached from the main screen. Tapping the guide image queues its start.
 * Each of its five step and share labels holds styled text with no leftover tags and a bold first
 * span. Its back button sets the main screen's pending-back flag and finishes it.
 */
package com.android.tweet.scene.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.android.tweet.scene.MainActivity;
import com.tweet.videodownloader.R;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TeachActivityTest {

    @Test
    public void showsItsStepsFromHtmlAndBackLeaves() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.img_guide).performClick();
        // The start request may be queued only after other main-thread work, so Host.await runs
        // the looper until an intent is waiting and gives up after its ten-second limit.
        assertTrue(Host.await(() -> shadowOf(main).peekNextStartedActivity() != null));
        TeachActivity guide = Robolectric.buildActivity(TeachActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        for (int id : new int[] {R.id.step_one, R.id.step_two, R.id.step_three, R.id.share_one, R.id.share_two}) {
            Spanned text = (Spanned) ((TextView) guide.findViewById(id)).getText();
            // A plain string without '<' shows that tags became spans rather than visible text,
            // and the first span found must be bold.
            assertEquals(-1, text.toString().indexOf('<'));
            assertEquals(Typeface.BOLD, text.getSpans(0, text.length(), StyleSpan.class)[0].getStyle());
        }
        assertEquals("Open Twitter and find the tweet", ((TextView) guide.findViewById(R.id.step_one)).getText().toString());

        // The flag is shared static state, so it is cleared first; a value left over from another
        // test would otherwise let the check below pass without the click.
        MainActivity.Companion.setSceneBackPending(false);
        guide.findViewById(R.id.img_back).performClick();
        assertTrue(MainActivity.Companion.getSceneBackPending());
        assertTrue(guide.isFinishing());
    }
}
