/*
 * Holds an access token and a refresh token, both required.
 */
package auth3

data class AuthResponseView (
    val access: String,
    val refresh: String)
