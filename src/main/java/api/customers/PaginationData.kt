/*
 * Holds three non-null integers, page, pages and count, used as the pagination field of
 * PaginationMetaData.
 */
package api.customers

data class PaginationData(
        val page: Int,
        val pages: Int,
        val count: Int
)
