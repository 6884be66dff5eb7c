package zw.co.ecocashremit.data.model.accounts

import j5.a_2

/**
 * Every attribute is nullable, so any of them may be absent; callers must check each one before
 * use.
 */
data class AccountsAttributesEntity(
    @param:a_2(name = "gender") val gender: String?,
    @param:a_2(name = "birth_date") val birth_date: String?,
    @param:a_2(name = "postcode") val postcode: String?,
    @param:a_2(name = "address_line_1") val address_line_1: String?,
    @param:a_2(name = "address_line_2") val address_line_2: String?,
    @param:a_2(name = "city") val city: String?,
    @param:a_2(name = "county") val county: String?,
    @param:a_2(name = "street") val street: String?,
    @param:a_2(name = "building_no") val building_no: String?,
    @param:a_2(name = "flat") val flat: String?
)
