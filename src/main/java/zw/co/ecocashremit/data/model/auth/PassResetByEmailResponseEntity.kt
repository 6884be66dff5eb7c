package zw.co.ecocashremit.data.model.auth

import serialization.JsonName

/**
 * Wraps the email reset response under one non-null "data" key.
 */
data class PassResetByEmailResponseEntity(
    @JsonName(name = "data") val data: EmailPasswordResetResponseDataEntity

)
