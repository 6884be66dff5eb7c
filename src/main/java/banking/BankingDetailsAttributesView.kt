/*
 * Holds a banking record's account, bank, branch, name and reference fields, all nullable.
 */
package banking

data class BankingDetailsAttributesView(
	val bankingDetailsAccountNumber: String?,
	val bankingDetailsBankName: String?,
	val bankingDetailsBranchCode: String?,
	val bankingDetailsFirstName: String?,
	val bankingDetailsLastName: String?,
	val bankingDetailsReference: String?
)
