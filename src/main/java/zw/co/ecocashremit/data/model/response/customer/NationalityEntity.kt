/*
 * Wraps an optional nationality reference under "data", which may be null.
 */
package zw.co.ecocashremit.data.model.response.customer

import com.squareup.moshi.Json

data class NationalityEntity(
    @Json(name = "data")
    val data: NationalityDataEntity?
)
