/*
 * Holds one OtpData value in a field named data.
 */
package app.identity

data class CustomerOtpView(
    val data: OtpData
)
