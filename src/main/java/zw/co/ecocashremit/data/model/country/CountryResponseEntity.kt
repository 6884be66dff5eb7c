package zw.co.ecocashremit.data.model.country

import j5.a_2

/**
 * Holds all countries in one list; an empty list means none.
 */
data class CountryResponseEntity(
    @a_2(name = "data") val data: List<DataEntity>
)
