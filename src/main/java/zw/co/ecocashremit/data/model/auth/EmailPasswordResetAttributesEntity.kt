package zw.co.ecocashremit.data.model.auth

import json.JsonField

/**
 * Token and new password; user_type defaults to 18 unless given.
 */
data class EmailPasswordResetAttributesEntity(
    @JsonField(name = "token") val token: String,
    @JsonField(name = "password") val password: String,
    val user_type: Int = 18
)
