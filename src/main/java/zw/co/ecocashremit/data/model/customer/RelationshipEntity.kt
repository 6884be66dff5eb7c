/*
 * Moshi model for a related country and an optional nationality; country is read from the JSON
 * "county" key.
 */
package zw.co.ecocashremit.data.model.customer

import com.squareup.moshi.Json

data class RelationshipEntity(
    @Json(name = "county") val country: CountryEntity,
    @Json(name = "id_nationality") val id_nationality: NationalityEntity?,
)
