package animation;

import android.view.View;
import android.view.animation.Interpolator;

import androidx.annotation.RestrictTo;

import java.util.ArrayList;

import o0.t_2;
import o0.u_2;
import o0.v_2;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class ViewAnimationSet {
    /**
     * Views come from item.a.get() and may be null; null views are skipped, not treated as errors.
     */
    public final ArrayList<t_2> items = new ArrayList<>();

    /**
     * -1 leaves each item's delay untouched; any value of 0 or more, including 0, is applied to
     * every item.
     */
    public long startDelay = -1;
    // 插值器
    public Interpolator interpolator;

    public u_2 listener;

    public boolean running;

    /**
     * One listener shared by all items. The start callback reaches listener once per run. The end
     * callback reaches it only when the count equals items.size(), e.g. on the third end for three
     * items. Both counters then reset so the set can run again.
     */
    public final v_2 animatorListener = new v_2() {
        public int ended = 0;
        public boolean started = false;

        @Override
        public void b(View view) {
            this.ended++;
            if (this.ended == items.size()) {
                if (listener != null) {
                    listener.b(null);
                }
                ended = 0;
                started = false;
                running = false;
            }
        }

        @Override
        public void c(View view) {
            if (started) return;
            started = true;
            if (listener != null) {
                listener.c(null);
            }
        }
    };

    public void cancel() {
        if (!running) return;
        for (t_2 item : items) {
            item.b();
        }
        running = false;
    }

    public void start() {
        // Ignored while a run is in progress.
        if (running) return;
        for (t_2 item : items) {
            if (startDelay  >= 0) {
                item.c(startDelay);
            }
            if (interpolator != null) {
                View view = item.a.get();
                if (view != null) {
                    view.animate().setInterpolator(interpolator);
                }
            }
            if (listener != null) {
                item.d(animatorListener);
            }
            View view = item.a.get();
            if (view != null) {
                view.animate().start();
            }
        }
        this.running = true;
    }
}
