/*
 * Wraps one banking-details record's id and type around its nullable attribute fields.
 */
package zw.co.ecocashremit.data.model.commision

import com.squareup.moshi.Json

data class BankingDetailsDataEntity(
    @Json(name = "id") val id: String,
    @Json(name = "type") val type: String,
    @Json(name = "attributes") val attributes: BankingDetailsAttributesEntity
)
