package zw.co.ecocashremit.data.model.agent

import json.JsonField

/**
 * Holds only the country reference, read from the "county" key.
 */
data class ProfileRelationshipsEntity(
    @JsonField(name = "county") val country: ProfileCountryEntity
)
