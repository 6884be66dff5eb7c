/*
 * Wraps a CountryDataEntity under the JSON key "data" for Moshi.
 */
package zw.co.ecocashremit.data.model.customer

import com.squareup.moshi.Json

data class CountryEntity (
    @Json(name = "data")
    val data: CountryDataEntity
)
