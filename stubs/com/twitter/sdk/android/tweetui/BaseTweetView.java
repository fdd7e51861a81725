// Stand-in for Twitter Kit's BaseTweetView: the members the author click reads.
package com.twitter.sdk.android.tweetui;

import android.content.Context;
import android.widget.LinearLayout;

import listeners.LinkClickListener;

public class BaseTweetView extends LinearLayout {
    /** Gets link clicks when set; otherwise links open in a browser. */
    public LinkClickListener linkClickListener;

    public BaseTweetView(Context context) {
        super(context);
    }
}
