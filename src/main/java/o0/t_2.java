package o0;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Settings for one view's property animator, view.animate(). The view is held weakly; once it is
 * gone every call does nothing.
 */
public final class t_2 {
    public final WeakReference<View> a;

    public t_2(View view) {
        this.a = new WeakReference<>(view);
    }

    // Cancels the running animation.
    public void b() {
        View view = a.get();
        if (view != null) {
            view.animate().cancel();
        }
    }

    // Sets the start delay in milliseconds.
    public void c(long delay) {
        View view = a.get();
        if (view != null) {
            view.animate().setStartDelay(delay);
        }
    }

    // Reports the animation's start and end to listener; a cancelled animation also ends.
    public void d(final u_2 listener) {
        final View view = a.get();
        if (view != null) {
            view.animate().setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    listener.c(view);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    listener.b(view);
                }
            });
        }
    }
}
