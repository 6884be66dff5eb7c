/*
 * Starts three password-reset requests (by email, by SMS, and completing an SMS reset with a
 * token) and reports each as a Resource in a LiveData. Given a non-null body, each method posts
 * LOADING, maps the view body into the use case's type and runs the use case with a new inner
 * observer. That observer later writes SUCCESS with the mapped response, or ERROR with a message.
 * The pairing follows the code, not the field names: resetByEmail uses completeResetLiveData,
 * completeResetBySms uses emailResetLiveData, and resetBySms uses smsResetLiveData. All three
 * observers decode HTTP error bodies the same way.
 */
package zw.co.ecocashremit.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.error.ErrorResponse
import auth.PassResetByEmailResponse
import auth.usecase.PasswordResetRequestUseCase
import auth.usecase.PasswordResetSubmitUseCase
import auth.usecase.PasswordResetUseCase
import auth3.PassResetByEmailResponseView
import auth3.PasswordResetByEmailInitView
import auth3.PasswordResetBySMSInitView
import auth3.PasswordResetBySMSView
import com.squareup.moshi.Moshi
import mapper.ResetByEmailViewMapper
import mapper.ResetBySmsViewMapper
import io.reactivex.observers.DisposableSingleObserver
import retrofit2.HttpException
import resource.Resource
import zw.co.ecocashremit.state.ResourceState

class PasswordResetViewModel(
    private val resetPasswordByEmail: PasswordResetRequestUseCase,
    private val resetPasswordBySMS: PasswordResetSubmitUseCase,
    private val completePasswordResetBySMS: PasswordResetUseCase,
    private val passwordResetByEmailViewMapper: ResetByEmailViewMapper,
    private val passwordResetBySMSViewMapper: ResetBySmsViewMapper): ViewModel() {

    /**
     * Created once and shared by all three observers to decode HTTP error bodies into
     * ErrorResponse.
     */
    private val moshi = Moshi.Builder().build()
    private val errorAdapter = moshi.adapter(ErrorResponse::class.java)

    /**
     * Each holder is returned as the same instance on every call of its method, so an observer
     * also sees the results of later attempts.
     */
    private val completeResetLiveData = MutableLiveData<Resource<PassResetByEmailResponseView>>()
    private val smsResetLiveData = MutableLiveData<Resource<PassResetByEmailResponseView>>()
    private val emailResetLiveData = MutableLiveData<Resource<PassResetByEmailResponseView>>()

    fun completeResetBySms(
        token: String?,
        body: PasswordResetBySMSView?
    ): LiveData<Resource<PassResetByEmailResponseView>> {
        // A null body starts nothing and token is never read; with a non-null body, token must be
        // non-null, because !! throws a NullPointerException to the caller.
        body?.let {
            emailResetLiveData.value = Resource(ResourceState.LOADING)
            // This is the same holder that CompleteResetBySmsObserver writes, so the LOADING set
            // here is later replaced by that observer's result.
            completePasswordResetBySMS.execute(
                CompleteResetBySmsObserver(),
                PasswordResetUseCase.PasswordResetParams.create(
                    token!!,
                    passwordResetBySMSViewMapper.map(it))
            )
        }
        return emailResetLiveData
    }

    fun resetByEmail(body: PasswordResetByEmailInitView?): LiveData<Resource<PassResetByEmailResponseView>> {
        body?.let {
            // completeResetLiveData is the field that ResetByEmailObserver updates, so both sides
            // must change together.
            completeResetLiveData.value = Resource(ResourceState.LOADING)
            resetPasswordByEmail.execute(
                ResetByEmailObserver(),
                PasswordResetRequestUseCase.PasswordResetRequestParams.create(
                    passwordResetByEmailViewMapper.map(it))
            )
        }
        return completeResetLiveData
    }

    fun resetBySms(
        body: PasswordResetBySMSInitView?
    ): LiveData<Resource<PassResetByEmailResponseView>> {
        body?.let {
            smsResetLiveData.value = Resource(ResourceState.LOADING)
            // The SMS init body goes through passwordResetBySMSViewMapper, the same mapper that
            // completeResetBySms uses for its body.
            resetPasswordBySMS.execute(
                ResetBySmsObserver(),
                PasswordResetSubmitUseCase.PasswordResetSubmitParams.create(
                    passwordResetBySMSViewMapper.map(it))
            )
        }
        return smsResetLiveData
    }

    /**
     * Disposes all three use cases before the base cleanup; the observers are inner classes tied
     * to this ViewModel.
     */
    override fun onCleared() {
        resetPasswordByEmail.dispose()
        resetPasswordBySMS.dispose()
        completePasswordResetBySMS.dispose()
        super.onCleared()
    }

    inner class ResetByEmailObserver : DisposableSingleObserver<PassResetByEmailResponse>() {
        override fun onSuccess(t: PassResetByEmailResponse) {
            // Every flow maps its result through passwordResetByEmailViewMapper, since all three
            // use cases produce PassResetByEmailResponse.
            completeResetLiveData.value = Resource(ResourceState.SUCCESS, passwordResetByEmailViewMapper.map(t))
        }

        override fun onError(e: Throwable) {
            // Non-HTTP throwables report their own localizedMessage, which may be null.
            if (e !is HttpException) {
                completeResetLiveData.value = Resource(ResourceState.ERROR,
                    message = e.localizedMessage)
            } else {
                // The body can be read only once. A null body, malformed JSON, a body that parses
                // to null or has neither list, an empty list or a non-Error element falls to
                // the generic message.
                val errorBody = e.response()?.errorBody()
                try {
                    errorAdapter.fromJson(errorBody!!.string())!!.let {resp ->
                        if (resp.errors != null) {
                            // errors wins over non_field_errors and only index 0 is shown; for
                            // example, errors holding entries with details "Expired" and "Used"
                            // yields the message "Expired".
                            val error = resp.errors!![0]
                            completeResetLiveData.value = Resource(
                                ResourceState.ERROR,
                                message = error.detail
                            )
                        } else {
                            val error = resp.non_field_errors!![0]
                            completeResetLiveData.value = Resource(
                                ResourceState.ERROR,
                                message = error
                            )
                        }
                    }
                } catch (exception: Exception) {
                    // Any exception from reading or decoding the body ends here, so the caller
                    // gets this fixed text instead of parser details.
                    completeResetLiveData.value = Resource(
                        ResourceState.ERROR,
                        message = "It seems something went wrong in issuing this request"
                    )
                }
            }
        }
    }

    inner class ResetBySmsObserver : DisposableSingleObserver<PassResetByEmailResponse>() {
        override fun onSuccess(t: PassResetByEmailResponse) {
            // Mapped with the email mapper, like the other two observers.
            smsResetLiveData.value = Resource(ResourceState.SUCCESS, passwordResetByEmailViewMapper.map(t))
        }

        override fun onError(e: Throwable) {
            if (e !is HttpException) {
                smsResetLiveData.value = Resource(ResourceState.ERROR,
                    message = e.localizedMessage)
            } else {
                // Same decoding as ResetByEmailObserver; string() consumes the body, so it cannot
                // be read again.
                val errorBody = e.response()?.errorBody()
                try {
                    errorAdapter.fromJson(errorBody!!.string())!!.let {resp ->
                        if (resp.errors != null) {
                            val error = resp.errors!![0]
                            smsResetLiveData.value = Resource(
                                ResourceState.ERROR,
                                message = error.detail
                            )
                        } else {
                            // With errors null, the first non_field_errors string becomes the
                            // message; for example, "No account" gives "No account", while an
                            // empty list throws and falls to the generic text.
                            val error = resp.non_field_errors!![0]
                            smsResetLiveData.value = Resource(
                                ResourceState.ERROR,
                                message = error
                            )
                        }
                    }
                } catch (exception: Exception) {
                    smsResetLiveData.value = Resource(
                        ResourceState.ERROR,
                        message = "It seems something went wrong in issuing this request"
                    )
                }
            }
        }
    }

    inner class CompleteResetBySmsObserver : DisposableSingleObserver<PassResetByEmailResponse>(){
        override fun onSuccess(t: PassResetByEmailResponse) {
            // Writes emailResetLiveData, the holder that completeResetBySms returned.
            emailResetLiveData.value = Resource(ResourceState.SUCCESS, passwordResetByEmailViewMapper.map(t))
        }

        override fun onError(e: Throwable) {
            if (e !is HttpException) {
                emailResetLiveData.value = Resource(ResourceState.ERROR,
                    message = e.localizedMessage)
            } else {
                // Decoding works as in the other two observers: errors first, then
                // non_field_errors, then the generic message on any failure.
                val errorBody = e.response()?.errorBody()
                try {
                    errorAdapter.fromJson(errorBody!!.string())!!.let {resp ->
                        if (resp.errors != null) {
                            val error = resp.errors!![0]
                            emailResetLiveData.value = Resource(
                                ResourceState.ERROR,
                                message = error.detail
                            )
                        } else {
                            val error = resp.non_field_errors!![0]
                            emailResetLiveData.value = Resource(
                                ResourceState.ERROR,
                                message = error
                            )
                        }
                    }
                } catch (exception: Exception) {
                    // Fallback for a missing, unreadable or unexpected error body.
                    emailResetLiveData.value = Resource(
                        ResourceState.ERROR,
                        message = "It seems something went wrong in issuing this request"
                    )
                }
            }
        }
    }
}
