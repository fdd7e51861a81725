/*
 * Takes one ad from the cache slot downNavSlot and binds it into the download screen's ad
 * container, hiding the placeholder image. It is a one-argument Kotlin function whose argument is
 * ignored and whose result is always Unit. The AdCallback it attaches reverses this layout if the
 * ad later fails.
 */
package app.download;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;

import com.android.tweet.scene.other.DownloadActivity;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.tweet.videodownloader.R;

import app.adcache.AdCache;
import app.adcache.AdSlots;

import kotlin.jvm.internal.Lambda;

import ads.AdRequestBuilder;
import ads.CachedAd;

import kotlin.Unit;

public final class NativeAdBinder extends Lambda implements Function1 {

    public final DownloadActivity activity;

    public NativeAdBinder(DownloadActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object b) {
        // When ads are disabled nothing is polled, so no cached ad is consumed.
        if (this.activity.adsDisabled) {
            return Unit.INSTANCE;
        }

        CachedAd pollAd = AdCache.pollAd(AdSlots.downNavSlot);
        // A null or non-AdRequestBuilder result also ends here, before the layout is touched, so
        // the placeholder stays visible.
        if (!(pollAd instanceof AdRequestBuilder)) {
            return Unit.INSTANCE;
        }

        View curView = LayoutInflater.from(this.activity).inflate(R.layout.layout_ads, null);
        // Emptied first so the container only ever holds one ad view.
        this.activity.getBinding().layoutAd.removeAllViews();
        this.activity.getBinding().imgAdPlace.setVisibility(View.GONE);
        this.activity.getBinding().layoutAd.addView(curView);
        AdRequestBuilder nativeAdBuilder = (AdRequestBuilder) pollAd;
        // The callback gets the same ad object, so on failure AdCallback destroys this ad and
        // clears this container.
        nativeAdBuilder.callback = new AdCallback(this.activity, pollAd);

        TextView headlineView = (TextView) curView.findViewById(R.id.headline_view);
        TextView bodyView = (TextView) curView.findViewById(R.id.ad_body);
        MediaView mediaView = (MediaView) curView.findViewById(R.id.media_view);
        ImageView logoView = (ImageView) curView.findViewById(R.id.icon_view);
        Button ctaView = (Button) curView.findViewById(R.id.cta_view);

        NativeAdView adView = (NativeAdView) curView.findViewById(R.id.ad_view);

        nativeAdBuilder.bind(headlineView, bodyView, logoView, mediaView, ctaView, adView);
        return Unit.INSTANCE;
    }
}
