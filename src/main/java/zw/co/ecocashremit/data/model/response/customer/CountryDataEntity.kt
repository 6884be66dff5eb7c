/*
 * Country reference for customer responses, with the same shape as the accounts package's class of
 * the same name.
 */
package zw.co.ecocashremit.data.model.response.customer

import com.squareup.moshi.Json

/**
 * Only id must be supplied in Kotlin, since type defaults to "countries".
 */
data class CountryDataEntity(
        @Json(name = "type") val type : String = "countries",
        @Json(name = "id") val id : String
)
