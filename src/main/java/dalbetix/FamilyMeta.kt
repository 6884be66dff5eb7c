/*
 * Holds list metadata: nested lists of cycle option strings plus page counters.
 */
package dalbetix

data class FamilyMeta(
    val cycle_options: List<List<String>>,
    val pagination: FamilyPagination
)
