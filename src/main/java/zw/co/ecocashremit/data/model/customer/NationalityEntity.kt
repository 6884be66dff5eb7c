package zw.co.ecocashremit.data.model.customer

import j5.a_2

/**
 * data may be null, so a missing nationality is held as a null here rather than an empty
 * NationalityDataEntity.
 */
data class NationalityEntity(
    @a_2(name = "data") val data: NationalityDataEntity?,
)
