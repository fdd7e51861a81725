// Stand-in for Google Mobile Ads (not served): the load callback of an interstitial ad.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {
    public abstract void onAdLoaded(InterstitialAd ad);

    public void onAdFailedToLoad(int errorCode) {
    }
}
