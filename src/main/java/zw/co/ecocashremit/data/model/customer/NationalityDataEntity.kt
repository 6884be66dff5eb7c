/*
 * Moshi JSON model for a country reference, whose type defaults to "countries".
 */
package zw.co.ecocashremit.data.model.customer

import com.squareup.moshi.Json

data class NationalityDataEntity(
    @Json(name = "type") val type: String = "countries",
    @Json(name = "id") val id: String?,
)
