/*
 * Describes password-reset requests as an interface, so callers depend only on these three
 * signatures and not on the service behind them. Each call returns an RxJava Single that delivers
 * one response or one error.
 */
package app.auth.api

import auth.PassResetByEmailResponse
import auth.PasswordResetByEmailInit
import auth.PasswordResetBySMS
import auth.PasswordResetBySMSInit
import io.reactivex.Single

/**
 * All three calls return PassResetByEmailResponse; only resetPasswordBySms also takes a token.
 */
interface PasswordResetRepository {
  fun resetPasswordBySms(
      token: String,
      body: PasswordResetBySMS
  ): Single<PassResetByEmailResponse>

  fun requestPasswordResetByEmail(
      body: PasswordResetByEmailInit
  ): Single<PassResetByEmailResponse>

  fun requestPasswordResetBySms(
      body: PasswordResetBySMSInit
  ): Single<PassResetByEmailResponse>
}
