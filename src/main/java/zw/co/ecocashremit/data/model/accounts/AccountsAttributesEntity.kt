/*
 * Moshi model for an account's attributes object. Each property reads the snake_case JSON key
 * named in its @Json annotation.
 */
package zw.co.ecocashremit.data.model.accounts

import com.squareup.moshi.Json

/**
 * Every property is nullable, so a null or missing JSON key gives null instead of failing the
 * parse.
 */
data class AccountsAttributesEntity(
    @param:Json(name = "gender") val gender: String?,
    @param:Json(name = "birth_date") val birth_date: String?,
    @param:Json(name = "postcode") val postcode: String?,
    @param:Json(name = "address_line_1") val address_line_1: String?,
    @param:Json(name = "address_line_2") val address_line_2: String?,
    @param:Json(name = "city") val city: String?,
    @param:Json(name = "county") val county: String?,
    @param:Json(name = "street") val street: String?,
    @param:Json(name = "building_no") val building_no: String?,
    @param:Json(name = "flat") val flat: String?
)
