/*
 * Links a customer to a country read from the "county" JSON key, plus an optional nationality
 * reference.
 */
package zw.co.ecocashremit.data.model.response.customer

import com.squareup.moshi.Json

data class RelationshipEntity(
    @Json(name = "county")
    val country: CountryEntity,
    @Json(name = "id_nationality")
    val id_nationality: NationalityEntity?
)
