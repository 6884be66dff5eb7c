/*
 * Moshi model for one commission resource, mapping the JSON keys attributes, id, type and meta
 * onto typed fields.
 */
package zw.co.ecocashremit.data.model.commision

import com.squareup.moshi.Json

data class CommissionsDataEntity(
    @Json(name = "attributes") val attributes: CommissionsAttributesEntity,
    @Json(name = "id") val id: String,
    @Json(name = "type") val type: String,
    @Json(name = "meta") val meta: CycleOptionsEntity
)
