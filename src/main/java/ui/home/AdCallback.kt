package ui.home

import adlistener.AdListener
import ads.AdRequestBuilder
import android.view.View

/**
 * Undoes the home native ad's layout when the ad fails: the placeholder shows again.
 */
class AdCallback(val host: HomeFragment, val ad: AdRequestBuilder) : AdListener() {

    override fun onAdFailed() {
        host.binding.layoutAd.removeAllViews()
        ad.destroy()
        host.binding.imgAdPlace.visibility = View.VISIBLE
    }
}
