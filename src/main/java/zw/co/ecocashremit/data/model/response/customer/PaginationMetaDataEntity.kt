/*
 * Groups the pagination numbers with optional per-status counts read from "count_by_status".
 */
package zw.co.ecocashremit.data.model.response.customer

import com.squareup.moshi.Json

data class PaginationMetaDataEntity(
    @Json(name = "pagination")
    val pagination: PaginationDataEntity,
    @Json(name = "count_by_status")
    val count_by_status: CountByStatusEntity?
)
