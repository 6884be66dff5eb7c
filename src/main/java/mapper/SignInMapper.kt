package mapper

import auth.AuthResponse
import auth.SignIn
import auth3.AuthResponseView
import auth3.SignInView

/**
 * Maps the login form to the sign-in request, and the tokens it answers back to the view.
 */
class SignInMapper {

    fun map(from: SignInView): SignIn = SignIn(from.username, from.password, from.remember_me)

    fun map(from: AuthResponse): AuthResponseView = AuthResponseView(from.access, from.refresh)
}
