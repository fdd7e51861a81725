// Stand-in for Google Mobile Ads (not served): the wrapper that hands ad events to an AdListener.
package t8;

import com.google.android.gms.ads.AdListener;

public final class je {
    public final AdListener listener;

    public je(AdListener listener) {
        this.listener = listener;
    }
}
