package app.auth.api

import auth.PassResetByEmailResponse
import auth.PasswordResetByEmailInit
import auth.PasswordResetBySMS
import auth.PasswordResetBySMSInit
import u5.j_2

/**
 * All three calls return PassResetByEmailResponse; only submitVerification also takes a token.
 */
interface AuthService {
  fun submitVerification(
      token: String,
      body: PasswordResetBySMS
  ): j_2<PassResetByEmailResponse>

  fun submitProfile(
      body: PasswordResetByEmailInit
  ): j_2<PassResetByEmailResponse>

  fun submitAddress(
      body: PasswordResetBySMSInit
  ): j_2<PassResetByEmailResponse>
}
