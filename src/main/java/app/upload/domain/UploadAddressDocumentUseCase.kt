/*
 * Runs an address-document upload as a single-result use case. Params bundles a token, four
 * prepared RequestBody parts and one file part. buildUseCaseObservable passes them to
 * DocumentUploadSource.uploadAddressContent and returns that call's result. The SchedulerProvider
 * is only handed to the SingleUseCase base class and is not used here.
 */
package app.upload.domain

import documents.DocumentUploadSource
import okhttp3.RequestBody
import okhttp3.MultipartBody
import app.provider.SchedulerProvider
import uploaddata.UploadResponse
import app.usecase.SingleUseCase

/**
 * The only collaborator this class calls is repository, and it holds no mutable state between
 * builds.
 */
class UploadAddressDocumentUseCase(
    private val repository: DocumentUploadSource,
    postExecutionThread: SchedulerProvider)
    : SingleUseCase<UploadResponse, UploadAddressDocumentUseCase.Params>(postExecutionThread) {

    /**
     * Null params throw IllegalArgumentException while the stream is being built, so
     * uploadAddressContent is never called and no request is made.
     */
    override fun buildUseCaseObservable(params: Params?)= when{
        // Arguments are passed by name because four of them share the RequestBody type, and a
        // positional mix-up would compile silently.
        params != null -> repository.uploadAddressContent(
            token = params.token,
            user = params.user,
            verificationType = params.verificationType,
            documentNumber = params.documentNumber,
            documentExpiryDate = params.documentExpiryDate,
            userFile = params.userFile)
        else ->throw  IllegalArgumentException("Please supply params for uploadId")
    }

    /**
     * token is a plain String, but the other fields are already request parts. Callers must encode
     * the user, type, number and expiry values, and wrap the file, before creating Params.
     */
    data class Params(
        val token: String,
        val user: RequestBody,
        val verificationType: RequestBody,
        val documentNumber: RequestBody,
        val documentExpiryDate: RequestBody,
        val userFile: MultipartBody.Part
    ) {
        companion object Factory {
            /**
             * create only forwards each argument to the constructor by name and adds no checks or
             * defaults, so calling Params directly gives an identical object.
             */
            fun create(
                token: String,
                user: RequestBody,
                verificationType: RequestBody,
                documentNumber: RequestBody,
                documentExpiryDate: RequestBody,
                userFile: MultipartBody.Part
            ) = Params(
                token = token,
                user = user,
                verificationType = verificationType,
                documentNumber = documentNumber,
                documentExpiryDate = documentExpiryDate,
                userFile = userFile
            )
        }
    }
}
