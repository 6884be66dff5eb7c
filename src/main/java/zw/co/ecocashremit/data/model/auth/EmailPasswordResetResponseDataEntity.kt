package zw.co.ecocashremit.data.model.auth

import json.JsonField

/**
 * Attributes typed Any, so any attribute shape or null is accepted.
 */
data class EmailPasswordResetResponseDataEntity(
    @JsonField(name = "attributes") val attributes: Any?,
    @JsonField(name = "type") val type: String,
    @JsonField(name = "id") val id: String?
)
