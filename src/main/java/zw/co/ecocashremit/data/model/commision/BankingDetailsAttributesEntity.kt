package zw.co.ecocashremit.data.model.commision

import j5.a_2

/**
 * All six fields are non-null Strings with no defaults, so each must be supplied; empty strings
 * are not rejected here.
 */
data class BankingDetailsAttributesEntity(
    @a_2(name = "banking_details_account_number") val banking_details_account_number: String,
    @a_2(name = "banking_details_bank_name") val banking_details_bank_name: String,
    @a_2(name = "banking_details_branch_code") val banking_details_branch_code: String,
    @a_2(name = "banking_details_first_name") val banking_details_first_name: String,
    @a_2(name = "banking_details_last_name") val banking_details_last_name: String,
    @a_2(name = "banking_details_reference") val banking_details_reference: String
)
