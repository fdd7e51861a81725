package app.download;

import android.view.View;

import com.android.tweet.scene.other.TeachActivity;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.ui.q_2;
import com.google.common.collect.v_2;
import com.tweet.videodownloader.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Three click handlers share this class. kind, set by the constructor, picks the handler and the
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
            case 1: {
                StyledPlayerControlView.b_2 adapter = (StyledPlayerControlView.b_2) target;
                Player player = adapter.this$0$.g0;
                // With no player the click does nothing and nothing is dismissed.
                if (player != null) {
                    com.google.android.exoplayer2.trackselection.f_2 parameters = player.O();
                    v_2 overrides = parameters.L.p;
                    // Copied so entries can be removed without changing the player's current
                    // parameters.
                    HashMap map = new HashMap<>(overrides);
                    // Drop the overrides of type 1 so that selection goes back to automatic
                    Iterator iterator = map.values().iterator();
                    while (iterator.hasNext()) {
                        if (((com.google.android.exoplayer2.trackselection.e_2.b_2) iterator.next()).b() == 1) {
                            iterator.remove();
                        }
                    }
                    com.google.android.exoplayer2.trackselection.e_2 override = new com.google.android.exoplayer2.trackselection.e_2(map,
                            null);
                    HashSet set = new HashSet<>(parameters.M);
                    // Removes the value 1 from a copy of M, in step with the overrides dropped
                    // above.
                    set.remove(1);
                    Player currentPlayer = adapter.this$0$.g0;
                    // Built from the current parameters, with the trimmed map and set passed to f
                    // and d.
                    currentPlayer.s(parameters.b().f(override).d(set).a());
                    StyledPlayerControlView controlView = adapter.this$0$;
                    StyledPlayerControlView.h_2 settingsAdapter = controlView.z0;
                    String string = controlView.getResources().getString(R.string.exo_track_selection_auto);
                    // Slot 1 of the label array gets the auto text to match the reset.
                    settingsAdapter.e[1] = string;
                    // Dismissed last, after the player and the label are updated.
                    adapter.this$0$.B0.dismiss();
                }
                return;
            }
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

    public PlayerClickListener(StyledPlayerControlView.b_2 adapter){
        this.kind = 1;
        this.target = adapter;
    }
    public PlayerClickListener(q_2 q2){
        this.kind = 2;
        this.target = q2;
    }
}
