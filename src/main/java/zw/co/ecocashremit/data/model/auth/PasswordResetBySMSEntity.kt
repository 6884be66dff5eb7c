package zw.co.ecocashremit.data.model.auth

import serialization.JsonName

/**
 * Envelope for completing an SMS reset; the payload sits under "data".
 */
data class PasswordResetBySMSEntity(
    @JsonName(name = "data") val data: SMSPasswordResetDataEntity
)
