package app.adcache;

import java.util.Comparator;

import comparison.ComparisonUtils;

public final class AdInfoPriorityComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // Negating both priorities sorts higher priority values first, as in
        // CachedAdPriorityComparator.
        return ComparisonUtils.compareValues(-((AdConfigEntry) obj).priority, -((AdConfigEntry) obj2).priority);
    }
}
