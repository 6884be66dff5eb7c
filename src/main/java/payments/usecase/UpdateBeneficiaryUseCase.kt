package payments.usecase

import app.beneficiary.BeneficiaryRequest
import app.beneficiary.BeneficiaryResponse
import app.provider.SchedulerProvider
import app.usecase.SingleUseCase
import zendetro.repository.ZendetroRepository
import io.reactivex.Single

/**
 * Beneficiary UseCase
 *
 * Fetches the Beneficiary for the given Token, Code,
 * Beneficiary ID and request body payload
 *
 * @property repository - for the invocation of repository APIs
 */
class UpdateBeneficiaryUseCase(
        private val repository: ZendetroRepository,
        postExecutionThread: SchedulerProvider
) : SingleUseCase<BeneficiaryResponse, UpdateBeneficiaryUseCase.BeneficiaryParams>(postExecutionThread) {

    /**
     * Code to be submitted by the SingleUseCase
     */
    override fun buildUseCaseObservable(params: BeneficiaryParams?): Single<BeneficiaryResponse> =
            if (params != null) {
                // The arguments are forwarded in the order token, code, beneficiaryId, body.
                repository.updateZendetro(
                        params.token,
                        params.code,
                        params.beneficiaryId,
                        params.body
                )
            }
            else {
                // A null params throws here, before the repository is called.
                throw IllegalArgumentException (
                        "Token, Code, BeneficiaryID and Body Params cannot be null"
                )
            }


    /**
     * Beneficiary Parameters
     * @property token - authentication token
     * @property code - Beneficiary code
     * @property beneficiaryId - identifier of the Beneficiary
     * @property body - Beneficiary request payload
     */
    class BeneficiaryParams {

        /**
         * The setters are private, so only code inside this class, such as create, can assign these
         * fields. Reading any of them before assignment throws UninitializedPropertyAccessException.
         */
        lateinit var token: String
            private set

        lateinit var code : String
            private set

        lateinit var beneficiaryId : String
            private set

        lateinit var body : BeneficiaryRequest
            private set

        companion object {
            fun create(token: String, code: String, beneficiaryId: String, body: BeneficiaryRequest) =
                    BeneficiaryParams().also {
                        it.token = token
                        it.code = code
                        it.beneficiaryId = beneficiaryId
                        it.body = body
                    }
        }

        /**
         * This reads all four lateinit fields, so comparing distinct instances with an unset field
         * throws instead of returning false.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BeneficiaryParams) return false

            if (token != other.token) return false
            if (code != other.code) return false
            if (beneficiaryId != other.beneficiaryId) return false
            if (body != other.body) return false

            return true
        }

        /**
         * This uses the same fields as equals, with multiplier 31. It also throws if any field is
         * unset.
         */
        override fun hashCode(): Int {
            var result = token.hashCode()
            result = 31 * result + code.hashCode()
            result = 31 * result + beneficiaryId.hashCode()
            result = 31 * result + body.hashCode()
            return result
        }

        /**
         * The "Params" label matches CreateBeneficiaryParams, so the two types print with the same name.
         */
        override fun toString(): String {
            return "Params(" +
                    "token=$token, " +
                    "code=$code, " +
                    "beneficiaryID=$beneficiaryId, " +
                    "body=$body" +
                    ")"
        }

    }
}
