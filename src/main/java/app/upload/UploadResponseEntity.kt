/*
 * Wraps a single UploadDataEntity as the data of an upload response.
 */
package app.upload

import zw.co.ecocashremit.data.model.upload.UploadDataEntity

data class UploadResponseEntity(
        val data: UploadDataEntity
)
