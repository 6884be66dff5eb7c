package zw.co.ecocashremit.data.model.response.customer

import j5.a_2

/**
 * exists is a non-null Boolean with no default, so it must be given.
 */
data class CustomerLookUpAttributesEntity(
    @a_2(name = "exists")
    val exists: Boolean,
)
