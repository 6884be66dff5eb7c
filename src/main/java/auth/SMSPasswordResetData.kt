/*
 * Pairs nullable SMSPasswordResetAttributes with a required type and an optional id.
 */
package auth

data class SMSPasswordResetData(
    val attributes: SMSPasswordResetAttributes?,
    val type: String,
    val id: String?
)
