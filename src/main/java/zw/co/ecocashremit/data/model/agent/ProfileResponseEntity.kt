/*
 * Top-level profile response whose "data" object holds the profile itself.
 */
package zw.co.ecocashremit.data.model.agent

import com.squareup.moshi.Json

data class ProfileResponseEntity(
    @Json(name = "data") val data: ProfileDataEntity
)
