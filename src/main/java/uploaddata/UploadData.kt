/*
 * Holds one upload's user, file type and optional document details.
 */
package uploaddata

data class UploadData(
        val user: String,
        val fileType: String,
        val documentNumber: String?,
        val documentExpiryDate: String?
)
