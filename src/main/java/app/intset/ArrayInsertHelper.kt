package app.intset

/**
 * Inserts into the first currentSize slots of an array; a full array is copied into a larger one.
 */
internal object ArrayInsertHelper {

    fun insert(array: IntArray, currentSize: Int, index: Int, element: Int): IntArray {
        if (currentSize + 1 <= array.size) {
            System.arraycopy(array, index, array, index + 1, currentSize - index)
            array[index] = element
            return array
        }
        val newArray = IntArray(if (currentSize <= 4) 8 else currentSize * 2)
        System.arraycopy(array, 0, newArray, 0, index)
        newArray[index] = element
        System.arraycopy(array, index, newArray, index + 1, array.size - index)
        return newArray
    }
}
