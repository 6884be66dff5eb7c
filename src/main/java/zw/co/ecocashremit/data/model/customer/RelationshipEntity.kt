package zw.co.ecocashremit.data.model.customer

import j5.a_2

/**
 * country takes the "county" key and cannot be null; id_nationality may be null.
 */
data class RelationshipEntity(
    @a_2(name = "county") val country: CountryEntity,
    @a_2(name = "id_nationality") val id_nationality: NationalityEntity?,
)
