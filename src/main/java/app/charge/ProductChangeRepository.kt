/*
 * Sends a product change request through the agent service and returns the mapped domain response,
 * with both mappers supplied by the constructor. Response mapping runs inside the Single, only
 * when the request emits a value.
 */
package app.charge

import adla.entity.AdlaResponseEntity
import adla.model.AdlaPayload
import adla.model.AdlaResponse
import app.mapper.DomainToEntityMapper
import app.mapper.EntityToDomainMapper
import app.network.AgentServiceV3
import beneficiary.api.ProductChangeService
import io.reactivex.Single

class ProductChangeRepository(private val service: AgentServiceV3,
                       private val requestMapper: DomainToEntityMapper,
                       private val responseMapper: EntityToDomainMapper)
    : ProductChangeService{

    override fun requestProductChange(
        token: String,
        code: String,
        payload: AdlaPayload
    ): Single<AdlaResponse> {
        // The payload is converted to its entity form before the request, and the returned entity
        // goes through mapResponse.
        return service.createProductChangeRequest(
            token,
            code,
            requestMapper.toEntity(payload)
        ).map(::mapResponse)
    }

    /**
     * Passed to map as a function reference, so an exception thrown by the mapper reaches
     * subscribers as an error of the Single.
     */
    private fun mapResponse(it: AdlaResponseEntity): AdlaResponse {
        return responseMapper.toDomain(it)
    }

}
