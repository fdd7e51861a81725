// Stand-in for Twitter Kit's composer controller: its callbacks hand the tweet text to a share activity.
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;

import com.twitter.sdk.android.core.IntentUtils;

public class a_2 {
    public interface a_3 {
        void a(String tweetText);
    }

    public static class b_2 implements a_3 {
        private final Context context;

        public b_2(Context context) {
            this.context = context;
        }

        /** Posts the tweet text by sending it to an app that shares text. */
        @Override
        public void a(String tweetText) {
            Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, tweetText);
            IntentUtils.safeStartActivity(context, intent);
        }
    }
}
