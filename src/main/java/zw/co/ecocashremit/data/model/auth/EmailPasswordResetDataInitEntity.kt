package zw.co.ecocashremit.data.model.auth

import json.JsonField

/**
 * Same shape as the reset data, but holds the init attributes.
 */
data class EmailPasswordResetDataInitEntity(
    @JsonField(name = "attributes") val attributes: EmailPasswordResetAttributesInitEntity?,
    @JsonField(name = "type") val type: String,
    @JsonField(name = "id") val id: String?
)
