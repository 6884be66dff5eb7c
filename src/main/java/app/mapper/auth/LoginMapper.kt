/*
 * Turns a sign-in request into its entity, and an auth response entity into access and refresh
 * tokens, both by constructor position.
 */
package app.mapper.auth

import auth.AuthResponse
import auth.SignIn
import app.auth.model.AuthResponseEntity
import app.auth.model.SignInEntity

class LoginMapper {

    fun toEntity(login: SignIn): SignInEntity {
        return SignInEntity(login.username, login.password, login.remember_me)
    }

    fun toTokens(entity: AuthResponseEntity): AuthResponse {
        return AuthResponse(entity.access, entity.refresh)
    }

}
