/*
 * Runs an income-document upload as a single-result use case. Params carries a String token, four
 * prepared RequestBody parts and a MultipartBody.Part file. buildUseCaseObservable forwards these
 * to DocumentUploadSource.uploadIncomeContent and returns its stream as the result. The
 * SchedulerProvider is only given to the SingleUseCase base class.
 */
package app.upload.domain

import documents.DocumentUploadSource
import okhttp3.RequestBody
import okhttp3.MultipartBody
import app.provider.SchedulerProvider
import uploaddata.UploadResponse
import app.usecase.SingleUseCase

/**
 * repository is the single dependency this class calls, and no state is kept between calls to
 * buildUseCaseObservable.
 */
class UploadIncomeDocumentUseCase(
    private val repository: DocumentUploadSource,
    postExecutionThread: SchedulerProvider
) : SingleUseCase<UploadResponse, UploadIncomeDocumentUseCase.Params>(postExecutionThread) {

    /**
     * Passing null params throws IllegalArgumentException at build time, and
     * repository.uploadIncomeContent is never reached.
     */
    override fun buildUseCaseObservable(params: Params?) = when {
        // Each argument is named since the four RequestBody values share one type; swapping two
        // would still compile.
        params != null -> repository.uploadIncomeContent(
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
     * Each field maps to one named parameter of uploadIncomeContent. Renaming or adding a field
     * means updating the call in buildUseCaseObservable to match. All four text parts must already
     * be encoded as RequestBody values.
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
             * create is a thin wrapper around the constructor. It performs no checks, so any empty
             * or wrong part passes unchanged into the upload call.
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
