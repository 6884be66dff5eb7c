/*
 * Maps a single-customer response whose "data" key holds one customer record.
 */
package zw.co.ecocashremit.data.model.response.customer

import com.squareup.moshi.Json

data class CustomerResponseEntity(
    @Json(name = "data")
    val data: CustomerDataEntity
)
