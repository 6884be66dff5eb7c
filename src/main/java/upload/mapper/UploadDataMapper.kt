package upload.mapper

import upload.UploadResponseEntity
import uploaddata.UploadData
import uploaddata.UploadResponse
import zw.co.ecocashremit.data.model.upload.UploadDataEntity

class UploadDataMapper {

    /**
     * Copies the four fields one-to-one, with no conversion or validation.
     */
    private  fun toUploadData(entity: UploadDataEntity) =
            UploadData(
                    user = entity.user,
                    file_type = entity.file_type,
                    document_number = entity.document_number,
                    document_expiry_date = entity.document_expiry_date
            )

    /**
     * Only the data field is carried into the response.
     */
    fun map(entity: UploadResponseEntity) = UploadResponse(
            data = toUploadData(entity.data))
}
