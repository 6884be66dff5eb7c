/*
 * Wraps exactly one commission record under a data field.
 */
package commissions

data class CommissionsView(
        val data: CommissionsDataView
)
