/*
 * Pairs banking details attributes with a non-null id and type.
 */
package banking

data class BankingDetailsDataView(
	val id: String,
	val type: String,
	val attributes: BankingDetailsAttributesView
)
