/*
 * Top-level wrapper holding one BankingDetailsData record under a data field.
 */
package app.banking

data class BankingDetails(
    val data: BankingDetailsData
)
