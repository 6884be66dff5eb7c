package app.data.repository

import app.auth.api.SignInRepository
import app.mapper.auth.LoginMapper
import app.network.AuthService
import auth.AuthResponse
import auth.SignIn
import io.reactivex.Single

class SignInRepositoryImpl(
    private val service: AuthService,
    private val mapper: LoginMapper
) : SignInRepository {

    /**
     * Calls service.login with the mapped body and converts its reply with mapper.toTokens.
     */
    override fun signIn(body: SignIn): Single<AuthResponse> {

        return service.login(mapper.toEntity(body)).map { mapper.toTokens(it) }
    }
}
