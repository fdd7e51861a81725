package app.download;

import android.view.View;

import adlistener.AdListener;

import com.android.tweet.scene.other.DownloadActivity;

import ads.AdRequestBuilder;
import ads.CachedAd;

/**
 * Undoes NativeAdBinder's layout when the ad fails: the container is emptied, the ad destroyed and
 * the placeholder shown again (0 is View.VISIBLE).
 */
public final class AdCallback extends AdListener {
    public final DownloadActivity activity;
    public final CachedAd adLoader;

    public AdCallback(DownloadActivity downloadActivity, CachedAd adLoader){
        this.activity = downloadActivity;
        this.adLoader = adLoader;
    }

    @Override
    public void onAdFailed(){
        this.activity.getBinding().layoutAd.removeAllViews();
        ((AdRequestBuilder) this.adLoader).destroy();
        this.activity.getBinding().imgAdPlace.setVisibility(View.VISIBLE);
    }
}
