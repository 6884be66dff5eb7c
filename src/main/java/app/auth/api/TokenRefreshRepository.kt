/*
 * Exchanges a Refresh body for an AuthResponse, delivered as a single RxJava result.
 */
package app.auth.api

import auth.AuthResponse
import auth.Refresh
import io.reactivex.Single

interface TokenRefreshRepository {
  fun refresh(
      body: Refresh
  ): Single<AuthResponse>
}
