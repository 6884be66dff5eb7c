/*
 * Runs sign-in and token-refresh requests through their use cases and reports each outcome as a
 * Resource in a LiveData that the caller observes. Each public method first posts LOADING. It then
 * starts the use case with a new inner observer, which later replaces the value with SUCCESS and
 * the mapped response, or with ERROR and a message. Sign-in and refresh each keep their own
 * LiveData and return that same instance on every call, so a caller keeps seeing the results of
 * later requests. Sign-in failures that are HTTP responses are decoded from the JSON error body,
 * while refresh failures only carry the throwable's message.
 */
package zw.co.ecocashremit.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.error.ErrorResponse
import auth.AuthResponse
import auth.usecase.RefreshTokenUseCase
import auth.usecase.SignInUseCase
import auth3.AuthResponseView
import auth3.RefreshView
import auth3.SignInView
import com.squareup.moshi.Moshi
import mapper.RefreshTokenViewMapper
import mapper.SignInMapper
import io.reactivex.observers.DisposableSingleObserver
import retrofit2.HttpException
import resource.Resource
import zw.co.ecocashremit.state.ResourceState

class AuthViewModel(
    private val signInUser: SignInUseCase,
    private val refreshToken: RefreshTokenUseCase,
    private val signInMapper: SignInMapper,
    private val refreshTokenViewMapper: RefreshTokenViewMapper
): ViewModel() {

    /**
     * One holder per flow, created with the ViewModel and never replaced; only the matching inner
     * observer writes results into it.
     */
    private val signInLiveData = MutableLiveData<Resource<AuthResponseView>>()
    private val refreshLiveData = MutableLiveData<Resource<AuthResponseView>>()
    /**
     * Built once and reused by SignInObserver to decode HTTP error bodies into ErrorResponse.
     */
    private val moshi = Moshi.Builder().build()
    private val errorAdapter = moshi.adapter(ErrorResponse::class.java)

    fun refreshToken(body: RefreshView?): LiveData<Resource<AuthResponseView>>{
        // A null body starts no request and leaves the current value untouched, so the caller gets
        // the LiveData holding whatever it last held.
        body?.let {
            refreshLiveData.value = Resource(ResourceState.LOADING)
            // The view-side body is mapped into the use case's own type before the params are
            // built.
            refreshToken.execute(
                RefreshObserver(),
                RefreshTokenUseCase.RefreshTokenParams.create(refreshTokenViewMapper.map(it))
            )
        }
        return refreshLiveData
    }

    fun signIn(body: SignInView): LiveData<Resource<AuthResponseView>> {
        signInLiveData.value = Resource(ResourceState.LOADING)
        signInUser.execute(
            SignInObserver(),
            SignInUseCase.SignInParams.create(signInMapper.map(body))
        )
        return signInLiveData
    }

    /**
     * Releases both use cases when the ViewModel is cleared; the observers are inner classes that
     * hold a reference to this ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        signInUser.dispose()
        refreshToken.dispose()
    }

    inner class RefreshObserver : DisposableSingleObserver<AuthResponse>(){
        override fun onSuccess(t: AuthResponse) {
            // The response is mapped back to the view type by the same mapper that converted the
            // request body.
            refreshLiveData.value = Resource(ResourceState.SUCCESS, refreshTokenViewMapper.map(t))
        }

        override fun onError(e: Throwable) {
            // Unlike sign-in, HTTP error bodies are not decoded here; localizedMessage may be
            // null, which gives an ERROR with no message.
            refreshLiveData.value = Resource(ResourceState.ERROR,
                message = e.localizedMessage)
        }
    }

    inner class SignInObserver : DisposableSingleObserver<AuthResponse>(){
        override fun onSuccess(t: AuthResponse) {
            signInLiveData.value = Resource(ResourceState.SUCCESS, signInMapper.map(t))
        }
        
        override fun onError(e: Throwable) {
            // Only HTTP error responses carry a body worth decoding; any other throwable reports
            // its own localizedMessage, which may be null.
            if (e is HttpException) {
                val errorBody = e.response()?.errorBody()

                try {
                    // The error body can be read only once. Any failure here falls to the generic
                    // message below, including a missing body, a body that parses to null or has
                    // neither list, an empty list or a wrong element type.
                    errorAdapter.fromJson(errorBody!!.string())!!.let {
                        // errors takes precedence over non_field_errors, and only the first entry
                        // is shown.
                        if (it.errors != null) {
                            val error = it.errors!![0]
                            signInLiveData.value = Resource(
                                ResourceState.ERROR,
                                message = error.detail
                            )
                        } else {
                            // Example: with errors null and non_field_errors holding "Invalid
                            // PIN", the message is "Invalid PIN"; if errors instead held an entry
                            // whose detail is "Locked", that detail would be shown.
                            val error = it.non_field_errors!![0]
                            signInLiveData.value = Resource(
                                ResourceState.ERROR,
                                message = error
                            )
                        }
                    }
                } catch (exception: Exception) {
                    signInLiveData.value = Resource(
                        ResourceState.ERROR,
                        message = "It seems something went wrong in issuing this request"
                    )
                }
            } else {
                signInLiveData.value = Resource(
                    ResourceState.ERROR,
                    message = e.localizedMessage
                )
            }
        }
    }
}
