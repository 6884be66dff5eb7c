package app.network

import app.auth.model.RefreshEntity
import app.auth.model.SignInEntity
import app.auth.model.AuthResponseEntity
import u5.j_2
import w7.a_2
import w7.o_2

/**
 * Neither call takes an authorization argument because both obtain tokens. AuthInterceptor posts
 * to the same "refresh/" path with its own request.
 */
interface AuthService {
    @o_2("login/")
    fun login(@a_2 signInEntity: SignInEntity): j_2<AuthResponseEntity>
    @o_2("refresh/")
    fun refresh(@a_2 recoveryEmail: RefreshEntity): j_2<AuthResponseEntity>
}
