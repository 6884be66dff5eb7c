package app.data.repository

import app.auth.api.PasswordResetService
import app.mapper.auth.EmailPasswordResetMapper
import app.mapper.auth.SmsPasswordResetMapper
import app.network.ResetService
import auth.PassResetByEmailResponse
import auth.PasswordResetByEmailInit
import auth.PasswordResetBySMS
import auth.PasswordResetBySMSInit
import io.reactivex.Single

/**
 * Every reply, from SMS and email steps alike, is converted by mapEmailResponseToDomain into a
 * PassResetByEmailResponse.
 */
class PasswordResetRepositoryImpl(
    private val service: ResetService,
    private val passwordResetByEmailMapper: EmailPasswordResetMapper,
    private val passwordResetBySMSMapper: SmsPasswordResetMapper
): PasswordResetService {

    /**
     * Sends token unchanged alongside the SMS-mapped body to resetPasswordBySMS.
     */
    override fun submitVerification(token: String, body: PasswordResetBySMS): Single<PassResetByEmailResponse> {

        return service.resetPasswordBySMS(token, passwordResetBySMSMapper.toEntity(body))
            .c { passwordResetByEmailMapper.mapEmailResponseToDomain(it) }
    }

    /**
     * Calls initiatePasswordResetByEmail with the init entity.
     */
    override fun submitProfile(body: PasswordResetByEmailInit): Single<PassResetByEmailResponse> {

        return service.initiatePasswordResetByEmail(passwordResetByEmailMapper.toInitEntity(body))
            .c { passwordResetByEmailMapper.mapEmailResponseToDomain(it) }
    }

    /**
     * Calls initiatePasswordResetBySMS with the SMS init entity.
     */
    override fun submitAddress(body: PasswordResetBySMSInit): Single<PassResetByEmailResponse> {

        return service.initiatePasswordResetBySMS(passwordResetBySMSMapper.toInitEntity(body))
            .c { passwordResetByEmailMapper.mapEmailResponseToDomain(it) }
    }
}
