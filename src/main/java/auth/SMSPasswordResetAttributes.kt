/*
 * Mobile list, code and password, with user_type defaulting to 18 as in the other attribute
 * classes.
 */
package auth

data class SMSPasswordResetAttributes(
    val mobile: List<String>,
    val code: String,
    val password: String,
    val user_type: Int=18
)
