/*
 * Pairs an id and a type with the banking detail attributes.
 */
package app.banking

data class BankingDetailsData(
    val id: String,
    val type: String,
    val attributes: BankingDetailsAttributes
)
