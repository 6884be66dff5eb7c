/*
 * Top-level response: a list of data records together with its links and meta.
 */
package zw.co.ecocashremit.data.model.response.family

import com.squareup.moshi.Json

data class FamilyResponseEntity (
    @Json(name = "data") val data : List<FamilyDataEntity>,
    @Json(name = "links") val links : FamilyLinksEntity,
    @Json(name = "meta") val meta : FamilyMetaEntity
)
