// Stand-in for Twitter Kit's internal VideoView: the platform VideoView under short names.
package com.twitter.sdk.android.tweetui.internal;

import android.content.Context;

public class VideoView extends android.widget.VideoView {
    public VideoView(Context context) {
        super(context);
    }

    /** Whether it is playing. */
    public boolean c() {
        return isPlaying();
    }

    /** Pauses. */
    public void e() {
        pause();
    }

    /** Starts. */
    public void h() {
        start();
    }
}
