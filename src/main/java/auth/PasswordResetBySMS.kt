/*
 * Envelope holding SMS reset data whose attributes carry mobile, code and password.
 */
package auth

data class PasswordResetBySMS(
    val data: SMSPasswordResetData
)
