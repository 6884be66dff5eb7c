/*
 * A top-level response whose single data key holds the commissions record.
 */
package zw.co.ecocashremit.data.model.response.family

import com.squareup.moshi.Json

data class DalbeTixCommissionsEntity(
        @Json(name = "data")                val data: DalbeTixCommissionsDataEntity
)
