/*
 * Holds pagination links: first and last are text, next and prev are untyped and nullable.
 */
package dalbetix

data class FamilyLinks(
    val first: String,
    val last: String,
    val next: Any?,
    val prev: Any?
)
