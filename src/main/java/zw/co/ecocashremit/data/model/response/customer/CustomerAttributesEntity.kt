/*
 * Holds a customer's profile attributes as Moshi reads them from a JSON response, each property
 * bound to the snake_case key named in its annotation. CustomerDataEntity carries one instance of
 * this class as its attributes field.
 */
package zw.co.ecocashremit.data.model.response.customer

import com.squareup.moshi.Json

/**
 * Almost every field is nullable, so an absent key leaves it null. email_verified, phone_verified
 * and mobile_wallet_auto_create are non-null, so with Moshi's Kotlin support a missing or null
 * value fails parsing. occupation has no annotation and uses its property name as the key. mobile
 * is a list of strings.
 */
data class CustomerAttributesEntity(
    @Json(name = "code")
    val code: String?,
    @Json(name = "email")
    val email: String?,
    @Json(name = "first_name")
    val first_name: String?,
    @Json(name = "middle_name")
    val middle_name: String?,
    @Json(name = "last_name")
    val last_name: String?,
    @Json(name = "mobile")
    val mobile: List<String>?,
    @Json(name = "user_status")
    val user_status: String?,
    @Json(name = "user_sub_status")
    val user_sub_status: String?,
    @Json(name = "email_verified")
    val email_verified: Boolean,
    @Json(name = "phone_verified")
    val phone_verified: Boolean,
    @Json(name = "gender")
    val gender: String?,
    @Json(name = "birth_date")
    val birth_date: String?,
    @Json(name = "id_verification_type")
    val id_verification_type: String?,
    @Json(name = "postcode")
    val postcode: String?,
    @Json(name = "address_line_1")
    val address_line_1: String?,
    @Json(name = "address_line_2")
    val address_line_2: String?,
    @Json(name = "city")
    val city: String?,
    val occupation: String?,
    @Json(name = "county")
    val county: String?,
    @Json(name = "street")
    val street: String?,
    @Json(name = "building_no")
    val building_no: String?,
    @Json(name = "mobile_wallet_auto_create")
    val mobile_wallet_auto_create: Boolean,
    @Json(name = "flat")
    val flat: String?,
    @Json(name = "is_editable")
    val is_editable: Boolean?,
    @Json(name = "date_joined")
    val date_joined: String?,
    @Json(name = "id_document_number")
    val id_document_number: String?,
    @Json(name = "files")
    val files: FilesEntity?,
    @Json(name = "mobile_wallet_msisdn")
    val mobile_wallet_msisdn: String?,
)
