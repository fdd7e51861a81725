// Stand-in for Google Mobile Ads (not served): the mediation adapter factory; the stand-in has no adapters.
package com.google.android.gms.internal.ads;

public final class pa_2 {
}
