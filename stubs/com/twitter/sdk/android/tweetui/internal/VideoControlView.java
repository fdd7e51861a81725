// Stand-in for Twitter Kit's internal VideoControlView: shows its player's play state as selected.
package com.twitter.sdk.android.tweetui.internal;

import android.content.Context;
import android.widget.FrameLayout;

public class VideoControlView extends FrameLayout {
    public VideoView player;

    public VideoControlView(Context context) {
        super(context);
    }

    /** Selected while the player plays. */
    public void updateStateControl() {
        setSelected(player.isPlaying());
    }
}
