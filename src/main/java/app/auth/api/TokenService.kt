package app.auth.api

import auth.AuthResponse
import auth.Refresh
import io.reactivex.Single

interface TokenService {
  /**
   * Sends a Refresh body and returns an AuthResponse.
   */
  fun signIn(
      body: Refresh
  ): Single<AuthResponse>
}
