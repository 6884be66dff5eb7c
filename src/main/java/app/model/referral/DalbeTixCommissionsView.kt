/*
 * Top-level commissions payload holding a single data entry rather than a list.
 */
package app.model.referral

data class DalbeTixCommissionsView(
    val data: DalbeTixCommissionsDataView
)
