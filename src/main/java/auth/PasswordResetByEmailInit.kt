/*
 * Envelope that nests EmailPasswordResetDataInit under data, so the email sits at data, then
 * attributes, then email.
 */
package auth

data class PasswordResetByEmailInit(
    val data: EmailPasswordResetDataInit
)
