package app.network

import u5.j_2
import w7.a_2
import w7.k_2
import w7.o_2
import w7.p_2
import w7.s_2
import zw.co.ecocashremit.data.model.auth.PassResetByEmailResponseEntity
import zw.co.ecocashremit.data.model.auth.PasswordResetByEmailInitEntity
import zw.co.ecocashremit.data.model.auth.PasswordResetBySMSEntity
import zw.co.ecocashremit.data.model.auth.PasswordResetBySMSInitEntity

/**
 * No call takes an authorization argument because they run before sign-in. SMS reset has two
 * steps: request, then confirm with the token in the path. All three share one response type.
 */
interface ResetService {
    @k_2("Content-Type: application/vnd.api+json")
    @o_2("sms/passwords/")
    fun requestSmsReset(@a_2 body: PasswordResetBySMSInitEntity): j_2<PassResetByEmailResponseEntity>
    @k_2("Content-Type: application/vnd.api+json")
    @p_2("sms/passwords/{token}/")
    fun confirmSmsReset(@s_2("token") token: String, @a_2 body: PasswordResetBySMSEntity) : j_2<PassResetByEmailResponseEntity>
    @k_2("Content-Type: application/vnd.api+json")
    @o_2("email/passwords/")
    fun requestEmailReset(@a_2 body: PasswordResetByEmailInitEntity) : j_2<PassResetByEmailResponseEntity>
}
