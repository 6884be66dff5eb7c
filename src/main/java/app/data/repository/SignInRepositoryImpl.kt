package app.data.repository

import app.auth.api.AccountService
import app.mapper.auth.LoginMapper
import app.network.AuthService
import auth.AuthResponse
import auth.SignIn
import io.reactivex.Single

class SignInRepositoryImpl(
    private val service: AuthService,
    private val mapper: LoginMapper
) : AccountService {

    /**
     * Calls service.login with the mapped body and converts its reply with mapper.toTokens.
     */
    override fun resetPassword(body: SignIn): Single<AuthResponse> {

        return service.login(mapper.toEntity(body)).map { mapper.toTokens(it) }
    }
}
