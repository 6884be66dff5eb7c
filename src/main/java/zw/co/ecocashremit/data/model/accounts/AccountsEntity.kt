package zw.co.ecocashremit.data.model.accounts

import j5.a_2

/**
 * Holds exactly one account record, and data cannot be null.
 */
data class AccountsEntity(
    @param:a_2(name = "data")  val data: AccountsDataEntity)
