package app.adcache;

import java.util.Comparator;

import admodel.CachedAd;
import comparison.ComparisonUtils;

public final class CachedAdPriorityComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ComparisonUtils.compareValues(-((CachedAd) obj).priority, -((CachedAd) obj2).priority);
    }
}
