/*
 * Wraps one accounts-side country reference under the JSON key "data".
 */
package zw.co.ecocashremit.data.model.response.accounts

import com.squareup.moshi.Json

data class CountryEntity (
        @Json(name = "data") val data: CountryDataEntity
)
