/*
 * Wraps one customer-side country reference under the JSON key "data".
 */
package zw.co.ecocashremit.data.model.response.customer

import com.squareup.moshi.Json

data class CountryEntity (
        @Json(name = "data") val data : CountryDataEntity
)
