// Stand-in for Twitter Kit's TwitterConfig and its Builder: only the logger is used.
package com.twitter.sdk.android.core;

import android.content.Context;

public class TwitterConfig {
    final Logger logger;

    TwitterConfig(Logger logger) {
        this.logger = logger;
    }

    public static class Builder {
        private Logger logger;

        public Builder(Context context) {
        }

        public Builder logger(Logger logger) {
            this.logger = logger;
            return this;
        }

        /** Kept for the caller; the local API needs no signing. */
        public Builder twitterAuthConfig(TwitterAuthConfig authConfig) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public TwitterConfig build() {
            return new TwitterConfig(logger);
        }
    }
}
