/*
 * Top-level banking-details response that wraps exactly one data record.
 */
package app.model.banking

data class BankingDetailsResponse(
    val data: BankingDetailsDataResponse
)
