/*
 * Maps a paged customer list. The "data" list may be null, while "links" and "meta" are required
 * and carry the paging URLs and the counts.
 */
package zw.co.ecocashremit.data.model.response.customer

import com.squareup.moshi.Json

data class GetCustomersResponseEntity(
    @Json(name = "data")
    val data: List<CustomerDataEntity>?,
    @Json(name = "links")
    val links: PaginationAttributesEntity,
    @Json(name = "meta")
    val meta: PaginationMetaDataEntity
)
