package zw.co.ecocashremit.data.model.customer

import j5.a_2

/**
 * Country reference whose type defaults to "countries", so callers supply only the id.
 */
data class CountryDataEntity(
    @a_2(name = "type")
    val type: String = "countries",
    @a_2(name = "id")
    val id: String
)
