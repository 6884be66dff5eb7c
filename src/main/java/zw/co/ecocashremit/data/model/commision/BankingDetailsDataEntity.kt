package zw.co.ecocashremit.data.model.commision

import j5.a_2

/**
 * Pairs an id and type with one attributes object, none of them nullable.
 */
data class BankingDetailsDataEntity(
    @a_2(name = "id") val id: String,
    @a_2(name = "type") val type: String,
    @a_2(name = "attributes") val attributes: BankingDetailsAttributesEntity
)
