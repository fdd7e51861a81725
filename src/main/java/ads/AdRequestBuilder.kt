package ads

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * A native ad request and, once loaded, its ad. adListener hears the ads SDK's events; callback
 * undoes the screen's ad layout when the ad cannot be shown.
 */
class AdRequestBuilder(weight: Int) : CachedAd(weight) {
    @JvmField
    var adListener: AdListener? = null

    @JvmField
    var callback: adlistener.AdListener? = null

    @JvmField
    var nativeAd: NativeAd? = null

    fun bind(
        headlineView: TextView,
        bodyView: TextView,
        adIcon: ImageView,
        mediaView: MediaView,
        callActionView: Button,
        nativeAdView: NativeAdView
    ) {
        val ad = nativeAd
        if (ad == null || ad.isDestroyed) {
            callback?.onAdFailed()
            return
        }
        headlineView.text = ad.headline
        bodyView.text = ad.body
        callActionView.text = ad.callToAction
        nativeAdView.setHeadlineView(headlineView)
        nativeAdView.setBodyView(bodyView)
        nativeAdView.setIconView(adIcon)
        nativeAdView.setMediaView(mediaView)
        nativeAdView.setCallToActionView(callActionView)
        nativeAdView.setNativeAd(ad)
    }

    fun destroy() {
        nativeAd?.destroy()
    }
}
