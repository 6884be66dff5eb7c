package zw.co.ecocashremit.data.model.country

import j5.a_2

/**
 * type falls back to "countries" when the caller omits it.
 */
data class DataEntity(
    @a_2(name = "type") val type: String = "countries",
    @a_2(name = "id") val id: String,
    @a_2(name = "attributes") val attributes: CountryAttributesEntity,
)
