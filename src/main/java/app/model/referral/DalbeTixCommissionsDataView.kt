/*
 * Wraps the commission attributes with an id, a type and cycle-option metadata.
 */
package app.model.referral

data class DalbeTixCommissionsDataView(
    val attributes: DalbeTixCommissionsAttributesView,
    val id: String,
    val type: String,
    val meta: DalbeTixCycleOptionsView
)
