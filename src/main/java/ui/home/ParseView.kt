package ui.home

import ads.InterstitialAd
import model.MediaInfo

/**
 * The screen a parse reports to.
 */
interface ParseView {
    fun showMediaInfo(mediaInfo: MediaInfo)

    fun showParseError(errorCode: Int)

    fun showAd(ad: InterstitialAd)
}
