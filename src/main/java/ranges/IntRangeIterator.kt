/*
 * Walks from first toward last by step, upward for a positive step and downward otherwise,
 * yielding each value once.
 */
package ranges

class IntRangeIterator(first: Int, last: Int, step: Int) : IntIterator() {
    private val last = last

    private val step = step
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    /**
     * For an empty progression next starts at last, so the first nextInt sees value == last with
     * hasNext false and throws.
     */
    private var next = if (hasNext) first else last

    override fun hasNext(): Boolean = hasNext

    override fun nextInt(): Int {
        val value = next
        // Ends when value equals last: for 1, 7, 3 it returns 1, 4 and 7, then clears hasNext.
        if (value == last) {
            if (!hasNext) throw kotlin.NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value
    }
}
