/*
 * Orders AdConfigEntry objects by descending weight, so weight 3 sorts before 2 and 1.
 */
package app.adcache;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class AdInfoPriorityComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(-((AdConfigEntry) obj).weight, -((AdConfigEntry) obj2).weight);
    }
}
