/*
 * Holds pagination link URLs. Any of first, last, next or prev may be null, meaning that link was
 * not sent.
 */
package zw.co.ecocashremit.data.model.response.customer

import com.squareup.moshi.Json

data class PaginationAttributesEntity(
    @Json(name = "first")
    val first: String?,
    @Json(name = "last")
    val last: String?,
    @Json(name = "next")
    val next: String?,
    @Json(name = "prev")
    val prev: String?
)
