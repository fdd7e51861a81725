/*
 * Orders CachedAd objects by descending weight: weights 3 and 1 give compareValues(-3, -1) below
 * zero, so 3 comes first.
 */
package app.adcache;

import java.util.Comparator;

import ads.CachedAd;
import kotlin.comparisons.ComparisonsKt;

public final class CachedAdPriorityComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(-((CachedAd) obj).weight, -((CachedAd) obj2).weight);
    }
}
