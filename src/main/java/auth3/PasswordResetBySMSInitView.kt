/*
 * SMS reset request body wrapping one required SmsPasswordResetDataInitView.
 */
package auth3

data class PasswordResetBySMSInitView (
        val data: SmsPasswordResetDataInitView)
