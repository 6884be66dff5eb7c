/*
 * Moshi model of an account's profile fields, with each property named after its snake_case JSON
 * key. Only code, email and first_name are declared non-null; every other field may be absent or
 * null.
 */
package zw.co.ecocashremit.data.model.response.accounts

import com.squareup.moshi.Json

data class AccountsAttributesEntity(
    @Json(name = "code") val code: String,
    @Json(name = "email") val email: String,
    @Json(name = "first_name") val first_name: String,
    @Json(name = "middle_name") val middle_name: String?,
    @Json(name = "last_name") val last_name: String?,
    @Json(name = "mobile") val mobile: List<String>?,
    @Json(name = "gender") val gender: String?,
    @Json(name = "birth_date") val birth_date: String?,
    @Json(name = "postcode") val postcode: String?,
    @Json(name = "address_line_1") val address_line_1: String?,
    @Json(name = "address_line_2") val address_line_2: String?,
    @Json(name = "city") val city: String?,
    @Json(name = "county") val county: String?,
    @Json(name = "street") val street: String?,
    @Json(name = "building_no") val building_no: String?,
    @Json(name = "flat") val flat: String?,
    @Json(name = "user_type") val user_type: Int?
)
