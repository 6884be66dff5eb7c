package zw.co.ecocashremit.data.model.customer

import j5.a_2

/**
 * type defaults to "countries", so callers may leave it out; id has no default and must always be
 * passed, even as null.
 */
data class NationalityDataEntity(
    @a_2(name = "type") val type: String = "countries",
    @a_2(name = "id") val id: String?,
)
