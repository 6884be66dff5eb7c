package app.auth.api

import auth.AuthResponse
import auth.SignIn
import io.reactivex.Single

interface SignInRepository {
  /**
   * Takes a SignIn body and returns the same AuthResponse type as TokenRefreshRepository.refresh.
   */
  fun signIn(
      body: SignIn
  ): Single<AuthResponse>
}
