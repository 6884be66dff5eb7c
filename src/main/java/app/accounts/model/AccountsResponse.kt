/*
 * Top-level account payload carrying one AccountsData under data.
 */
package app.accounts.model

data class AccountsResponse(
    val data: AccountsData
)
