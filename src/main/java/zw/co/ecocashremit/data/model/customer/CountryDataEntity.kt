/*
 * Moshi-mapped JSON resource identifier whose type defaults to "countries", needing only an id.
 */
package zw.co.ecocashremit.data.model.customer

import com.squareup.moshi.Json

data class CountryDataEntity(
    @Json(name = "type")
    val type: String = "countries",
    @Json(name = "id")
    val id: String
)
