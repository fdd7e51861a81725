// Stand-in for Twitter Kit's TwitterCore: hands out the API client.
package com.twitter.sdk.android.core;

public class TwitterCore {
    private static final TwitterCore instance = new TwitterCore();
    private TwitterApiClient apiClient;

    public static TwitterCore getInstance() {
        return instance;
    }

    /** The client for the base URL in the "twitter.api.base" system property, rebuilt when it changes. */
    public synchronized TwitterApiClient getApiClient() {
        String baseUrl = System.getProperty("twitter.api.base", "https://api.twitter.com/");
        if (apiClient == null || !apiClient.baseUrl.equals(baseUrl)) {
            apiClient = new TwitterApiClient(baseUrl);
        }
        return apiClient;
    }
}
