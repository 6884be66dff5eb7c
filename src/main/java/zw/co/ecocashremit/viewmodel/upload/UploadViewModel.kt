/*
 * Turns a document upload request into LOADING, SUCCESS and ERROR states on one LiveData that this
 * ViewModel owns. upload wraps the text fields as text/plain request bodies and the file as a
 * part, then sets LOADING. It hands them to one of three use cases, chosen by section ordinal,
 * each run with a fresh UploadObserver. The inner observer writes the mapped result or an error
 * message back into that same LiveData, so every call returns one object and observers see only
 * the latest state. onCleared calls dispose on all three use cases.
 */
package zw.co.ecocashremit.viewmodel.upload

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.squareup.moshi.Moshi
import io.reactivex.observers.DisposableSingleObserver
import uploaddata.UploadResponse
import document.UploadResultMapper
import retrofit2.HttpException
import app.error.ErrorResponse
import okhttp3.MediaType
import okhttp3.RequestBody
import uploadview.UploadResult
import app.upload.domain.UploadIncomeDocumentUseCase
import app.upload.domain.UploadAddressDocumentUseCase
import app.upload.domain.UploadIdDocumentUseCase
import resource.Resource
import app.common.createFilePart
import zw.co.ecocashremit.state.ResourceState
import zw.co.ecocashremit.ui.customer.registration.SectionsIdentifier

class UploadViewModel(
    private val uploadIdContent: UploadIdDocumentUseCase,
    private val uploadAddressContent: UploadAddressDocumentUseCase,
    private val uploadIncomeContent: UploadIncomeDocumentUseCase,
    private val mapper: UploadResultMapper
) : ViewModel() {

    /**
     * Each upload call returns this same instance rather than a new one, so a later upload's
     * states replace an earlier one's.
     */
    private val resultLiveData: MutableLiveData<Resource<UploadResult>> = MutableLiveData()
    private val moshi = Moshi.Builder().build()
    /**
     * Built once and reused by UploadObserver.onError to parse HTTP error bodies into
     * ErrorResponse.
     */
    private val errorAdapter = moshi.adapter(ErrorResponse::class.java)



    /**
     * If any of the six nullable arguments is null, nothing is sent and no new value is posted.
     * The caller just gets the LiveData back with whatever state it last held.
     */
    fun upload(
        token: String?,
        user: String?,
        verificationType: String?,
        documentNumber: String?,
        documentExpiryDate: String?,
        userFilePath: String?, ordinal: Int
    ): LiveData<Resource<UploadResult>> {
        if (token != null && user != null && verificationType != null && documentNumber != null && documentExpiryDate != null && userFilePath != null) {
            val imagePart = createFilePart(userFilePath)
            var usr = RequestBody.create(MediaType.parse("text/plain"), user)
            val verification = RequestBody.create(MediaType.parse("text/plain"), verificationType)
            val documentNum = RequestBody.create(MediaType.parse("text/plain"), documentNumber)
            val documentExpiry = RequestBody.create(MediaType.parse("text/plain"), documentExpiryDate)
            // LOADING is set before the use case runs, so it reaches observers ahead of the
            // observer's SUCCESS or ERROR.
            resultLiveData.value = Resource(ResourceState.LOADING, null, null)
            // Pick the upload use case matching the section's ordinal; unknown sections upload nothing
            when(ordinal){
                // The Int is compared with enum ordinals. PROOF_ID, WORK_PERM and PROOF_SELFIE
                // share the ID document use case; PROOF_RES uses the address one and PROOF_INCOME
                // the income one.
                SectionsIdentifier.PROOF_ID.ordinal -> {
                    // A new observer is made per call, because a DisposableSingleObserver instance
                    // is meant for one subscription only.
                    uploadIdContent.execute(UploadObserver(),
                        UploadIdDocumentUseCase.Params.create(token,
                            usr, verification, documentNum, documentExpiry, imagePart))
                }
                SectionsIdentifier.WORK_PERM.ordinal -> {
                    uploadIdContent.execute(UploadObserver(),
                        UploadIdDocumentUseCase.Params.create(token,
                            usr, verification, documentNum, documentExpiry, imagePart))
                }
                SectionsIdentifier.PROOF_RES.ordinal -> {
                    uploadAddressContent.execute(UploadObserver(),
                        UploadAddressDocumentUseCase.Params.create(token,
                            usr, verification, documentNum, documentExpiry, imagePart))
                }
                SectionsIdentifier.PROOF_INCOME.ordinal -> {
                    uploadIncomeContent.execute(UploadObserver(),
                        UploadIncomeDocumentUseCase.Params.create(token,
                            usr, verification, documentNum, documentExpiry, imagePart))
                }
                SectionsIdentifier.PROOF_SELFIE.ordinal -> {
                    uploadIdContent.execute(UploadObserver(),
                        UploadIdDocumentUseCase.Params.create(token,
                            usr, verification, documentNum, documentExpiry, imagePart))
                }
            }

    }
        return resultLiveData
    }

    /**
     * dispose is called on all three use cases, including those that were never executed.
     */
    override fun onCleared() {
        super.onCleared()
        uploadIdContent.dispose()
        uploadAddressContent.dispose()
        uploadIncomeContent.dispose()
    }

    /**
     * It is inner so it can write to resultLiveData and use the enclosing ViewModel's mapper and
     * errorAdapter.
     */
    inner class UploadObserver : DisposableSingleObserver<UploadResponse>() {
        override fun onSuccess(t: UploadResponse) {
            // The response is converted through mapper before it is published, and the message
            // slot stays null.
            resultLiveData.value = Resource(ResourceState.SUCCESS, mapper.toUploadResult(t), null)
        }

        override fun onError(e: Throwable) {
            // Only HTTP errors have a body to parse. Any other Throwable goes straight to its
            // localizedMessage, which may itself be null.
            if (e is HttpException) {
                val body = e.response()?.errorBody()
                try {
                    // A missing body, unreadable body, unparseable JSON or a body that parses to
                    // null or has neither list falls to the catch and the generic message.
                    val errorResponse = errorAdapter.fromJson(body!!.string())
                    errorResponse!!.apply {
                        // The errors list takes priority over non_field_errors, and only the first
                        // entry is shown.
                        if (errors != null) {
                            // Example: if errors holds entries with details "Expired" and
                            // "Blurry", the message is "Expired". An empty errors list throws on
                            // index 0 and ends in the generic message.
                            resultLiveData.value =
                                Resource(
                                    ResourceState.ERROR, null,
                                    errors!![0].detail
                                )
                        } else {
                            // This branch is reached only when errors is null. non_field_errors
                            // must then be non-null and non-empty, or the catch supplies the
                            // generic text.
                            resultLiveData.value =
                                Resource(
                                    ResourceState.ERROR, null,
                                    non_field_errors!![0]
                                )
                        }
                    }
                } catch (exception: Exception) {
                    resultLiveData.value = Resource(
                        ResourceState.ERROR, null,
                        "It seems something went wrong in issuing this request"
                    )
                }
            } else {
                resultLiveData.value =
                    Resource(ResourceState.ERROR, null, e.localizedMessage)
            }
        }
    }
}
