/*
 * Runs a group of view property animations as one unit. start applies a shared delay and
 * interpolator to each item, attaches a shared adapter when a listener is set, and starts each
 * view's animator. The adapter counts the callbacks from each view and reports a single start and
 * a single end to the listener. It then resets its counters so the set can be started again.
 */
package animation;

import android.view.View;
import android.view.animation.Interpolator;

import androidx.annotation.RestrictTo;

import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import java.util.ArrayList;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class ViewAnimationSet {
    /**
     * Views come from item.view.get() and may be null; null views are skipped, not treated as errors.
     */
    public final ArrayList<ViewPropertyAnimation> items = new ArrayList<>();

    /**
     * A negative value means unset; start only applies values of zero or more.
     */
    public long startDelay = -1;
    // 插值器
    public Interpolator interpolator;

    public ViewPropertyAnimatorListener listener;

    public boolean running;

    public final ViewPropertyAnimatorListenerAdapter animatorListener = new ViewPropertyAnimatorListenerAdapter() {
        // Counts end callbacks from all views; with three items, the listener's end fires on the
        // third one.
        public int ended = 0;
        public boolean started = false;

        @Override
        public void onAnimationEnd(View view) {
            this.ended++;
            // running is reset only here or in cancel. Without a listener the adapter is never
            // attached, so running stays true until cancel is called.
            if (this.ended == items.size()) {
                if (listener != null) {
                    listener.onAnimationEnd(null);
                }
                ended = 0;
                started = false;
                running = false;
            }
        }

        @Override
        public void onAnimationStart(View view) {
            if (started) return;
            started = true;
            if (listener != null) {
                listener.onAnimationStart(null);
            }
        }
    };

    public void cancel() {
        if (!running) return;
        for (ViewPropertyAnimation item : items) {
            item.cancel();
        }
        running = false;
    }

    public void start() {
        if (running) return;
        for (ViewPropertyAnimation item : items) {
            if (startDelay  >= 0) {
                item.setStartDelay(startDelay);
            }
            if (interpolator != null) {
                View view = item.view.get();
                if (view != null) {
                    view.animate().setInterpolator(interpolator);
                }
            }
            if (listener != null) {
                item.setListener(animatorListener);
            }
            View view = item.view.get();
            if (view != null) {
                view.animate().start();
            }
        }
        this.running = true;
    }
}
