/*
 * Fetches the family-and-friends list from a start date and exposes it as a LiveData of Resource.
 * fetchFamily posts LOADING, starts the use case with a fresh FamilyObserver, and returns the same
 * LiveData each time. The observer forwards to handleFamilySuccess, which maps the paged response,
 * or to handleFamilyError, which derives an ERROR message. HTTP error bodies are read with a Moshi
 * adapter built for this ViewModel.
 */
package zw.co.ecocashremit.viewmodel.family

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import pririrel.PagedResponseMapper
import dalbetix.FamilyResponse
import app.error.ErrorResponse
import app.model.referral.FamilyAndFriendsResponseView
import io.reactivex.observers.DisposableSingleObserver
import resource.Resource
import referralusecase.FamilyUseCase
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import retrofit2.HttpException
import zw.co.ecocashremit.state.ResourceState

class FamilyViewModel(
    family: FamilyUseCase,
    mapper: PagedResponseMapper
) : ViewModel() {

    private val familyUseCase = family
    private val familyMapper = mapper
    private val familyLiveData = MutableLiveData<Resource<FamilyAndFriendsResponseView>>()
    private val moshi: Moshi = Moshi.Builder().build()
    private val errorAdapter: JsonAdapter<ErrorResponse> = moshi.adapter(ErrorResponse::class.java)
    /**
     * The expression-bodied callbacks forward straight to the private handlers; being inner gives
     * them access to familyLiveData.
     */
    inner class FamilyObserver : DisposableSingleObserver<FamilyResponse>() {

        override fun onSuccess(t: FamilyResponse) = handleFamilySuccess(t)

        override fun onError(e: Throwable) = handleFamilyError(e)
    }

    /**
     * Message order is: the first errors entry (its code for a password reset, otherwise its
     * detail), then the first non_field_errors entry, then the exception message. For instance, a
     * body of {non_field_errors: [Invalid date]} posts ERROR with Invalid date.
     */
    private fun handleFamilyError(e: Throwable) {
        when (e) {
            is HttpException -> {
                val body = e.response()?.errorBody()
                try {
                    // A missing body or malformed JSON throws here and the catch turns it into the
                    // generic message; an empty errors or non_field_errors list fails at index 0
                    // and is caught the same way.
                    val errorResponse = errorAdapter.fromJson(body!!.string())

                    if (errorResponse != null) {
                        val error = errorResponse.errors
                        if (error != null) {
                            // a required password reset is reported by its error code instead of its detail
                            if(error[0].code == "password_reset_needed"){
                                familyLiveData.setValue(
                                    Resource(
                                        ResourceState.ERROR,
                                        null,
                                        error[0].code
                                    )
                                )
                            }else{
                                familyLiveData.setValue(
                                    Resource(
                                        ResourceState.ERROR,
                                        null,
                                        error[0].detail
                                    )
                                )
                            }
                        } else {
                            val nonFieldErrorList = errorResponse.non_field_errors
                            if(nonFieldErrorList != null){
                                familyLiveData.setValue(
                                    Resource(
                                        ResourceState.ERROR,
                                        null,
                                        nonFieldErrorList[0]
                                    )
                                )
                            }else{
                                // Neither list is present, so Retrofit's HttpException message,
                                // such as HTTP 500 plus its status text, is shown.
                                familyLiveData.setValue(
                                    Resource(
                                        ResourceState.ERROR,
                                        null,
                                        e.localizedMessage
                                    )
                                )
                            }
                        }
                    }
                } catch (parseError: Exception) {
                    familyLiveData.setValue(
                        Resource(
                            ResourceState.ERROR,
                            null,
                            "It seems something went wrong in issuing this request"
                        )
                    )
                }
            }

            else -> {
                // failure
                familyLiveData.setValue(
                    Resource(
                        ResourceState.ERROR,
                        null,
                        e.localizedMessage
                    )
                )
            }
        }
    }

    /**
     * PagedResponseMapper turns the raw FamilyResponse into the view form, which is posted with
     * SUCCESS and no message.
     */
    private fun handleFamilySuccess(t: FamilyResponse) {
        familyLiveData.setValue(Resource(ResourceState.SUCCESS,
            familyMapper.map(t), null))
    }

    /**
     * Returning the shared LiveData lets the caller observe it right away; repeated calls return
     * the same instance, so an observer attached on each call would be added again.
     */
    fun fetchFamily(
        token: String,
        startDate: String
    ): LiveData<Resource<FamilyAndFriendsResponseView>> {
        familyLiveData.setValue(Resource(ResourceState.LOADING, null, null))
        familyUseCase.execute(
            FamilyObserver(),
            FamilyUseCase.Params.of(token, startDate)
        )
        return familyLiveData
    }

    /**
     * Disposes the family use case when the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        familyUseCase.dispose()
    }
}
