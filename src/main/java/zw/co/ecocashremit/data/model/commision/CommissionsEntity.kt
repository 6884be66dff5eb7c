/*
 * Top-level commission response whose single resource sits under the JSON "data" key.
 */
package zw.co.ecocashremit.data.model.commision

import com.squareup.moshi.Json

data class CommissionsEntity(
    @Json(name = "data") val data: CommissionsDataEntity
)
