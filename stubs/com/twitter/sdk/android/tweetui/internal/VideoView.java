// Stand-in for Twitter Kit's internal VideoView: the platform VideoView.
package com.twitter.sdk.android.tweetui.internal;

import android.content.Context;

public class VideoView extends android.widget.VideoView {
    public VideoView(Context context) {
        super(context);
    }
}
