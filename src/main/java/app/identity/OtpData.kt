/*
 * Otp resource: type is required, while id and attributes may be null.
 */
package app.identity

data class OtpData(
    val type: String,
    val id: String?,
    val attributes: OtpAttributes?
)
