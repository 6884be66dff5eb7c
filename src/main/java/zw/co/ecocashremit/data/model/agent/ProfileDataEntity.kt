/*
 * Holds one profile's type, id, attributes and relationships; the relationships lead on to the
 * country's type and id.
 */
package zw.co.ecocashremit.data.model.agent

import com.squareup.moshi.Json

data class ProfileDataEntity(
    @Json(name = "type") val type: String,
    @Json(name = "id") val id: String,
    @Json(name = "attributes") val attributes: ProfileAttributesEntity,
    @Json(name = "relationships") val relationships: ProfileRelationshipsEntity
)
