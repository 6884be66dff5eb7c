/*
 * One country entry in the response list, pairing id and type with its attributes.
 */
package zw.co.ecocashremit.data.model.country

import com.squareup.moshi.Json

data class DataEntity(
    @Json(name = "type") val type: String = "countries",
    @Json(name = "id") val id: String,
    @Json(name = "attributes") val attributes: CountryAttributesEntity,
)
