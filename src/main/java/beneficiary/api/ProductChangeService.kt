package beneficiary.api

import adla.model.AdlaPayload
import adla.model.AdlaResponse
import io.reactivex.Single

/**
 * The token and code are passed separately from the payload; the result arrives as a Single.
 */
interface ProductChangeService {
    fun requestProductChange(
        token: String,
        code: String,
        payload: AdlaPayload
    ): Single<AdlaResponse>
}
