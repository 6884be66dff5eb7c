/*
 * Holds six integer counts, one per single-letter key, as an immutable value.
 */
package api.customers

data class CountByStatus(
    val A: Int,
    val B: Int,
    val D: Int,
    val H: Int,
    val P: Int,
    val X: Int
)
