/*
 * Orders HistoryItem albums newest first: negating addedTime makes larger timestamps compare as
 * smaller, so they sort earlier.
 */
package media;

import java.util.Comparator;

import app.downloads.ui.HistoryItem;

import kotlin.comparisons.ComparisonsKt;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class AlbumDateComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(-((HistoryItem)a).addedTime, -((HistoryItem)b).addedTime);
    }
}
