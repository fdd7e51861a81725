/*
 * Checks DelimitedRangesSequence by splitting strings with a finder that returns each delimiter's
 * index and length, then turning each range back into a substring.
 */
package text;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.ranges.IntRange;

import org.junit.Test;

public class DelimitedRangesTest {
    private static List<String> split(String input, String delimiter, int limit) {
        // A limit of 0 leaves the count unbounded; with 2 the second range runs to the end of the
        // input, giving a and b,c.
        Iterator<IntRange> ranges = new DelimitedRangesSequence(input, 0, limit, (text, from) -> {
            int index = text.toString().indexOf(delimiter, from);
            return index < 0 ? null : new Pair<>(index, delimiter.length());
        }).iterator();
        List<String> parts = new ArrayList<>();
        while (ranges.hasNext()) {
            IntRange range = ranges.next();
            // IntRange ends are inclusive, hence last + 1 for the exclusive end that substring
            // takes.
            parts.add(input.substring(range.getFirst(), range.getLast() + 1));
        }
        return parts;
    }

    @Test
    public void yieldsTheRangesBetweenMatches() {
        assertEquals(Arrays.asList("a", "b", "c"), split("a,b,c", ",", 0));
        assertEquals(Arrays.asList("a", "b,c"), split("a,b,c", ",", 2));
        // An empty match moves the search on by one character.
        assertEquals(Arrays.asList("", "a", "b", ""), split("ab", "", 0));
    }
}
