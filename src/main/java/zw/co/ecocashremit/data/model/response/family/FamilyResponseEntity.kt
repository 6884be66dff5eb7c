package zw.co.ecocashremit.data.model.response.family

import j5.a_2

/**
 * data may be empty, but links and meta are still declared non-null.
 */
data class FamilyResponseEntity (
    @a_2(name = "data") val data : List<FamilyDataEntity>,
    @a_2(name = "links") val links : FamilyLinksEntity,
    @a_2(name = "meta") val meta : FamilyMetaEntity
)
