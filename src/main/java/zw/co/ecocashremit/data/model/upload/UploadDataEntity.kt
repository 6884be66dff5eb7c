/*
 * Carries an upload's user, file type and optional document number and expiry date, mapped by
 * Moshi to snake_case JSON keys.
 */
package zw.co.ecocashremit.data.model.upload

import com.squareup.moshi.Json

data class UploadDataEntity(
        @Json(name = "user")
        val user : String ,
        @Json(name = "file_type")
        val file_type : String ,
        @Json(name = "document_number")
        val document_number: String?,
        @Json(name = "document_expiry_date")
        val document_expiry_date : String?,
)
