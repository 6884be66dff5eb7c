/*
 * Wraps one record: its id and type beside the nested attributes object.
 */
package zw.co.ecocashremit.data.model.response.family

import com.squareup.moshi.Json

data class FamilyDataEntity (
    @Json(name = "attributes") val attributes : FamilyAttributesEntity,
    @Json(name = "id") val id : String,
    @Json(name = "type") val type : String
)
