package zw.co.ecocashremit.data.model.upload

import j5.a_2

/**
 * document_number and document_expiry_date may be null, while user and file_type may not.
 */
data class UploadDataEntity(
        @a_2(name = "user")
        val user : String ,
        @a_2(name = "file_type")
        val file_type : String ,
        @a_2(name = "document_number")
        val document_number: String?,
        @a_2(name = "document_expiry_date")
        val document_expiry_date : String?,
)
