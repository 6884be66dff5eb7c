package zw.co.ecocashremit.data.model.customer

import j5.a_2

/**
 * Wraps OTP data under the "data" key, in the same shape as CustomerEntity.
 */
data class CustomerOTPEntity(
    @a_2(name = "data")
    val data: OTPDataEntity
)
