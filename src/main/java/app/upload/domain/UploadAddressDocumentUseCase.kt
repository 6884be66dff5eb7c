package app.upload.domain

import documents.DocumentUploadSource
import okhttp3.RequestBody as FormField
import okhttp3.MultipartBody
import app.provider.SchedulerProvider
import uploaddata.UploadResponse
import app.usecase.SingleUseCase

class UploadAddressDocumentUseCase(
    private val repository: DocumentUploadSource,
    postExecutionThread: SchedulerProvider)
    : SingleUseCase<UploadResponse, UploadAddressDocumentUseCase.Params>(postExecutionThread) {

    /**
     * Null params throw IllegalArgumentException while the observable is being built, so no upload
     * is attempted.
     */
    override fun buildUseCaseObservable(params: Params?)= when{
        // Arguments are passed by name because four of them share the FormField type, and a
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
     * Values are held as given until uploadFile; userFile is the multipart part sent as the file.
     */
    data class Params(
        val token: String,
        val user: FormField,
        val verificationType: FormField,
        val documentNumber: FormField,
        val documentExpiryDate: FormField,
        val userFile: MultipartBody.Part
    ) {
        /**
         * create only forwards to the constructor, also by name.
         */
        companion object Factory {
            fun create(
                token: String,
                user: FormField,
                verificationType: FormField,
                documentNumber: FormField,
                documentExpiryDate: FormField,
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
