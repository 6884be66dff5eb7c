package zw.co.ecocashremit.data.model.commision

import j5.a_2

/**
 * Outer wrapper holding exactly one non-null data object, not a list.
 */
data class BankingDetailsEntity(
    @a_2(name = "data") val data: BankingDetailsDataEntity
)
