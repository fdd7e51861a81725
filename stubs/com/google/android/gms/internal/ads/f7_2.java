// Stand-in for Google Mobile Ads (not served): the listeners a native ad loader reports to.
package com.google.android.gms.internal.ads;

import t8.je;
import t8.km;

public final class f7_2 {
    km loaded;
    je events;
}
