/*
 * Declares the beneficiary calls, each returning an RxJava Single: list all for an account, fetch
 * one by ID, create one from a BeneficiaryRequest, and update one by ID. Every call takes the
 * token and the account code.
 */
package zendetro.repository

import app.beneficiary.BeneficiaryList
import app.beneficiary.BeneficiaryRequest
import app.beneficiary.BeneficiaryResponse
import io.reactivex.Single

/**
 * A customer's Zendetro beneficiaries, by account code.
 */
interface ZendetroRepository {

    fun getBeneficiaries(token: String, code: String): Single<BeneficiaryList>

    fun getZendetro(token: String, code: String, beneficiaryID: String): Single<BeneficiaryResponse>

    fun createZendetro(token: String, code: String, body: BeneficiaryRequest): Single<BeneficiaryResponse>

    fun updateZendetro(token: String, code: String, beneficiaryID: String, body: BeneficiaryRequest): Single<BeneficiaryResponse>
}
