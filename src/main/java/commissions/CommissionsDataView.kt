/*
 * Holds one commission record: its attributes, id, type and cycle-option metadata.
 */
package commissions

data class CommissionsDataView (
        val attributes: CommissionsAttributesView,
        val id: String,
        val type: String,
        val meta: CycleOptionsView
)
