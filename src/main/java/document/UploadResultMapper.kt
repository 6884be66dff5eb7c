/*
 * Turns an UploadResponse into an UploadResult by copying four fields of its data into an
 * UploadDocument.
 */
package document

import uploaddata.UploadData
import uploaddata.UploadResponse
import uploadview.UploadDocument
import uploadview.UploadResult

class UploadResultMapper {

    /**
     * Argument order must follow the UploadDocument constructor's parameter order.
     */
    private fun mapDocument(input: UploadData) =
            UploadDocument(
                    input.user,
                    input.fileType,
                    input.documentNumber,
                    input.documentExpiryDate
            )

    fun toUploadResult(type: UploadResponse) =
            UploadResult(mapDocument(type.data))

}
