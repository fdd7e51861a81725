/*
 * Sends named events to Firebase Analytics using the app's context, with either an empty bundle or
 * a bundle that holds one string parameter.
 */
package analytics

import android.os.Bundle
import com.android.tweet.base.App
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's events, sent to Firebase Analytics.
 */
object Analytics {

    @JvmStatic
    fun logEvent(name: String) {
        FirebaseAnalytics.getInstance(App.instance).logEvent(name, Bundle())
    }

    @JvmStatic
    fun logEventWithParams(name: String, key: String, value: String) {
        // Only one key and value can be attached per call.
        FirebaseAnalytics.getInstance(App.instance).logEvent(name, Bundle().apply { putString(key, value) })
    }
}
