package o0;

import android.view.View;

/**
 * Told when a view's animation starts (c) and ends (b).
 */
public interface u_2 {
    void b(View view);

    void c(View view);
}
