package zendetro

import app.beneficiary.BeneficiaryList
import app.beneficiary.BeneficiaryRequest
import app.beneficiary.BeneficiaryResponse

import app.beneficiary2.BeneficiaryDomainMapper
import app.beneficiary2.BeneficiaryListMapper

import app.network.AgentServiceV3

import zendetro.repository.ZendetroRepository

import io.reactivex.Single

/**
 * Every call passes token as auth and code as the account code. The service result goes
 * through the lambda given to map, which calls a mapper.
 */
class ZendetroRepositoryImpl(
    private val service: AgentServiceV3,
    private val listMapper: BeneficiaryListMapper,
    private val mapper: BeneficiaryDomainMapper
) : ZendetroRepository {

    /**
     * The list result goes through listMapper, while the single-beneficiary calls use mapper.
     */
    override fun getBreadwinners(
        token: String,
        code: String
    ): Single<BeneficiaryList> {
        return service
            .getZendetroBeneficiaries(
                auth = token,
                code = code
            )
            .map { listMapper.map(it) }
    }

    override fun getZendetro(
        token: String,
        code: String,
        beneficiaryID: String
    ): Single<BeneficiaryResponse> {
        return service
            .getZendetroBeneficiary(
                auth = token,
                code = code,
                beneficiaryID = beneficiaryID
            ).map { mapper.toBody(it) }
    }

    /**
     * The request is turned into a body with mapper.toDomain before sending, and the reply goes back
     * through mapper.toBody.
     */
    override fun createZendetro(
        token: String,
        code: String,
        body: BeneficiaryRequest
    ): Single<BeneficiaryResponse> {
        return service
            .createZendetroBeneficiary(
                auth = token,
                code = code,
                body = mapper.toDomain(body)
            ).map { mapper.toBody(it) }
    }

    override fun updateZendetro(
        token: String,
        code: String,
        beneficiaryID: String,
        body: BeneficiaryRequest
    ): Single<BeneficiaryResponse> {
        return service
            .updateZendetroBeneficiary(
                auth = token,
                code = code,
                beneficiaryID = beneficiaryID,
                body = mapper.toDomain(body)
            ).map { mapper.toBody(it) }
    }
}
