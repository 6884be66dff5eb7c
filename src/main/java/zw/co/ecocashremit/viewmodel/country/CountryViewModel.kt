/*
 * Loads country lists and reports each load through one LiveData of Resource states. Both fetch
 * methods post LOADING, start a use case with a fresh CountryCallback and return the same
 * LiveData, so whichever request answers last decides what observers see. The callback maps a
 * success through CountryMapper. It turns a failure into an ERROR message, which for HTTP failures
 * is read from the JSON error body. Both use cases are disposed when the ViewModel is cleared.
 */
package zw.co.ecocashremit.viewmodel.country

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import countries.CountryMapper
import app.usecase2.GetSendingCountriesUseCase
import app.usecase2.GetAllCountriesUseCase
import app.error.ErrorResponse
import countrydomain.CountriesResponse
import io.reactivex.observers.DisposableSingleObserver
import app.model.countries.CountryList
import okhttp3.ResponseBody
import retrofit2.HttpException
import resource.Resource
import zw.co.ecocashremit.state.ResourceState

class CountryViewModel(
    private val getCountries: GetSendingCountriesUseCase,
    private val getAllCountries: GetAllCountriesUseCase,
    private val mapper: CountryMapper
) : ViewModel() {

    /**
     * Both fetch methods share this LiveData. It holds the latest state, so an observer that
     * attaches later still receives it.
     */
    private val result = MutableLiveData<Resource<CountryList>>()

    private val moshi = Moshi.Builder().build()
    // Parses the error bodies of failed requests
    private val adapter: JsonAdapter<ErrorResponse> = moshi.adapter<ErrorResponse>(ErrorResponse::class.java)

    /**
     * Posts LOADING before it starts the use case. setValue requires the main thread, so callers
     * must be on it. It returns the shared result rather than a new LiveData.
     */
    fun fetchAllCountries(token: String): LiveData<Resource<CountryList>> {
        result.value = Resource(ResourceState.LOADING, null, null)
        getAllCountries.execute(
                CountryCallback(),
                GetAllCountriesUseCase.Params.create(token)
        )
        return result
    }

    fun fetchCountries(token: String): LiveData<Resource<CountryList>> {
        result.value = Resource(ResourceState.LOADING, null, null)
        getCountries.execute(
                CountryCallback(),
                GetSendingCountriesUseCase.Params.create(token)
        )
        return result
    }

    /**
     * It is inner so it can write to the outer result, and one instance is created per request.
     */
    inner class CountryCallback() : DisposableSingleObserver<CountriesResponse>() {
        override fun onSuccess(t: CountriesResponse) {
            result.value = Resource(ResourceState.SUCCESS, mapper.toCountryList(t), null)
        }

        override fun onError(e: Throwable) {
            if (e is HttpException) {
                val error: ResponseBody? = e.response()?.errorBody()

                try {
                    val errorResponse: ErrorResponse? = adapter.fromJson(error!!.string())
                    errorResponse!!.apply {
                        errorResponse.errors?.let {
                            // Only the first entry's detail is shown. An empty list throws here
                            // and falls to the catch.
                            result.value = Resource(ResourceState.ERROR, null, it[0].detail)
                        }?:let {
                            // When neither list is present this throws, and the catch posts its
                            // message.
                            errorResponse.non_field_errors!!.let {
                                result.value = Resource(ResourceState.ERROR, null, it[0])
                            }
                        }
                    }
                } catch (ex: java.lang.Exception) {
                    // Any exception while reading or parsing the error body, including a null body,
                    // a null parse result or a body with neither list hitting !!, ends up as this
                    // fixed message.
                    result.value = Resource(ResourceState.ERROR, null, "It seems something went wrong in issuing this request")
                }

            } else {
                result.value = Resource(ResourceState.ERROR, null, e.localizedMessage)
            }
        }
    }

    override fun onCleared() {
        getCountries.dispose()
        getAllCountries.dispose()
        super.onCleared()
    }
}
