package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

import java.lang.ref.WeakReference;

/**
 * Settings for one view's property animator, view.animate(). The view is held weakly; once it is
 * gone every call does nothing.
 */
public final class ViewPropertyAnimation {
    public final WeakReference<View> view;

    public ViewPropertyAnimation(View view) {
        this.view = new WeakReference<>(view);
    }

    public void cancel() {
        View view = this.view.get();
        if (view != null) {
            view.animate().cancel();
        }
    }

    // In milliseconds.
    public void setStartDelay(long delay) {
        View view = this.view.get();
        if (view != null) {
            view.animate().setStartDelay(delay);
        }
    }

    // Reports the animation's start and end to listener; a cancelled animation also ends.
    public void setListener(final ViewPropertyAnimatorListener listener) {
        final View view = this.view.get();
        if (view != null) {
            view.animate().setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    listener.onAnimationStart(view);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    listener.onAnimationEnd(view);
                }
            });
        }
    }
}
