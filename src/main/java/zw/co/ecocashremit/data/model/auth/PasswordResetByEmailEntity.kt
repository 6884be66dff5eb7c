package zw.co.ecocashremit.data.model.auth

import serialization.JsonName

/**
 * Envelope for completing an email password reset, keyed "data".
 */
data class PasswordResetByEmailEntity(
    @JsonName(name = "data") val data: EmailPasswordResetDataEntity
)
