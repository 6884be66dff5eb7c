/*
 * Converts an UploadResponseEntity into an UploadResponse by mapping its nested data entity, field
 * by field, into UploadData.
 */
package upload.mapper

import app.upload.UploadResponseEntity
import uploaddata.UploadData
import uploaddata.UploadResponse
import zw.co.ecocashremit.data.model.upload.UploadDataEntity

class UploadDataMapper {

    /**
     * Each snake_case entity field maps one-to-one onto a camelCase UploadData field, with no
     * conversion of values.
     */
    private  fun toUploadData(entity: UploadDataEntity) =
            UploadData(
                    user = entity.user,
                    fileType = entity.file_type,
                    documentNumber = entity.document_number,
                    documentExpiryDate = entity.document_expiry_date
            )

    fun map(entity: UploadResponseEntity) = UploadResponse(
            data = toUploadData(entity.data))
}
