/*
 * Holds paging link strings; next and prev are untyped and nullable.
 */
package app.model.referral

data class FamilyLinksView(
    val first: String,
    val last: String,
    val next: Any?,
    val prev: Any?
)
