/*
 * Holds an access string and a refresh string together as one immutable value.
 */
package auth

data class AuthResponse(
    val access: String,
    val refresh: String
)
