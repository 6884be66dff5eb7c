/*
 * Carries the email for a password reset; user_type defaults to 18.
 */
package auth3

data class EmailPasswordResetAttributesInitView (
    val email: String,
    val user_type: Int? =  18)
