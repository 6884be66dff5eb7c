package app.auth.api

import auth.AuthResponse
import auth.Refresh
import u5.j_2

interface TokenService {
  /**
   * Sends a Refresh body and returns an AuthResponse.
   */
  fun signIn(
      body: Refresh
  ): j_2<AuthResponse>
}
