/*
 * Holds the pagination object's count, page and pages as Long values.
 */
package zw.co.ecocashremit.data.model.response.family

import com.squareup.moshi.Json

data class FamilyPaginationEntity (
    @Json(name = "count") val count : Long,
    @Json(name = "page") val page : Long,
    @Json(name = "pages") val pages : Long
)
