package address2

import app.address.AddressItems
import u5.j_2

interface AddressApi {

    fun getAddress(id: String): j_2<AddressItems>

    /**
     * Defaults let callers pass just text and country; limit defaults to 10.
     */
    fun findAddress(
        text: String,
        country: String,
        container: String = "",
        limit: Int? = 10
    ): j_2<AddressItems>
}
