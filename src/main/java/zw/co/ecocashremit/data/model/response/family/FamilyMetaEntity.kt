package zw.co.ecocashremit.data.model.response.family

import j5.a_2

/**
 * Each cycle option is itself a list of strings, not one value.
 */
data class FamilyMetaEntity (
    @a_2(name = "cycle_options") val cycle_options : List<List<String>>,
    @a_2(name = "pagination") val pagination : FamilyPaginationEntity
)
