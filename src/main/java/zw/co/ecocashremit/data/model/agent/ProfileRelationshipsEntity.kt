/*
 * Carries the profile's country link, which is read from the JSON key "county".
 */
package zw.co.ecocashremit.data.model.agent

import com.squareup.moshi.Json

data class ProfileRelationshipsEntity(
    @Json(name = "county") val country: ProfileCountryEntity
)
