// Stand-in for Twitter Kit's TwitterAuthConfig: takes the consumer key pair, signs nothing.
package com.twitter.sdk.android.core;

public class TwitterAuthConfig {
    public TwitterAuthConfig(String consumerKey, String consumerSecret) {
    }
}
