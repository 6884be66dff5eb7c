/*
 * Code and verified flag of an Otp entry, either possibly null.
 */
package app.identity

data class OtpAttributes(
    val code: String?,
    val verified: Boolean?
)
