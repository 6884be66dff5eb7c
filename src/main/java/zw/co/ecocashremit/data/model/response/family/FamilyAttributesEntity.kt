package zw.co.ecocashremit.data.model.response.family

import j5.a_2

/**
 * Commission is held as a String, not a number, so callers parse it. Mobile is a list because one
 * member can carry several numbers.
 */
data class FamilyAttributesEntity (
    @a_2(name = "code") val code : String,
    @a_2(name = "commission") val commission : String,
    @a_2(name = "commission_currency") val commission_currency : String,
    @a_2(name = "date_joined") val date_joined : String,
    @a_2(name = "first_name") val first_name : String,
    @a_2(name = "last_name") val last_name : String,
    @a_2(name = "middle_name") val middle_name : String,
    @a_2(name = "mobile") val mobile : List<String>,
    @a_2(name = "user_status") val user_status : String
)
