// Stand-in for Twitter Kit's ComposerView: a text box whose text the tweet button posts.
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

public class ComposerView extends LinearLayout {
    public ComposerController.ComposerCallbacks callbacks;
    private final EditText tweetText;

    public ComposerView(Context context) {
        super(context);
        tweetText = new EditText(context);
        addView(tweetText);
    }

    public String getTweetText() {
        return tweetText.getText().toString();
    }
}
