/*
 * Submits a product change. buildUseCaseObservable passes the token, code and payload from Params
 * to ProductChangeService.requestProductChange and returns that Single unchanged. Params.create
 * builds the same object as the constructor.
 */
package verification

import adla.model.AdlaPayload
import adla.model.AdlaResponse
import app.provider.SchedulerProvider
import app.usecase.SingleUseCase
import beneficiary.api.ProductChangeService
import io.reactivex.Single

class SubmitProductChangeUseCase(
    private val repository: ProductChangeService,
    postExecutionThread: SchedulerProvider
) : SingleUseCase<AdlaResponse, SubmitProductChangeUseCase.Params?>(postExecutionThread) {
    override fun buildUseCaseObservable(params: Params?): Single<AdlaResponse> {
        // The type parameter allows null, so a missing Params throws IllegalArgumentException here
        // and the service is never called.
        params ?: throw IllegalArgumentException("where are my params bro or sis?")
        // All three values go to the service as given; nothing here checks or trims them.
        return repository.requestProductChange(params.token, params.code, params.payload)
    }

    data class Params constructor(
        val token: String,
        val code: String,
        val payload: AdlaPayload
    ) {
        companion object {
            fun create(
                token: String,
                code: String,
                payload: AdlaPayload
            ): Params {
                // No field is checked or normalised; this is equivalent to calling the
                // constructor.
                return Params(token, code, payload)
            }
        }
    }
}
