package zw.co.ecocashremit.data.model.auth

import serialization.JsonName

/**
 * Envelope for starting an SMS reset; it carries no code or password.
 */
data class PasswordResetBySMSInitEntity(
    @JsonName(name = "data") val data: SMSPasswordResetDataInitEntity
)
