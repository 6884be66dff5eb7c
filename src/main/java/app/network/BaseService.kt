package app.network

import u5.j_2
import w7.f_2
import w7.t_2
import zw.co.ecocashremit.data.model.address.AddressItemsEntity

interface BaseService {
    /**
     * These paths start with "/", so Retrofit resolves them from the host root rather than under
     * the base URL's path. Limit defaults to 10.
     */
    @f_2("/loqate/Capture/Interactive/Find/v1.00/json3.ws")
    fun findPCAPredictAddresses(@t_2("Text") input: String,
                                @t_2("Countries") country: String,
                                @t_2("Container") container: String = "",
                                @t_2("Limit") limit: Int? = 10
    ): j_2<AddressItemsEntity>

    @f_2("/loqate/Capture/Interactive/Retrieve/v1.00/json3.ws")
    fun retrieveAddress(
        @t_2("Id") id: String
    ): j_2<AddressItemsEntity>
}
