package zw.co.ecocashremit.data.model.response.family

import j5.a_2

/**
 * next and prev are typed Any, so callers must check their runtime type.
 */
data class FamilyLinksEntity (
    @a_2(name = "first") val first : String,
    @a_2(name = "last") val last : String,
    @a_2(name = "next") val next : Any,
    @a_2(name = "prev") val prev : Any
)
