/*
 * Carries a customer's personal, contact, address and identity fields for Moshi JSON mapping,
 * keyed by snake_case names.
 */
package zw.co.ecocashremit.data.model.customer

import com.squareup.moshi.Json

data class CustomerAttributesEntity(
    @Json(name = "email")
    val email:String? = null,
    @Json(name = "first_name")
    val first_name: String,
    @Json(name = "middle_name")
    val middle_name: String?,
    @Json(name = "last_name")
    val last_name: String?,
    @Json(name = "mobile")
    val mobile: List<String>?,
    @Json(name = "gender")
    val gender: String?,
    @Json(name = "birth_date")
    val birth_date: String?,
    @Json(name = "id_verification_type")
    val id_verification_type: String,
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
    val mobile_wallet_auto_create:Boolean,
    @Json(name = "street")
    val street:String?,
    @Json(name = "building_no")
    val building_no:String?,
    @Json(name = "flat")
    val flat:String?,
    @Json(name = "id_document_number")
    val id_document_number:String?,
)
