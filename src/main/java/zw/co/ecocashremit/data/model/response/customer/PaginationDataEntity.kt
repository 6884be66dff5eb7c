/*
 * Holds the current page, the total pages and a count, all read as non-null integers from the
 * pagination object.
 */
package zw.co.ecocashremit.data.model.response.customer

import com.squareup.moshi.Json

data class PaginationDataEntity(
    @Json(name = "page")
    val page: Int,
    @Json(name = "pages")
    val pages: Int,
    @Json(name = "count")
    val count: Int)
