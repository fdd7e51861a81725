/*
 * Undoes an ad row after its ad fails to show: the frame is emptied, the ad is released and the
 * placeholder shown again, reversing what NativeAdBinder changed.
 */
package app.downloads.ui;

import android.view.View;
import android.widget.FrameLayout;

import adlistener.AdListener;

import ads.AdRequestBuilder;
import ads.CachedAd;

public final class AdCallback extends AdListener {
    public final FrameLayout layout;
    public final CachedAd ad;
    public final View placeholder;

    public AdCallback(FrameLayout frameLayout, CachedAd cachedAd, View view) {
        this.layout = frameLayout;
        this.ad = cachedAd;
        this.placeholder = view;
    }

    @Override
    public final void onAdFailed() {
        this.layout.removeAllViews();
        ((AdRequestBuilder) this.ad).destroy();
        this.placeholder.setVisibility(View.VISIBLE);
    }
}
