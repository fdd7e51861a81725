// Stand-in for Twitter Kit's composer controller: its callbacks hand the tweet text to a share activity.
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;

import com.twitter.sdk.android.core.IntentUtils;

public class ComposerController {
    public interface ComposerCallbacks {
        void onTweetPost(String tweetText);
    }

    public static class ComposerCallbacksImpl implements ComposerCallbacks {
        private final Context context;

        public ComposerCallbacksImpl(Context context) {
            this.context = context;
        }

        /** Posts the tweet text by sending it to an app that shares text. */
        @Override
        public void onTweetPost(String tweetText) {
            Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, tweetText);
            IntentUtils.safeStartActivity(context, intent);
        }
    }
}
