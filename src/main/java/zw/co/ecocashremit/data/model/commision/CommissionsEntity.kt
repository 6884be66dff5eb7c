package zw.co.ecocashremit.data.model.commision

import j5.a_2

/**
 * Wraps exactly one commission record under "data", not a list.
 */
data class CommissionsEntity(
    @a_2(name = "data") val data: CommissionsDataEntity
)
