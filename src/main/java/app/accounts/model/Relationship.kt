/*
 * Links an account to its country through a single Country wrapper.
 */
package app.accounts.model

data class Relationship(
    val country: Country
)
