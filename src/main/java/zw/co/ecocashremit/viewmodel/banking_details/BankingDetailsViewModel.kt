/*
 * Fetches and saves an agent's banking details, each with its own LiveData of Resource.
 * fetchBankingDetails and updateBankingDetails each post LOADING, run their use case with an inner
 * observer and return that LiveData. Both observers map a successful response to the view type. On
 * HTTP failure, both parse the error body with one shared Moshi adapter and choose a message in
 * the same order. Both use cases are disposed when the ViewModel is cleared.
 */
package zw.co.ecocashremit.viewmodel.banking_details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.banking.BankingDetails
import app.error.ErrorResponse
import app.usecase4.GetBankingDetailsUseCase
import app.usecase4.SaveBankingDetailsUseCase
import banking.BankingDetailsResponseView
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import retrofit2.HttpException
import bankingmapper.BankingDetailsMapper
import io.reactivex.observers.DisposableSingleObserver
import resource.Resource
import zw.co.ecocashremit.state.ResourceState.ERROR
import zw.co.ecocashremit.state.ResourceState.LOADING
import zw.co.ecocashremit.state.ResourceState.SUCCESS

class BankingDetailsViewModel(
    private val getAgentBankingDetails: GetBankingDetailsUseCase,
    private val saveBankingDetails: SaveBankingDetailsUseCase,
    private val mapper: BankingDetailsMapper
) : ViewModel() {

    /**
     * Holds fetch results. It is kept separate from updateState, so a save's outcome never
     * overwrites the loaded-details state.
     */
    private val detailsState =
        MutableLiveData<Resource<BankingDetailsResponseView>>()
    private val moshi = Moshi.Builder().build()
    /**
     * Shared by both observers to parse HTTP error bodies. It is created once with the ViewModel.
     */
    private val bankingAdapter: JsonAdapter<ErrorResponse> =
        moshi.adapter(ErrorResponse::class.java)
    private val updateState =
        MutableLiveData<Resource<BankingDetailsResponseView>>()

    fun fetchBankingDetails(
        token: String,
        agentCode: String
    ): LiveData<Resource<BankingDetailsResponseView>> {
        detailsState.value = Resource(LOADING, null, null)
        getAgentBankingDetails.execute(
            LoadObserver(),
            GetBankingDetailsUseCase.Params.create(token, agentCode)
        )
        // The same LiveData is returned on every call, so observers from earlier calls also see
        // this fetch's states.
        return detailsState
    }

    fun updateBankingDetails(
        token: String,
        agentCode: String,
        body: BankingDetails
    ): LiveData<Resource<BankingDetailsResponseView>> {
        // LOADING is posted before the save starts. Like the fetch, every call reuses and returns
        // the same updateState.
        updateState.value = Resource(LOADING, null, null)
        saveBankingDetails.execute(
            UpdateObserver(),
            SaveBankingDetailsUseCase.Params.create(token, agentCode, body)
        )
        return updateState
    }

    /**
     * Writes only to updateState. Its choice of error message matches LoadObserver step for step.
     */
    inner class UpdateObserver :
        DisposableSingleObserver<app.model.banking.BankingDetailsResponse>() {
        override fun onSuccess(t: app.model.banking.BankingDetailsResponse) {
            updateState.value =
                Resource(
                    SUCCESS,
                    mapper.toBankingDetailsView(t),
                    null
                )
        }

        override fun onError(e: Throwable) {
            if (e is HttpException) {
                // Reports the first message of the API's error body
                val errorResp = e.response()?.errorBody()
                try {
                    // A missing body fails the !! and malformed JSON makes fromJson throw. Both
                    // cases end in the catch with the fixed message.
                    val error = bankingAdapter.fromJson(errorResp!!.string())
                    if (error != null) {
                        val errors = error.errors
                        val nonError = error.non_field_errors
                        if (errors != null) {
                            // When the first error's code is password_reset_needed, that code
                            // string itself is reported instead of the detail. Any other code
                            // reports its detail text. An empty errors list throws on [0] and ends
                            // in the catch.
                            val msg =
                                if (errors[0].code == "password_reset_needed") errors[0].code
                                else errors[0].detail
                            updateState.value =
                                Resource(ERROR, null, msg)
                            return
                        }

                        // Checked only when errors is null, and posts the first non-field message.
                        if (nonError != null) {
                            updateState.value =
                                Resource(
                                    ERROR,
                                    null,
                                    nonError[0]
                                )
                            return
                        }
                        // With neither list present, falls back to the HTTP exception's own
                        // message.
                        updateState.value = Resource(ERROR, null, e.localizedMessage)
                    }
                } catch (exc: Exception) {
                    updateState.value =
                        Resource(
                            ERROR,
                            null,
                            "It seems something went wrong in issuing this request"
                        )
                }

            } else {
                // Failures that are not HttpException report the exception's message, which can be
                // null.
                updateState.value = Resource(ERROR, null, e.localizedMessage)
            }
        }

    }

    /**
     * Posts to detailsState. Its order is: first entry of the errors list (or the
     * password_reset_needed code), then the first non-field error, then the exception message. The
     * fixed text is used when the body cannot be read or parsed.
     */
    inner class LoadObserver :
        DisposableSingleObserver<app.model.banking.BankingDetailsResponse>() {
        override fun onSuccess(t: app.model.banking.BankingDetailsResponse) {
            detailsState.value =
                Resource(
                    SUCCESS,
                    mapper.toBankingDetailsView(t),
                    null
                )
        }

        override fun onError(e: Throwable) {
            if (e is HttpException) {
                // Reports the first message of the API's error body
                val errorResp = e.response()?.errorBody()
                try {
                    val error = bankingAdapter.fromJson(errorResp!!.string())
                    if (error != null) {
                        val errors = error.errors
                        val nonError = error.non_field_errors
                        if (errors != null) {
                            // Example: errors[0] with code password_reset_needed posts
                            // "password_reset_needed". With any other code, its detail is posted.
                            val msg =
                                if (errors[0].code == "password_reset_needed") errors[0].code
                                else errors[0].detail
                            detailsState.value =
                                Resource(ERROR, null, msg)
                            return
                        }

                        if (nonError != null) {
                            detailsState.value =
                                Resource(
                                    ERROR,
                                    null,
                                    nonError[0]
                                )
                            return
                        }
                        // Reached when the body parsed but held neither list.
                        detailsState.value = Resource(ERROR, null, e.localizedMessage)
                    }
                } catch (exc: Exception) {
                    detailsState.value =
                        Resource(
                            ERROR,
                            null,
                            "It seems something went wrong in issuing this request"
                        )
                }

            } else {
                detailsState.value = Resource(ERROR, null, e.localizedMessage)
            }
        }

    }

    /**
     * Releases both the fetch and the save use cases after the superclass cleanup.
     */
    override fun onCleared() {
        super.onCleared()
        getAgentBankingDetails.dispose()
        saveBankingDetails.dispose()
    }
}
