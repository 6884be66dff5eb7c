/*
 * Pairs required PaginationData with an optional CountByStatus and serves as
 * GetCustomersResponse's meta field.
 */
package api.customers

data class PaginationMetaData (
        val pagination: PaginationData,
        val countByStatus: CountByStatus?
)
