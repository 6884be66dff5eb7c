/*
 * Top-level country response: the JSON "data" array becomes a list of DataEntity items.
 */
package zw.co.ecocashremit.data.model.country

import com.squareup.moshi.Json

data class CountryResponseEntity(
    @Json(name = "data") val data: List<DataEntity>
)
