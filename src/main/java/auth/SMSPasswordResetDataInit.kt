/*
 * Same shape as SMSPasswordResetData, but its attributes type has no code or password.
 */
package auth

data class SMSPasswordResetDataInit(
    val attributes: SMSPasswordResetAttributesInit?,
    val type: String,
    val id: String?
)
