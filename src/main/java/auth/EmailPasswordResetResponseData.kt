/*
 * Same shape as the email init data, but its attributes are untyped Any? and may be null.
 */
package auth

data class EmailPasswordResetResponseData(
    val attributes: Any?,
    val type: String,
    val id: String?
)
