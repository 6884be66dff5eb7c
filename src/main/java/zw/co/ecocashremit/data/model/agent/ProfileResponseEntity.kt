package zw.co.ecocashremit.data.model.agent

import json.JsonField

/**
 * Top-level profile response; the profile sits under the "data" key.
 */
data class ProfileResponseEntity(
    @JsonField(name = "data") val data: ProfileDataEntity
)
