/*
 * Moshi wrapper that holds a nationality reference under the JSON "data" key.
 */
package zw.co.ecocashremit.data.model.customer

import com.squareup.moshi.Json

data class NationalityEntity(
    @Json(name = "data") val data: NationalityDataEntity?,
)
