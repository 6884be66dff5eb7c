/*
 * Wraps one non-null EmailPasswordResetResponseData under the data field.
 */
package auth

data class PassResetByEmailResponse(
    val data: EmailPasswordResetResponseData
)
