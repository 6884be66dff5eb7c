/*
 * Declares three Retrofit multipart POST calls to the same relative path with the same six
 * parameters, so every request has the same shape and only the values the caller supplies tell
 * them apart. Each returns a Single that emits one UploadResponseEntity or the request's error.
 */
package app.network

import app.upload.UploadResponseEntity
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Uploads a customer's document: the text parts name the customer and the document, the file goes
 * in the user_file part. The code names no path; "documents/" on base_url_upload is this build's choice.
 */
interface DocumentUploadService {
    /**
     * The token is sent verbatim as the Authorization header, and the file part must carry its own
     * form name, since none is given here.
     */
    @Multipart
    @POST("documents/")
    fun uploadIdContent(@Header("Authorization") token: String, @Part("user") user: RequestBody,
                        @Part("verification_type") verificationType: RequestBody, @Part("document_number") documentNumber: RequestBody,
                        @Part("document_expiry_date") documentExpiryDate: RequestBody, @Part userFile: MultipartBody.Part): Single<UploadResponseEntity>

    /**
     * Differs from uploadIdContent only by name.
     */
    @Multipart
    @POST("documents/")
    fun uploadAddressContent(@Header("Authorization") token: String, @Part("user") user: RequestBody,
                             @Part("verification_type") verificationType: RequestBody, @Part("document_number") documentNumber: RequestBody,
                             @Part("document_expiry_date") documentExpiryDate: RequestBody, @Part userFile: MultipartBody.Part): Single<UploadResponseEntity>

    /**
     * Also identical in request shape to uploadIdContent.
     */
    @Multipart
    @POST("documents/")
    fun uploadIncomeContent(@Header("Authorization") token: String, @Part("user") user: RequestBody,
                            @Part("verification_type") verificationType: RequestBody, @Part("document_number") documentNumber: RequestBody,
                            @Part("document_expiry_date") documentExpiryDate: RequestBody, @Part userFile: MultipartBody.Part): Single<UploadResponseEntity>
}
