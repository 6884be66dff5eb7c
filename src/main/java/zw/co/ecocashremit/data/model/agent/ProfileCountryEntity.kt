package zw.co.ecocashremit.data.model.agent

import json.JsonField

/**
 * Wraps a single type and id reference under the "data" key.
 */
data class ProfileCountryEntity(
    @JsonField(name = "data") val data: ProfileCountryDataEntity
)
