/*
 * Holds the count, page and pages counters as Long values.
 */
package dalbetix

data class FamilyPagination(
    val count: Long,
    val page: Long,
    val pages: Long
)
