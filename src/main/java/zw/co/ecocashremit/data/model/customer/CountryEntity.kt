package zw.co.ecocashremit.data.model.customer

import j5.a_2

/**
 * Wraps exactly one country reference under the "data" key; it cannot be null.
 */
data class CountryEntity (
    @a_2(name = "data")
    val data: CountryDataEntity
)
