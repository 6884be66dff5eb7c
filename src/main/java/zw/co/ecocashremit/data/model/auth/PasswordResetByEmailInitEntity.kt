package zw.co.ecocashremit.data.model.auth

import serialization.JsonName

/**
 * Envelope for starting an email password reset; body sits under "data".
 */
data class PasswordResetByEmailInitEntity(
    @JsonName(name = "data") val data: EmailPasswordResetDataInitEntity
)
