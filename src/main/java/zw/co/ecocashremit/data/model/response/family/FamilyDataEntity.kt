package zw.co.ecocashremit.data.model.response.family

import j5.a_2

/**
 * One member: id and type sit beside attributes, not inside.
 */
data class FamilyDataEntity (
    @a_2(name = "attributes") val attributes : FamilyAttributesEntity,
    @a_2(name = "id") val id : String,
    @a_2(name = "type") val type : String
)
