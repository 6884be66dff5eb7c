package zw.co.ecocashremit.data.model.auth

import serialization.JsonName

/**
 * Same shape as SMSPasswordResetDataEntity but holds the init attributes. attributes and id may be
 * null.
 */
data class SMSPasswordResetDataInitEntity(
    @JsonName(name = "attributes") val attributes: SMSPasswordResetAttributesInitEntity?,
    @JsonName(name = "type") val type: String,
    @JsonName(name = "id") val id: String?
)
