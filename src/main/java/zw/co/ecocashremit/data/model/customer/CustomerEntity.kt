package zw.co.ecocashremit.data.model.customer

import j5.a_2

/**
 * Wraps exactly one customer record under the "data" key; the record is required.
 */
data class CustomerEntity(
    @a_2(name = "data")
    val data: CustomerDataEntity
)
