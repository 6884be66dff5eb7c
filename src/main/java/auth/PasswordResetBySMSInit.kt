/*
 * Envelope whose nested attributes carry only mobile and user_type, with no code or password.
 */
package auth

data class PasswordResetBySMSInit(
    val data: SMSPasswordResetDataInit
)
