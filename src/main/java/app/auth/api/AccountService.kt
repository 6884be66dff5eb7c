package app.auth.api

import auth.AuthResponse
import auth.SignIn
import u5.j_2

interface AccountService {
  /**
   * Takes a SignIn body and returns the same AuthResponse type as TokenService.signIn.
   */
  fun resetPassword(
      body: SignIn
  ): j_2<AuthResponse>
}
