/*
 * Holds four nullable page-link strings, first, last, next and prev, and any of them may be null.
 */
package api.customers

data class PaginationAttributes(
        val first: String?,
        val last: String?,
        val next: String?,
        val prev: String?
)
