// Stand-in for Google Mobile Ads (not served): the builder of a native ad loader.
package com.google.android.gms.internal.ads;

import t8.je;
import t8.km;

public final class n5_2 {
    public final String unitId;
    private final f7_2 listeners = new f7_2();

    public n5_2(String unitId) {
        this.unitId = unitId;
    }

    public void A0(km loaded) {
        listeners.loaded = loaded;
    }

    public void d3(je events) {
        listeners.events = events;
    }

    public void s1(zzblv options) {
    }

    public e7_2 b() {
        return new e7_2(listeners);
    }
}
