/*
 * Pairs a status symbol with its display text, symbol first.
 */
package app.form.options

class UserStatus (
    val symbol: String,
    val status: String
)
