package app.download;

import android.view.View;

import com.android.tweet.scene.other.TeachActivity;
import com.google.android.exoplayer2.ui.q_2;

/**
 * Two click handlers share this class. kind, set by the constructor, picks the handler and the
 * type target is cast to.
 */
public final class PlayerClickListener implements View.OnClickListener {

    // Selects which target the click is dispatched to
    public final int kind;

    public final Object target;
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((TeachActivity) target).onBackPressed();
                return;
            // Kind 2 lands here, as would any value no constructor sets.
            default:
                q_2.a((q_2) target, view);
                return;
        }
    }

    public PlayerClickListener(TeachActivity teachActivity){
        this.kind = 0;
        this.target = teachActivity;
    }

    public PlayerClickListener(q_2 q2){
        this.kind = 2;
        this.target = q2;
    }
}
