/*
 * Holds the username, password and remember_me flag of a sign-in as one value.
 */
package app.auth.model

data class SignInEntity(
    val username: String,
    val password: String,
    val remember_me: Boolean
)
