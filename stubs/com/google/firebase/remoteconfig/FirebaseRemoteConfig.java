// Stand-in for Firebase Remote Config (not served): there is no server to fetch from, so no value is ever activated.
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();
    private final Map<String, String> activated = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    /** Fetches and activates the server's values; without a server, the active values stay as they are. */
    public void fetchAndActivate() {
    }

    /** The active value of the key, or "" when it has none, as the real client answers. */
    public String getString(String key) {
        String value = activated.get(key);
        return value == null ? "" : value;
    }
}
