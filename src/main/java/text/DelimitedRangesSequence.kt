/*
 * Yields the index ranges of input that lie between successive matches of nextMatch, starting at
 * startIndex. The iterator computes one range ahead and records the outcome in nextState, which
 * hasNext and next share. The last range always runs to the end of the input. A positive limit
 * caps how many ranges are produced, and the final range then holds the rest of the input unsplit.
 */
package text

/**
 * Sequence of the index ranges that lie between the matches found by [nextMatch].
 */
class DelimitedRangesSequence(
    private val input: CharSequence,
    private val startIndex: Int,
    private val limit: Int,
    private val nextMatch: (CharSequence, Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {

    override fun iterator(): Iterator<IntRange> = object : Iterator<IntRange> {
        private var nextState = -1 // -1 = not yet processed, 0 = done, 1 = has result
        private var nextItem: IntRange? = null
        // The start is clamped, so -3 becomes 0 and an index past the end becomes input.length.
        private var currentStartIndex: Int = startIndex.coerceIn(0, input.length)
        private var nextSearchIndex: Int = currentStartIndex
        private var counter = 0

        private fun calculateNext() {
            // A negative search index marks that the final range has already been produced.
            if (nextSearchIndex < 0) {
                nextState = 0
                nextItem = null
                return
            }

            // Since && binds first, the limit check applies only when limit > 0. For input "a,b,c"
            // with limit 2, the first range is 0..0, and the second call reaches counter 2 and
            // returns 2..4 whole.
            if (limit > 0 && ++counter >= limit || nextSearchIndex > input.length) {
                nextItem = currentStartIndex..input.lastIndex
                nextSearchIndex = -1
            } else {
                val match = nextMatch(input, nextSearchIndex)
                if (match == null) {
                    nextItem = currentStartIndex..input.lastIndex
                    nextSearchIndex = -1
                } else {
                    val (index, length) = match
                    // A match at index 1 with the current start 0 gives 0..0, and the next range
                    // starts right after the match.
                    nextItem = currentStartIndex until index
                    currentStartIndex = index + length
                    // An empty match advances the search by one so that the same position is not
                    // matched forever.
                    nextSearchIndex = currentStartIndex + (if (length == 0) 1 else 0)
                }
            }
            nextState = 1
        }

        override fun next(): IntRange {
            // next works without a prior hasNext, and resetting nextState makes the following call
            // compute a fresh range.
            if (nextState == -1) calculateNext()
            if (nextState == 0) throw NoSuchElementException()
            val result = nextItem as IntRange
            nextItem = null
            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (nextState == -1) calculateNext()
            return nextState == 1
        }
    }
}
