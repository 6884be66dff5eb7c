package zw.co.ecocashremit.data.model.commision

import com.squareup.moshi.Json

/**
 * All six fields are nullable: an agent with no stored details gets them all as null. Empty
 * strings are not rejected here.
 */
data class BankingDetailsAttributesEntity(
    @Json(name = "banking_details_account_number") val banking_details_account_number: String?,
    @Json(name = "banking_details_bank_name") val banking_details_bank_name: String?,
    @Json(name = "banking_details_branch_code") val banking_details_branch_code: String?,
    @Json(name = "banking_details_first_name") val banking_details_first_name: String?,
    @Json(name = "banking_details_last_name") val banking_details_last_name: String?,
    @Json(name = "banking_details_reference") val banking_details_reference: String?
)
