/*
 * Swaps a history row's placeholder for a native ad once the ad loader reports back. The ad comes
 * from AdCache for the post slot. An AdCallback registered on it restores the placeholder if the
 * ad later fails.
 */
package app.downloads.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.adcache.AdCache;
import app.adcache.AdSlots;

import ads.AdRequestBuilder;
import ads.CachedAd;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.tweet.videodownloader.R;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * Run by the ad loader with a Boolean that it does not use. It binds the ad cached for the
 * post slot into the row.
 */
public final class NativeAdBinder extends Lambda implements Function1 {
    /**
     * These are the row to fill and the adapter whose context inflates the ad layout.
     */
    public final HistoryAdapter.ItemViewHolder holder;
    public final HistoryAdapter adapter;

    @Override
    public final Object invoke(Object obj) {
        CachedAd pollAd = AdCache.pollAd(AdSlots.postSlot);
        // Any result that is not an AdRequestBuilder, null included, leaves the row as bound, with
        // the placeholder still showing.
        if (pollAd instanceof AdRequestBuilder) {
            View placeholder = this.holder.itemView.findViewById(R.id.layout_place);
            FrameLayout frameLayout = (FrameLayout) this.holder.itemView.findViewById(R.id.layout_ad);
            View adLayout = LayoutInflater.from(this.adapter.context).inflate(R.layout.layout_ads, (ViewGroup) null);
            // Emptying the frame first keeps a rebound or recycled row to a single ad view.
            frameLayout.removeAllViews();
            placeholder.setVisibility(View.GONE);
            frameLayout.addView(adLayout);
            AdRequestBuilder adRequestBuilder = (AdRequestBuilder) pollAd;
            // The callback gets this same frame, ad and placeholder, so a failure reverses exactly
            // these changes.
            adRequestBuilder.callback = new AdCallback(frameLayout, pollAd, placeholder);
            TextView headlineView = (TextView) adLayout.findViewById(R.id.headline_view);
            TextView bodyView = (TextView) adLayout.findViewById(R.id.ad_body);
            MediaView mediaView = (MediaView) adLayout.findViewById(R.id.media_view);
            ImageView iconView = (ImageView) adLayout.findViewById(R.id.icon_view);
            Button button = (Button) adLayout.findViewById(R.id.cta_view);
            NativeAdView nativeAdView = (NativeAdView) adLayout.findViewById(R.id.ad_view);
            // Throws here, before bind is reached, if the inflated layout has no ad_view.
            Intrinsics.checkNotNullExpressionValue(nativeAdView, "findViewById(R.id.ad_view)");
            adRequestBuilder.bind(headlineView, bodyView, iconView, mediaView, button, nativeAdView);
        }
        // The loader's argument is ignored, and Unit is returned because this is a one-argument
        // function.
        return Unit.INSTANCE;
    }

    public NativeAdBinder(HistoryAdapter.ItemViewHolder itemViewHolder, HistoryAdapter historyAdapter) {
        // Arity 1 matches the single Boolean that the loader passes.
        super(1);
        this.holder = itemViewHolder;
        this.adapter = historyAdapter;
    }
}
