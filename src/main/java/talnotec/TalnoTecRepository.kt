/*
 * Answers address lookups by calling the network service and turning each returned entity into
 * domain AddressItems with the mapper. Lookup by id uses retrieveAddress, text search uses
 * findPCAPredictAddresses, and a failure in the service or the mapping reaches the subscriber as
 * an error of the returned Single.
 */
package talnotec

import address.AddressItemsMapper
import address2.AddressApi
import app.address.AddressItems
import app.network.BaseService
import io.reactivex.Single
import zw.co.ecocashremit.data.model.address.AddressItemsEntity

class TalnoTecRepository (private val service: BaseService, private val mapper: AddressItemsMapper): AddressApi {
    override fun getAddress(id: String): Single<AddressItems> {
        return service.retrieveAddress(id)
                .map { mapEntityFromRetrieve(it) }
    }

    /**
     * container is passed to the service unchanged.
     */
    override fun findAddress(
            text: String,
            country: String,
            container: String,
            limit: Int?
    ): Single<AddressItems> {
        // Search results go through the same mapper as an id lookup.
        return service.findPCAPredictAddresses(text, country, container)
                .map { mapEntityFromSearch(it) }
    }

    private fun mapEntityFromSearch(entity: AddressItemsEntity): AddressItems {
        return mapper.mapToDomain(entity)
    }

    /**
     * Does the same conversion as mapEntityFromSearch.
     */
    private fun mapEntityFromRetrieve(entity: AddressItemsEntity): AddressItems {
        return mapper.mapToDomain(entity)
    }
}
