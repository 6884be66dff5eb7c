package zw.co.ecocashremit.data.model.auth

import serialization.JsonName

data class SMSPasswordResetAttributesEntity(
    @JsonName(name = "mobile") val mobile: List<String>,
    @JsonName(name = "code") val code: String,
    @JsonName(name = "password") val password: String,
    val user_type: Int = 18
)
