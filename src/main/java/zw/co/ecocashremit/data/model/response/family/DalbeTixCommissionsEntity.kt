package zw.co.ecocashremit.data.model.response.family

import j5.a_2 as Json

/**
 * The data key holds a single commissions record, not a list.
 */
data class DalbeTixCommissionsEntity(
        @Json(name = "data")                val data: DalbeTixCommissionsDataEntity
)
