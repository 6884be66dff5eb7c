package beneficiary.api

import adla.model.AdlaPayload
import adla.model.AdlaResponse
import io.reactivex.Single

/**
 * User and role codes are passed separately from the payload; the result arrives as an Observable.
 */
interface BeneficiaryService {
    fun createBeneficiary(
        setUserCode: String,
        setRoleCode: String,
        beneficiaryJsonObject: AdlaPayload
    ): Single<AdlaResponse>
}
