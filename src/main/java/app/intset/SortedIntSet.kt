/*
 * Keeps distinct ints in ascending order in the first count slots of an array, using binary search
 * limited to those slots to find, add and remove values.
 */
package app.intset

class SortedIntSet(initialCapacity: Int = 10) {

    private var count = 0
    private var elements = IntArray(initialCapacity)

    fun add(element: Int): Boolean {
        val index = elements.binarySearch(element, 0, count)
        val added = index < 0
        if (added) {
            // a missing element's search result is the inverted insertion point
            elements = ArrayInsertHelper.insert(elements, count, index.inv(), element)
            count++
        }
        return added
    }

    fun remove(element: Int): Boolean {
        val index = elements.binarySearch(element, 0, count)
        val removed = index >= 0
        if (removed) {
            removeAt(index)
        }
        return removed
    }

    fun removeAt(index: Int) {
        // The tail shifts left by one, so with count 4 and index 1 three elements move, then 2 are
        // copied.
        System.arraycopy(elements, index + 1, elements, index, count - index - 1)
        count--
    }

}
