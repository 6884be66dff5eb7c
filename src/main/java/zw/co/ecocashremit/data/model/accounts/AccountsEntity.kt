/*
 * Top-level wrapper whose "data" key holds one account resource, parsed by Moshi.
 */
package zw.co.ecocashremit.data.model.accounts

import com.squareup.moshi.Json

data class AccountsEntity(
    @param:Json(name = "data")  val data: AccountsDataEntity)
