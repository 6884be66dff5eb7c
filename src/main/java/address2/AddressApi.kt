/*
 * Declares address lookups that return Single: fetch by id, or search text within a country.
 */
package address2

import app.address.AddressItems
import io.reactivex.Single

interface AddressApi {

    fun getAddress(id: String): Single<AddressItems>

    fun findAddress(
        text: String,
        country: String,
        container: String = "",
        limit: Int? = 10
    ): Single<AddressItems>
}
