/*
 * Wraps one commissions record as a resource object: its attributes, id and type strings, and a
 * meta block that carries cycle options.
 */
package zw.co.ecocashremit.data.model.response.family

import com.squareup.moshi.Json

data class DalbeTixCommissionsDataEntity(
        @Json(name = "attributes")                val attributes: DalbeTixCommissionsAttributesEntity,
        @Json(name = "id")                val id: String,
        @Json(name = "type")                val type: String,
        @Json(name = "meta")                val meta: DalbeTixCycleOptionsEntity
)
