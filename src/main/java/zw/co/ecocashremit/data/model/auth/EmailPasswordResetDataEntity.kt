package zw.co.ecocashremit.data.model.auth

import json.JsonField

/**
 * Type is required, while attributes and id may be null.
 */
data class EmailPasswordResetDataEntity(
    @JsonField(name = "attributes") val attributes: EmailPasswordResetAttributesEntity?,
    @JsonField(name = "type") val type: String,
    @JsonField(name = "id") val id: String?
)
