package zw.co.ecocashremit.data.model.agent

import json.JsonField

/**
 * Profile resource: type, id, attributes and a country relationship, all required.
 */
data class ProfileDataEntity(
    @JsonField(name = "type") val type: String,
    @JsonField(name = "id") val id: String,
    @JsonField(name = "attributes") val attributes: ProfileAttributesEntity,
    @JsonField(name = "relationships") val relationships: ProfileRelationshipsEntity
)
