package zw.co.ecocashremit.data.model.auth

import json.JsonField

/**
 * Reset request carrying only the email; user_type defaults to 18.
 */
data class EmailPasswordResetAttributesInitEntity(
    @JsonField(name = "email") val email: String,
    val user_type: Int = 18
)
