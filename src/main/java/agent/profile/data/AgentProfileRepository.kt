/*
 * Implements AccountApi by fetching the profile for a token from the v3 service, then converting
 * the single result through ProfileMapper.
 */
package agent.profile.data

import app.network.AgentServiceV3
import app.profile.mapper.ProfileMapper
import account.api.AccountApi
import profile.ProfileResponse
import io.reactivex.Single

class AgentProfileRepository(
  private val service: AgentServiceV3,
  private val mapper: ProfileMapper
) : AccountApi {
  override fun fetchAccount(token: String): Single<ProfileResponse> {
    return service.getProfile(token)
      .map { mapper.map(it) }
  }
}
