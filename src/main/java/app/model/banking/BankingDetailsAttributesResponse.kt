/*
 * Holds six banking-detail attributes from a response; each one is nullable and may be absent.
 */
package app.model.banking

data class BankingDetailsAttributesResponse(
    val bankingDetailsAccountNumber: String?,
    val bankingDetailsBankName: String?,
    val bankingDetailsBranchCode: String?,
    val bankingDetailsFirstName: String?,
    val bankingDetailsLastName: String?,
    val bankingDetailsReference: String?
)
