/*
 * Fetches, creates and updates Zendetro beneficiaries through AgentServiceV3 and turns each
 * service result into a domain object. Lists go through BeneficiaryListMapper, and single
 * beneficiaries go through BeneficiaryDomainMapper, which also converts request bodies into
 * entities before create and update calls. Service errors pass through unchanged, because RxJava's
 * map only runs on a successful result.
 */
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
 * Every call passes token as authorization and code as customerNumber. The service result goes
 * through the lambda given to map, which calls a mapper.
 */
class ZendetroRepositoryImpl(
    private val service: AgentServiceV3,
    private val listMapper: BeneficiaryListMapper,
    private val mapper: BeneficiaryDomainMapper
) : ZendetroRepository {

    override fun getBeneficiaries(
        token: String,
        code: String
    ): Single<BeneficiaryList> {
        // This is the only method that uses listMapper; the other three map a single beneficiary.
        return service
            .getZendetroBeneficiaries(
                authorization = token,
                customerNumber = code
            )
            .map { listMapper.mapToDomain(it) }
    }

    override fun getZendetro(
        token: String,
        code: String,
        beneficiaryID: String
    ): Single<BeneficiaryResponse> {
        return service
            .getZendetroBeneficiary(
                authorization = token,
                customerNumber = code,
                beneficiaryID = beneficiaryID
            ).map { mapper.mapToDomain(it) }
    }

    override fun createZendetro(
        token: String,
        code: String,
        body: BeneficiaryRequest
    ): Single<BeneficiaryResponse> {
        // toEntity runs while the call arguments are built, so a failure in that conversion throws
        // here rather than arriving as an error on the Single.
        return service
            .createZendetroBeneficiary(
                authorization = token,
                customerNumber = code,
                beneficiaryRequest = mapper.toEntity(body)
            ).map { mapper.mapToDomain(it) }
    }

    override fun updateZendetro(
        token: String,
        code: String,
        beneficiaryID: String,
        body: BeneficiaryRequest
    ): Single<BeneficiaryResponse> {
        // As in create, the body is converted first, and beneficiaryID selects the record to
        // update.
        return service
            .updateZendetroBeneficiary(
                authorization = token,
                customerNumber = code,
                beneficiaryID = beneficiaryID,
                beneficiaryRequest = mapper.toEntity(body)
            ).map { mapper.mapToDomain(it) }
    }
}
