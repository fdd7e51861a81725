/*
 * Robolectric tests of ViewAnimationSet over two plain views. They check that each run reports one
 * start and one end however many items animate, that the set can run again once it has finished,
 * and how the set's startDelay is applied to its items.
 */
package animation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import java.util.concurrent.TimeUnit;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ViewAnimationSetTest {
    private View first;
    private View second;

    /**
     * Creates fresh views on each call and stores them in the fields, so tests can set up each
     * view's animator before starting the set.
     */
    private ViewAnimationSet set() {
        first = new View(RuntimeEnvironment.getApplication());
        second = new View(RuntimeEnvironment.getApplication());
        ViewAnimationSet set = new ViewAnimationSet();
        set.items.add(new ViewPropertyAnimation(first));
        set.items.add(new ViewPropertyAnimation(second));
        return set;
    }

    @Test
    public void reportsOneStartAndOneEndPerRunAndRunsAgain() {
        ViewAnimationSet set = set();
        // Index 0 counts starts and index 1 counts ends; an array lets the anonymous listener
        // change them.
        int[] startsAndEnds = new int[2];
        set.listener = new ViewPropertyAnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(View view) {
                startsAndEnds[1]++;
            }

            @Override
            public void onAnimationStart(View view) {
                startsAndEnds[0]++;
            }
        };
        for (int run = 1; run <= 2; run++) {
            // Each run queues an alpha animation on both views before start, so both items have
            // work to do.
            first.animate().alpha(0f);
            second.animate().alpha(0f);
            set.start();
            // Advancing the main looper by a second lets both animations finish before the counts
            // are checked.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertArrayEquals(new int[] {run, run}, startsAndEnds);
            assertFalse(set.running);
        }
    }

    @Test
    public void appliesStartDelayOfZeroButLeavesItemDelayForMinusOne() {
        ViewAnimationSet set = set();
        first.animate().setStartDelay(500);
        set.start();
        // With the set's default delay, the item keeps its own 500.
        assertEquals(500, first.animate().getStartDelay());
        // Cancelling first makes the second start begin from a stopped set.
        set.cancel();
        set.startDelay = 0;
        set.start();
        // A set delay of 0 is applied and replaces the item's 500.
        assertEquals(0, first.animate().getStartDelay());
    }
}
