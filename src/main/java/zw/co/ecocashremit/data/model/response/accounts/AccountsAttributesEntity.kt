package zw.co.ecocashremit.data.model.response.accounts

import j5.a_2

/**
 * Only code, email and first_name are non-null. mobile holds several numbers as a list. birth_date
 * stays a plain String with no date parsing, and user_type is a nullable Int.
 */
data class AccountsAttributesEntity(
    @a_2(name = "code") val code: String,
    @a_2(name = "email") val email: String,
    @a_2(name = "first_name") val first_name: String,
    @a_2(name = "middle_name") val middle_name: String?,
    @a_2(name = "last_name") val last_name: String?,
    @a_2(name = "mobile") val mobile: List<String>?,
    @a_2(name = "gender") val gender: String?,
    @a_2(name = "birth_date") val birth_date: String?,
    @a_2(name = "postcode") val postcode: String?,
    @a_2(name = "address_line_1") val address_line_1: String?,
    @a_2(name = "address_line_2") val address_line_2: String?,
    @a_2(name = "city") val city: String?,
    @a_2(name = "county") val county: String?,
    @a_2(name = "street") val street: String?,
    @a_2(name = "building_no") val building_no: String?,
    @a_2(name = "flat") val flat: String?,
    @a_2(name = "user_type") val user_type: Int?
)
