/*
 * Wraps a single CustomerDataEntity under the JSON key "data".
 */
package zw.co.ecocashremit.data.model.customer

import com.squareup.moshi.Json

data class CustomerEntity(
    @Json(name = "data")
    val data: CustomerDataEntity
)
