/*
 * Creates an ArrayList sized to the argument count and adds each value in argument order.
 */
package app.collections

fun <T> listOf(vararg values: T): ArrayList<T> {
    return ArrayList<T>(values.size).apply {
        values.forEach {
            add(it)
        }
    }
}
