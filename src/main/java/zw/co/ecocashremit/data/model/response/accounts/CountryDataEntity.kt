/*
 * Moshi model of a country reference, made of a resource type and an id.
 */
package zw.co.ecocashremit.data.model.response.accounts

import com.squareup.moshi.Json

/**
 * Kotlin callers may omit type, which then defaults to "countries"; id has no default and must
 * always be given.
 */
data class CountryDataEntity (
        @Json(name = "type") val type : String = "countries",
        @Json(name = "id") val id : String
)
