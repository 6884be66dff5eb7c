/*
 * Top-level email reset request body wrapping one required data object.
 */
package auth3

data class PasswordResetByEmailInitView (
        val data: EmailPasswordResetDataInitView)
