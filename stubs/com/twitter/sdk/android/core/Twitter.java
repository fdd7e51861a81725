// Stand-in for Twitter Kit's Twitter entry point: keeps the config and its logger, no network.
package com.twitter.sdk.android.core;

import android.util.Log;

public final class Twitter {
    private static TwitterConfig config;

    public static void initialize(TwitterConfig twitterConfig) {
        config = twitterConfig;
    }

    public static Logger getLogger() {
        return config != null && config.logger != null ? config.logger : new DefaultLogger(Log.DEBUG);
    }
}
