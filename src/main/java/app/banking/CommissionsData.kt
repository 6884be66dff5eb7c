/*
 * A commissions record made of attributes, id, type and cycle options in meta.
 */
package app.banking

data class CommissionsData(
    val attributes: CommissionsAttributes,
    val id: String,
    val type: String,
    val meta: CycleOptions
)
