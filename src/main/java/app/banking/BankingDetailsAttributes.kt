/*
 * Bank account number, bank name, branch code, holder names and reference, all non-null strings.
 */
package app.banking

data class BankingDetailsAttributes(
    val bankingDetailsAccountNumber: String,
    val bankingDetailsBankName: String,
    val bankingDetailsBranchCode: String,
    val bankingDetailsFirstName: String,
    val bankingDetailsLastName: String,
    val bankingDetailsReference: String
)
