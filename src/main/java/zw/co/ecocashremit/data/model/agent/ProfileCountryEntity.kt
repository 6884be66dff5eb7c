/*
 * Wraps the country's type and id inside the relationship's "data" object.
 */
package zw.co.ecocashremit.data.model.agent

import com.squareup.moshi.Json

data class ProfileCountryEntity(
    @Json(name = "data") val data: ProfileCountryDataEntity
)
