package zw.co.ecocashremit.data.model.response.family

import com.squareup.moshi.Json

/**
 * next and prev are typed Any?, so callers must check their runtime type; they are null where
 * there is no such page.
 */
data class FamilyLinksEntity (
    @Json(name = "first") val first : String,
    @Json(name = "last") val last : String,
    @Json(name = "next") val next : Any?,
    @Json(name = "prev") val prev : Any?
)
