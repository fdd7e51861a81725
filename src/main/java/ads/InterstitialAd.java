package ads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import adcallback.AdCallback;
import app.adcache.AdFrequency;
import u7.a_2;

/**
 * A loaded full-screen ad. Showing it counts a show; callback hears when it closes, or that it could not be shown.
 */
public final class InterstitialAd extends CachedAd {
    public final a_2 ad;
    public AdCallback callback;

    public InterstitialAd(int weight, a_2 ad) {
        super(weight);
        this.ad = ad;
    }

    public void show(Activity activity) {
        AdFrequency.addShow();
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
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
