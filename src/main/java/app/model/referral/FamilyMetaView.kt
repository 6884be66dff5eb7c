/*
 * Pairs nested string option lists with a FamilyPaginationView holding paging counters.
 */
package app.model.referral

data class FamilyMetaView(
    val cycle_options: List<List<String>>,
    val pagination: FamilyPaginationView
)
