package app.data.repository

import app.auth.api.TokenRefreshRepository
import app.mapper.auth.RefreshTokenMapper
import app.network.AuthService
import auth.AuthResponse
import auth.Refresh
import io.reactivex.Single

class TokenRefreshRepositoryImpl(
    private val service: AuthService,
    private val mapper: RefreshTokenMapper
) : TokenRefreshRepository {

    /**
     * Maps the Refresh body to an entity, calls service.refresh and converts the reply with
     * mapper.toTokens.
     */
    override fun refresh(body: Refresh): Single<AuthResponse> {

        return service.refresh(mapper.toEntity(body)).map { mapper.toTokens(it) }
    }
}
