package app.auth.api

import auth.AuthResponse
import auth.SignIn
import io.reactivex.Single

interface AccountService {
  /**
   * Takes a SignIn body and returns the same AuthResponse type as TokenService.signIn.
   */
  fun resetPassword(
      body: SignIn
  ): Single<AuthResponse>
}
