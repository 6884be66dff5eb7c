/*
 * Holds one person's attributes as Moshi reads them, each property bound to the JSON key in its
 * @Json annotation; commission and date_joined stay strings, and mobile can hold several numbers.
 */
package zw.co.ecocashremit.data.model.response.family

import com.squareup.moshi.Json

data class FamilyAttributesEntity (
    @Json(name = "code") val code : String,
    @Json(name = "commission") val commission : String,
    @Json(name = "commission_currency") val commission_currency : String,
    @Json(name = "date_joined") val date_joined : String,
    @Json(name = "first_name") val first_name : String,
    @Json(name = "last_name") val last_name : String,
    @Json(name = "middle_name") val middle_name : String,
    @Json(name = "mobile") val mobile : List<String>,
    @Json(name = "user_status") val user_status : String
)
