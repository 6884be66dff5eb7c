/*
 * Top-level email reset response wrapping one required data object.
 */
package auth3

data class PassResetByEmailResponseView (
    val data: EmailPasswordResetResponseDataView)
