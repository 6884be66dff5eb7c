/*
 * Moshi-mapped top-level accounts response whose "data" key carries the whole accounts payload.
 */
package zw.co.ecocashremit.data.model.response.accounts

import com.squareup.moshi.Json

data class AccountsResponseEntity (
        @Json(name = "data")  val data : AccountsDataEntity
)
