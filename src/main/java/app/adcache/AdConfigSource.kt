package app.adcache

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The remote ad config; an empty value means the built-in one is used.
 */
object AdConfigSource {
    val firebaseRemoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    fun getConfig(): String = firebaseRemoteConfig.getString("ad_config")
}
