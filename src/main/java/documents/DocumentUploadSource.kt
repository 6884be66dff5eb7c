/*
 * Declares three upload calls with the same parameters: a token string, multipart text parts and
 * one file part, each returning the upload reply as a Single.
 */
package documents

import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import uploaddata.UploadResponse

/**
 * Sends one customer document: the proof of identity, of address or of income.
 */
interface DocumentUploadSource {
    /**
     * Because the three methods share one signature, only the method called tells which kind of
     * document is sent.
     */
    fun uploadIdContent(token: String, user: RequestBody, verificationType: RequestBody, documentNumber: RequestBody,
                        documentExpiryDate: RequestBody, userFile: MultipartBody.Part): Single<UploadResponse>

    fun uploadAddressContent(token: String, user: RequestBody, verificationType: RequestBody, documentNumber: RequestBody,
                             documentExpiryDate: RequestBody, userFile: MultipartBody.Part): Single<UploadResponse>

    fun uploadIncomeContent(token: String, user: RequestBody, verificationType: RequestBody, documentNumber: RequestBody,
                            documentExpiryDate: RequestBody, userFile: MultipartBody.Part): Single<UploadResponse>
}
