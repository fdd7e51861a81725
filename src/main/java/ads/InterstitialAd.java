/*
 * Wraps one loaded full-screen ad from the ads SDK, together with its pool weight, as a cached ad.
 * show adds one to today's show count, attaches a content callback and then hands the ad to the
 * activity. The SDK's close and show-failure events reach callback as onFinished and onSkipped.
 */
package ads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import adcallback.AdCallback;
import app.adcache.AdFrequency;

/**
 * A loaded full-screen ad. Showing it counts a show; callback hears when it closes, or that it could not be shown.
 */
public final class InterstitialAd extends CachedAd {
    public final com.google.android.gms.ads.interstitial.InterstitialAd ad;
    public AdCallback callback;

    public InterstitialAd(int weight, com.google.android.gms.ads.interstitial.InterstitialAd ad) {
        super(weight);
        this.ad = ad;
    }

    public void show(Activity activity) {
        // The count goes up before the SDK tries to show the ad, so a showing that fails still
        // adds to today's show count.
        AdFrequency.addShow();
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // callback is read when the event fires, not when show runs, so it may still be
                // null then; the event is then dropped.
                if (callback != null) {
                    callback.onFinished();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                if (callback != null) {
                    callback.onSkipped();
                }
            }
        });
        ad.show(activity);
    }
}
