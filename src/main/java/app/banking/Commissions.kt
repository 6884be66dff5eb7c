/*
 * Top-level wrapper holding one CommissionsData record under a data field.
 */
package app.banking

data class Commissions(
    val data: CommissionsData
)
