/*
 * Top-level banking details response holding exactly one data object.
 */
package banking

data class BankingDetailsResponseView(
	val data: BankingDetailsDataView
)
