/*
 * Carries pagination plus cycle_options, a list whose entries are themselves string lists.
 */
package zw.co.ecocashremit.data.model.response.family

import com.squareup.moshi.Json

data class FamilyMetaEntity (
    @Json(name = "cycle_options") val cycle_options : List<List<String>>,
    @Json(name = "pagination") val pagination : FamilyPaginationEntity
)
