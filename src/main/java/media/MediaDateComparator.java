/*
 * Orders DownloadItems newest first by comparing negated addedTime values, so larger timestamps
 * sort earlier.
 */
package media;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class MediaDateComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return ComparisonsKt.compareValues(-((DownloadItem)a).addedTime, -((DownloadItem)b).addedTime);
    }
}
