// Stand-in for Twitter Kit's internal VideoControlView: shows its player's play state as selected.
package com.twitter.sdk.android.tweetui.internal;

import android.content.Context;
import android.widget.FrameLayout;

public class VideoControlView extends FrameLayout {
    public VideoView p_3;

    public VideoControlView(Context context) {
        super(context);
    }

    /** Updates the play/pause state: selected while the player plays. */
    public void c() {
        setSelected(p_3.c());
    }
}
