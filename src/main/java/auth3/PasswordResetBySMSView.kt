/*
 * SMS reset body wrapping one required SmsPasswordResetDataView object.
 */
package auth3

data class PasswordResetBySMSView (
        val data: SmsPasswordResetDataView)
