/*
 * Wraps an OTPDataEntity under the JSON key "data" for Moshi.
 */
package zw.co.ecocashremit.data.model.customer

import com.squareup.moshi.Json

data class CustomerOTPEntity(
    @Json(name = "data")
    val data: OTPDataEntity
)
