/*
 * Pairs commission attributes with an id, a type and cycle-option metadata.
 */
package dalbetix

data class DalbeTixCommissionsData(
    val attributes: DalbeTixCommissionsAttributes,
    val id: String,
    val type: String,
    val meta: DalbeTixCycleOptions
)
