/*
 * Holds three Long counters; data class equality compares all three values.
 */
package app.model.referral

data class FamilyPaginationView(
    val count: Long,
    val page: Long,
    val pages: Long
)
