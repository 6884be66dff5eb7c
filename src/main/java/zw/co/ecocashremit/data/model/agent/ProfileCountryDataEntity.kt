package zw.co.ecocashremit.data.model.agent

import json.JsonField

/**
 * Resource identifier pair; both fields are non-null, so neither may be omitted.
 */
data class ProfileCountryDataEntity(
    @JsonField(name = "type") val type: String,
    @JsonField(name = "id") val id: String
)
