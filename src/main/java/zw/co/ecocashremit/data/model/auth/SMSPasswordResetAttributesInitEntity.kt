/*
 * Moshi attributes for starting an SMS reset: a list of mobile numbers plus user_type, which is 18
 * when a caller leaves it out.
 */
package zw.co.ecocashremit.data.model.auth

import com.squareup.moshi.Json

data class SMSPasswordResetAttributesInitEntity(
    @Json(name = "mobile") val mobile: List<String>,
    val user_type: Int = 18
)
