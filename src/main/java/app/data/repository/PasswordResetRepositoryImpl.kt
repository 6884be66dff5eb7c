package app.data.repository

import app.auth.api.PasswordResetRepository
import app.mapper.auth.EmailPasswordResetMapper
import app.mapper.auth.SmsPasswordResetMapper
import app.network.ResetService
import auth.PassResetByEmailResponse
import auth.PasswordResetByEmailInit
import auth.PasswordResetBySMS
import auth.PasswordResetBySMSInit
import io.reactivex.Single

/**
 * Every reply, from SMS and email steps alike, is converted by toModel into a
 * PassResetByEmailResponse.
 */
class PasswordResetRepositoryImpl(
    private val service: ResetService,
    private val passwordResetByEmailMapper: EmailPasswordResetMapper,
    private val passwordResetBySMSMapper: SmsPasswordResetMapper
): PasswordResetRepository {

    /**
     * Sends token unchanged alongside the SMS-mapped body to confirmSmsReset.
     */
    override fun resetPasswordBySms(token: String, body: PasswordResetBySMS): Single<PassResetByEmailResponse> {

        return service.confirmSmsReset(token, passwordResetBySMSMapper.toEntity(body))
            .map { passwordResetByEmailMapper.toModel(it) }
    }

    /**
     * Calls requestEmailReset with the init entity.
     */
    override fun requestPasswordResetByEmail(body: PasswordResetByEmailInit): Single<PassResetByEmailResponse> {

        return service.requestEmailReset(passwordResetByEmailMapper.toInitEntity(body))
            .map { passwordResetByEmailMapper.toModel(it) }
    }

    /**
     * Calls requestSmsReset with the SMS init entity.
     */
    override fun requestPasswordResetBySms(body: PasswordResetBySMSInit): Single<PassResetByEmailResponse> {

        return service.requestSmsReset(passwordResetBySMSMapper.toInitEntity(body))
            .map { passwordResetByEmailMapper.toModel(it) }
    }
}
