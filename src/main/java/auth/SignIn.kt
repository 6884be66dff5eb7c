/*
 * Username, password and a remember_me flag, all required with no defaults.
 */
package auth

data class SignIn(
    val username: String,
    val password: String,
    val remember_me:Boolean
)
