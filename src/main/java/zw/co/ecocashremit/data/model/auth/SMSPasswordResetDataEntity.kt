package zw.co.ecocashremit.data.model.auth

import serialization.JsonName

/**
 * attributes and id are nullable, so readers must handle their absence. type is required.
 */
data class SMSPasswordResetDataEntity(
    @JsonName(name = "attributes") val attributes: SMSPasswordResetAttributesEntity?,
    @JsonName(name = "type") val type: String,
    @JsonName(name = "id") val id: String?
)
