/*
 * Moshi model of a country's attributes, read from the alpha_2_code, name and phone_prefix JSON
 * keys.
 */
package zw.co.ecocashremit.data.model.country

import com.squareup.moshi.Json

data class CountryAttributesEntity(
    @Json(name = "alpha_2_code") val alpha_2_code: String,
    @Json(name = "name") val name: String,
    @Json(name = "phone_prefix") val phone_prefix: String
)
