package zw.co.ecocashremit.data.model.customer

import j5.a_2

/**
 * Unlike NationalityDataEntity, type has no default and cannot be null; id and attributes may be
 * null.
 */
data class OTPDataEntity(
    @a_2(name = "type") val type: String,
    @a_2(name = "id") val id: String?,
    @a_2(name = "attributes") val attributes: OTPAttributesEntity?,
)
