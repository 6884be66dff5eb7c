/*
 * Holds the access and refresh strings of an auth response as one immutable value.
 */
package app.auth.model

data class AuthResponseEntity(val access: String, val refresh: String)
