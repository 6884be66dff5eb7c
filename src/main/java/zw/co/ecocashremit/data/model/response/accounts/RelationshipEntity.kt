/*
 * Moshi model of a relationship that holds exactly one country reference.
 */
package zw.co.ecocashremit.data.model.response.accounts

import com.squareup.moshi.Json

data class RelationshipEntity (
        @Json(name = "county") val country : CountryEntity
)
