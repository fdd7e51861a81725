// Stand-in for Google Mobile Ads (not served): the load callback of an interstitial ad.
package u7;

public abstract class b_2 {
    public abstract void onAdLoaded(a_2 ad);

    public void onAdFailedToLoad(int errorCode) {
    }
}
