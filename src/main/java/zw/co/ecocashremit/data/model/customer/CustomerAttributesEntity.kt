package zw.co.ecocashremit.data.model.customer

import j5.a_2

/**
 * Only first_name, id_verification_type and mobile_wallet_auto_create are non-null. Email alone
 * has a default, so every other nullable field must still be passed explicitly, even as null.
 * Mobile is a list, so it can hold several numbers.
 */
data class CustomerAttributesEntity(
    @a_2(name = "email")
    val email:String? = null,
    @a_2(name = "first_name")
    val first_name: String,
    @a_2(name = "middle_name")
    val middle_name: String?,
    @a_2(name = "last_name")
    val last_name: String?,
    @a_2(name = "mobile")
    val mobile: List<String>?,
    @a_2(name = "gender")
    val gender: String?,
    @a_2(name = "birth_date")
    val birth_date: String?,
    @a_2(name = "id_verification_type")
    val id_verification_type: String,
    @a_2(name = "postcode")
    val postcode: String?,
    @a_2(name = "address_line_1")
    val address_line_1: String?,
    @a_2(name = "address_line_2")
    val address_line_2: String?,
    @a_2(name = "city")
    val city: String?,
    val occupation: String?,
    @a_2(name = "county")
    val county: String?,
    val mobile_wallet_auto_create:Boolean,
    @a_2(name = "street")
    val street:String?,
    @a_2(name = "building_no")
    val building_no:String?,
    @a_2(name = "flat")
    val flat:String?,
    @a_2(name = "id_document_number")
    val id_document_number:String?,
)
