/*
 * Checks four comparators from different packages in one pass. Each list is built with keys 1, 3,
 * 2, and after sorting its keys must read 3, 2, 1, highest first. The helper sorts the list in
 * place and maps each element to its key for comparison.
 */
package media;

import static org.junit.Assert.assertEquals;

import ads.CachedAd;
import app.adcache.AdConfigEntry;
import app.adcache.AdInfoPriorityComparator;
import app.adcache.CachedAdPriorityComparator;
import app.downloads.ui.HistoryItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.ToLongFunction;
import java.util.stream.Collectors;

import org.junit.Test;

public class ComparatorsTest {
    @SuppressWarnings("unchecked")
    private static <T> List<Long> sorted(java.util.Comparator comparator, ToLongFunction<T> key, List<T> items) {
        items.sort(comparator);
        return items.stream().map(key::applyAsLong).collect(Collectors.toList());
    }

    @Test
    public void sortHighestWeightAndNewestFirst() {
        List<Long> expected = Arrays.asList(3L, 2L, 1L);
        List<AdConfigEntry> entries = new ArrayList<>();
        List<CachedAd> ads = new ArrayList<>();
        List<HistoryItem> albums = new ArrayList<>();
        List<DownloadItem> media = new ArrayList<>();
        // The 1, 3, 2 order means neither the input order nor its reverse already matches 3, 2, 1,
        // so a no-op or a plain reversal fails.
        for (int value : new int[] {1, 3, 2}) {
            entries.add(new AdConfigEntry("unit", 0, 0, "id", "native", "admob", value));
            ads.add(new CachedAd(value) {});
            albums.add(new HistoryItem("n", "i", false, "c", "u", "p", value, new ArrayList<>()));
            // Only the added time varies; every other field is the same across the three items.
            media.add(new DownloadItem(0, "n", "i", "c", false, "u", "p", null, null, value, 0));
        }
        assertEquals(expected, sorted(new AdInfoPriorityComparator<>(), entry -> entry.weight, entries));
        assertEquals(expected, sorted(new CachedAdPriorityComparator<>(), ad -> ad.weight, ads));
        assertEquals(expected, sorted(new AlbumDateComparator<>(), album -> album.addedTime, albums));
        assertEquals(expected, sorted(new MediaDateComparator<>(), item -> item.addedTime, media));
    }
}
