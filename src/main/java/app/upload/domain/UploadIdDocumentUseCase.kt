/*
 * Runs an ID-document upload as a single-result use case. A caller fills Params, and
 * buildUseCaseObservable hands all six fields to DocumentUploadSource.uploadIdContent, returning
 * that stream unchanged. The SchedulerProvider passes straight to the SingleUseCase base, and this
 * class never reads it. Apart from the repository method it calls, the flow matches the address
 * and income uploads.
 */
package app.upload.domain

import documents.DocumentUploadSource
import okhttp3.RequestBody
import okhttp3.MultipartBody
import app.provider.SchedulerProvider
import uploaddata.UploadResponse
import app.usecase.SingleUseCase

/**
 * Besides its constructor arguments the class keeps no fields, so every build depends only on the
 * Params it receives.
 */
class UploadIdDocumentUseCase(
    private val repository: DocumentUploadSource,
    postExecutionThread: SchedulerProvider
) : SingleUseCase<UploadResponse, UploadIdDocumentUseCase.Params>(postExecutionThread) {

    /**
     * Missing params fail with IllegalArgumentException before repository.uploadIdContent is called,
     * so no request goes out.
     */
    override fun buildUseCaseObservable(params: Params?) = when {
        // Named arguments matter here because the four RequestBody values have the same type and
        // could be swapped without a compile error.
        params != null -> repository.uploadIdContent(
            token = params.token,
            user = params.user,
            verificationType = params.verificationType,
            documentNumber = params.documentNumber,
            documentExpiryDate = params.documentExpiryDate,
            userFile = params.userFile
        )
        else -> throw IllegalArgumentException("Please supply params for uploadId")
    }

    /**
     * The fields match the named parameters of uploadIdContent one for one. A field added here
     * also needs its matching argument in buildUseCaseObservable, or the repository call will not
     * receive it.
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
             * No validation happens here. An empty RequestBody or a mismatched file part is
             * carried through to the repository exactly as supplied.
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
