/*
 * Top-level envelope: Moshi reads the JSON "data" object into one BankingDetailsDataEntity.
 */
package zw.co.ecocashremit.data.model.commision

import com.squareup.moshi.Json

data class BankingDetailsEntity(
    @Json(name = "data") val data: BankingDetailsDataEntity
)
