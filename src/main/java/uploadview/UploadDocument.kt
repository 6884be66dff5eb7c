/*
 * One uploaded document: user, file type, optional number and expiry.
 */
package uploadview

data class UploadDocument(
        val user: String,
        val fileType: String,
        val documentNumber: String?,
        val documentExpiryDate: String?
)
