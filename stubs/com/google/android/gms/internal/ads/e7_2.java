// Stand-in for Google Mobile Ads (not served): the native ad loader; a request delivers a blank ad.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.nativead.NativeAd;

public final class e7_2 {
    private final f7_2 listeners;

    public e7_2(f7_2 listeners) {
        this.listeners = listeners;
    }

    /** Loads an ad; with no listener for loaded ads (the fallback loader) it reports a failure. */
    public void R1(Object request) {
        AdListener events = listeners.events == null ? null : listeners.events.listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listeners.loaded == null) {
                if (events != null) {
                    events.onAdFailedToLoad(0);
                }
                return;
            }
            listeners.loaded.listener.onNativeAdLoaded(new NativeAd(events));
            if (events != null) {
                events.onAdLoaded();
            }
        });
    }
}
