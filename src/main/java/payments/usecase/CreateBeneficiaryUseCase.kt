package payments.usecase

import app.beneficiary.BeneficiaryRequest
import app.beneficiary.BeneficiaryResponse
import app.provider.SchedulerProvider
import app.usecase.SingleUseCase
import zendetro.repository.ZendetroRepository
import io.reactivex.Single

/**
 * Code Submission UseCase
 *
 * Submits the Beneficiary Token, Code, and request body payload
 * and obtains the BeneficiaryResponse payload
 *
 * @property repository - for invocation of the repository APIs
 */
class CreateBeneficiaryUseCase(
        private val repository: ZendetroRepository,
        postExecutionThread: SchedulerProvider
) : SingleUseCase<BeneficiaryResponse, CreateBeneficiaryUseCase.CreateBeneficiaryParams>(postExecutionThread) {

    /**
     * Code to be submitted by the SingleUseCase
     */
    override fun buildUseCaseObservable(
            params: CreateBeneficiaryParams?
    ): Single<BeneficiaryResponse> =
            if (params != null) {
                // The arguments are forwarded in the order token, code, body, matching the
                // createZendetro signature.
                repository.createZendetro(params.token, params.code, params.body)
            }
            else throw IllegalArgumentException(
                    "Token, Code and Body params cannot be null"
            )


    /**
     * Parameters to be submitted to the code
     * @property token - authentication
     * @property code - beneficiary code
     * @property body - request body for the Beneficiary
     */
    class CreateBeneficiaryParams(
            val token: String,
            val code : String,
            val body : BeneficiaryRequest
    ) {

        //we create a companion method to facilitate the instantiation
        companion object {
            /**
             * This is equivalent to calling the constructor directly.
             */
            fun create(
                    token: String,
                    code: String,
                    body: BeneficiaryRequest
            ) = CreateBeneficiaryParams(
                    token,
                    code,
                    body
            )
        }

        // Equality compares token, code and body, so two params built from the same values are
        // equal. The body comparison relies on BeneficiaryRequest's own equals.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CreateBeneficiaryParams) return false

            if (token != other.token) return false
            if (code != other.code) return false
            if (body != other.body) return false

            return true
        }

        // This hashes the same three fields as equals, with multiplier 31, so equal params hash
        // equally. Keep both in step when adding a field.
        override fun hashCode(): Int {
            var result = token.hashCode()
            result = 31 * result + code.hashCode()
            result = 31 * result + body.hashCode()
            return result
        }

        // The output contains the token and code verbatim.
        override fun toString(): String {
            return "Params(" +
                    "token=$token, " +
                    "code=$code, " +
                    "body=$body" +
                    ")"
        }
    }
}
