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
     * Calls service.signIn with the mapped body and converts its reply with mapper.mapToDomain.
     */
    override fun resetPassword(body: SignIn): Single<AuthResponse> {

        return service.signIn(mapper.mapToEntity(body)).c { mapper.mapToDomain(it) }
    }
}
