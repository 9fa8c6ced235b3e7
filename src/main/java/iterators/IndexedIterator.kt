/*
 * Walks an IndexedList from index 0 upward, one element per next() call, until getSize() is
 * reached.
 */
package iterators

class IndexedIterator(private val list: IndexedList<Any?>) : Iterator<Any?> {
    private var index = 0

    override fun hasNext(): Boolean {
        return index < list.getSize()
    }

    override fun next(): Any? {
        return list[index++]
    }
}
