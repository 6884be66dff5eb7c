/*
 * Identifies a nationality by id. The type defaults to "countries" when the object is built in
 * Kotlin without one.
 */
package zw.co.ecocashremit.data.model.response.customer

import com.squareup.moshi.Json

data class NationalityDataEntity(
    @Json(name = "type")
    val type: String = "countries",
    @Json(name = "id")
    val id: String
)
