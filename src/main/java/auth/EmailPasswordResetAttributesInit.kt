/*
 * Carries an email plus a user_type that defaults to 18 when not given.
 */
package auth

data class EmailPasswordResetAttributesInit(
    val email: String,
    val user_type: Int=18
)
