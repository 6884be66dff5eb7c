/*
 * Builds each network service client through ServiceFactory, reading its base URL from a string
 * resource via the given Context. Every builder passes isDebug = false, so the only thing that
 * differs between calls is the service interface and which base URL resource it uses. The
 * companion keeps no state of its own, so any reuse of a returned client is up to the caller.
 */
package app.di

import android.content.Context
import app.network.AgentService
import app.network.AgentServiceV3
import app.network.AuthService
import app.network.BaseService
import app.network.DocumentUploadService
import app.network.ResetService
import app.network.ServiceFactory
import zw.co.ecocashremit.za.production.R

abstract class NetworkServiceFactory {
  companion object {
    @JvmStatic
    fun getLegacyApi(context: Context): AgentService {
      return ServiceFactory.provideAgentService(
        isDebug = false,
        baseUrl = context.getString(R.string.base_url_v2)
      )
    }

    @JvmStatic
    fun getV3Api(context: Context): AgentServiceV3 {
      return ServiceFactory.provideAgentServiceV3(
        isDebug = false,
        baseUrl = context.getString(R.string.base_url_v3)
      )
    }

    @JvmStatic
    fun getAuthApi(context: Context): AuthService {
      return ServiceFactory.provideAuthService(
        isDebug = false,
        baseUrl = context.getString(R.string.base_url_auth)
      )
    }

      @JvmStatic
      fun getBaseApi(context: Context): BaseService {
        return ServiceFactory.provideBaseService(
                isDebug = false,
                baseUrl = context.getString(R.string.base_url)
        )
      }

    /**
     * Reads the same base_url_v3 resource as getV3Api but returns a ResetService, so both point at
     * one base URL through different interfaces.
     */
    @JvmStatic
    fun getV3AltApi(context: Context): ResetService {
      return ServiceFactory.provideResetService(
        isDebug = false,
        baseUrl = context.getString(R.string.base_url_v3)
      )
    }

    @JvmStatic
    fun getUploadApi(context: Context): DocumentUploadService {
      return ServiceFactory.provideUploadService(
        isDebug = false,
        baseUrl = context.getString(R.string.base_url_upload)
      )
    }
  }
}
