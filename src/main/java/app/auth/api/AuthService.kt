package app.auth.api

import auth.PassResetByEmailResponse
import auth.PasswordResetByEmailInit
import auth.PasswordResetBySMS
import auth.PasswordResetBySMSInit
import io.reactivex.Single

/**
 * All three calls return PassResetByEmailResponse; only submitVerification also takes a token.
 */
interface AuthService {
  fun submitVerification(
      token: String,
      body: PasswordResetBySMS
  ): Single<PassResetByEmailResponse>

  fun submitProfile(
      body: PasswordResetByEmailInit
  ): Single<PassResetByEmailResponse>

  fun submitAddress(
      body: PasswordResetBySMSInit
  ): Single<PassResetByEmailResponse>
}
