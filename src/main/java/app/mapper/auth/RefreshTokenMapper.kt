/*
 * Wraps a refresh token into its request entity, and unpacks an auth response entity into access
 * and refresh tokens.
 */
package app.mapper.auth

import auth.AuthResponse
import auth.Refresh
import app.auth.model.AuthResponseEntity
import app.auth.model.RefreshEntity

class RefreshTokenMapper {

    fun toEntity(request: Refresh): RefreshEntity = RefreshEntity(request.refresh)

    fun toTokens(entity: AuthResponseEntity): AuthResponse {
        return AuthResponse(entity.access, entity.refresh)
    }
}
