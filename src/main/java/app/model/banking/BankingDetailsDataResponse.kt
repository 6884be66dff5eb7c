/*
 * One banking-details record, with a non-null id, type and attributes.
 */
package app.model.banking

data class BankingDetailsDataResponse(
    val id: String,
    val type: String,
    val attributes: BankingDetailsAttributesResponse
)
