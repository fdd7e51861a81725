/*
 * Holds the player screen's root FrameLayout and its PlayerView; getRoot returns the root, while
 * playerView is read directly.
 */
package databinding;

import android.widget.FrameLayout;

import com.google.android.exoplayer2.ui.PlayerView;

public final class PlayBinding {
    private final FrameLayout rootView;

    public final PlayerView playerView;

    public PlayBinding(FrameLayout rootView, PlayerView playerView) {
        this.rootView = rootView;
        this.playerView = playerView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
