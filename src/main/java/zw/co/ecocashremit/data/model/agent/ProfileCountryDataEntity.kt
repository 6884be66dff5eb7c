/*
 * Holds the type and id that identify the country a profile links to.
 */
package zw.co.ecocashremit.data.model.agent

import com.squareup.moshi.Json

data class ProfileCountryDataEntity(
    @Json(name = "type") val type: String,
    @Json(name = "id") val id: String
)
