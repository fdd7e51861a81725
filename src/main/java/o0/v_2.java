package o0;

import android.view.View;

/**
 * A u_2 that ignores both callbacks, so a subclass overrides only the ones it needs.
 */
public class v_2 implements u_2 {
    @Override
    public void b(View view) {
    }

    @Override
    public void c(View view) {
    }
}
