/*
 * Combines a nullable CustomerData list with required links and meta; data can be null, not just
 * empty.
 */
package api.customers

data class GetCustomersResponse(
        val data:  List<CustomerData>?,
        val links: PaginationAttributes,
        val meta: PaginationMetaData
)
