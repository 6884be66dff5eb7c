package zw.co.ecocashremit.data.model.commision

import j5.a_2

/**
 * Pairs the commission attributes with its id, type and cycle-option metadata.
 */
data class CommissionsDataEntity(
    @a_2(name = "attributes") val attributes: CommissionsAttributesEntity,
    @a_2(name = "id") val id: String,
    @a_2(name = "type") val type: String,
    @a_2(name = "meta") val meta: CycleOptionsEntity
)
