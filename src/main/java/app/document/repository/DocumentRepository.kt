/*
 * Uploads verification documents for three purposes (income, address and identity) through the
 * network service and turns each raw reply into an UploadResponse. All three methods have one
 * shape: they pass the token, the four RequestBody parts and the file part unchanged to the
 * matching service call, then convert the reply inside Single.map. Nothing is sent until the
 * returned Single is subscribed. A service error passes through without reaching the mapper.
 */
package app.document.repository

import app.network.DocumentUploadService
import uploaddata.UploadResponse
import documents.DocumentUploadSource
import okhttp3.RequestBody
import okhttp3.MultipartBody
import io.reactivex.Single
import upload.mapper.UploadDataMapper

/**
 * Implements DocumentUploadSource by delegation and keeps no state beyond the service and the
 * mapper.
 */
class DocumentRepository(
    private val service: DocumentUploadService,
    private val mapper: UploadDataMapper
) : DocumentUploadSource {

    override fun uploadIncomeContent(
        token: String,
        user: RequestBody,
        verificationType: RequestBody,
        documentNumber: RequestBody,
        documentExpiryDate: RequestBody,
        userFile: MultipartBody.Part
    ): Single<UploadResponse> {
        // Arguments are passed by position and four of them are RequestBody. If the service
        // signature is reordered, this still compiles but sends values under the wrong fields.
        return service.uploadIncomeContent(
            token,
            user,
            verificationType,
            documentNumber,
            documentExpiryDate,
            userFile
        ).map { response ->
            mapper.map(response)
        }
    }

    /**
     * Same flow as the income upload, but it calls the address endpoint.
     */
    override fun uploadAddressContent(
        token: String,
        user: RequestBody,
        verificationType: RequestBody,
        documentNumber: RequestBody,
        documentExpiryDate: RequestBody,
        userFile: MultipartBody.Part
    ): Single<UploadResponse> {
        return service.uploadAddressContent(
            token,
            user,
            verificationType,
            documentNumber,
            documentExpiryDate,
            userFile
        ).map { response ->
            mapper.map(response)
        }
    }

    /**
     * Identity documents use the same argument order as the other two uploads.
     */
    override fun uploadIdContent(
        token: String,
        user: RequestBody,
        verificationType: RequestBody,
        documentNumber: RequestBody,
        documentExpiryDate: RequestBody,
        userFile: MultipartBody.Part
    ): Single<UploadResponse> {
        return service.uploadIdContent(
            token,
            user,
            verificationType,
            documentNumber,
            documentExpiryDate,
            userFile
        ).map { response ->
            mapper.map(response)
        }
    }

}
