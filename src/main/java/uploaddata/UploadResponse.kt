/*
 * Wraps a single UploadData as the data of an upload response.
 */
package uploaddata

data class UploadResponse(
        val data: UploadData
)
