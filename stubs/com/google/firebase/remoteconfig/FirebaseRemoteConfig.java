// Stand-in for Firebase Remote Config (not served). Its one addition: the "server" is a JSON file of string values named by the system property firebase.remoteconfig.file, unset by default.
package com.google.firebase.remoteconfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();
    private final Map<String, String> activated = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    /** Fetches and activates the server's values; without a server, or on a failed fetch, the active values stay as they are. */
    public void fetchAndActivate() {
        String file = System.getProperty("firebase.remoteconfig.file");
        if (file == null) {
            return;
        }
        try {
            JSONObject values = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                String key = keys.next();
                activated.put(key, values.getString(key));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /** The active value of the key, or "" when it has none, as the real client answers. */
    public String getString(String key) {
        String value = activated.get(key);
        return value == null ? "" : value;
    }
}
