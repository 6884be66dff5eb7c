package app.data.repository

import app.auth.api.AccountService
import app.mapper.auth.LoginMapper
import app.network.AuthService
import auth.AuthResponse
import auth.SignIn
import u5.j_2

class SignInRepositoryImpl(
    private val service: AuthService,
    private val mapper: LoginMapper
) : AccountService {

    /**
     * Calls service.signIn with the mapped body and converts its reply with mapper.mapToDomain.
     */
    override fun resetPassword(body: SignIn): j_2<AuthResponse> {

        return service.signIn(mapper.mapToEntity(body)).c { mapper.mapToDomain(it) }
    }
}
