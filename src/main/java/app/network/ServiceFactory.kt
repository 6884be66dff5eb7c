package app.network

import java.util.concurrent.TimeUnit
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.m_2
import okhttp3.r_2
import retrofit2.o_2

/**
 * Each provide* call builds a new client and Retrofit instance, and nothing is cached between
 * calls.
 */
object ServiceFactory {
    private fun createAgentService(retrofit: o_2): AgentService = retrofit.b(AgentService::class.java)
    private fun createAgentServiceV3(retrofit: o_2): AgentServiceV3 = retrofit.b(AgentServiceV3::class.java)
    private fun createAuthService(retrofit: o_2): AuthService = retrofit.b(AuthService::class.java)
    private fun createBaseService(retrofit: o_2): BaseService = retrofit.b(BaseService::class.java)
    /**
     * Despite its name, this only adds App-Id. Token refresh lives in AuthInterceptor.
     */
    private fun createAuthInterceptor() = m_2 { chain -> appIdInterceptor(chain) }

    // Adds the App-Id header to every request
    private fun appIdInterceptor(chain: m_2.a_2): r_2 {
        val originalRequest = chain.a()
        val newRequest = originalRequest.h()
            .a("App-Id", "YOUR_APP_ID")
            .b()
        return chain.d(newRequest)
    }

    private fun createLoggingInterceptor(isDebug: Boolean): HttpLoggingInterceptor {
        val loggingInterceptor = HttpLoggingInterceptor()
        // Debug builds log full bodies and headers, including tokens. Otherwise nothing is logged.
        loggingInterceptor.d(if (isDebug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE)
        return loggingInterceptor
    }

    /**
     * AuthInterceptor is constructed here and reads DataModule. DataModule.initialize() must
     * therefore run before any provide* call.
     */
    private fun createOkHttpClient(httpLoggingInterceptor: HttpLoggingInterceptor): okhttp3.o_2 {
        return okhttp3.o_2.b_2()
            .a(AuthInterceptor())
            .a(createAuthInterceptor())
            .a(httpLoggingInterceptor)
            .d(300, TimeUnit.SECONDS)
            .e(300, TimeUnit.SECONDS)
            .f(240, TimeUnit.SECONDS).b()
    }

    private fun createResetService(retrofit: o_2): ResetService = retrofit.b(ResetService::class.java)
    /**
     * Retrofit rejects a base URL that does not end in "/". All relative service paths are
     * resolved against it.
     */
    private fun createRetrofit(okHttpClient: okhttp3.o_2, baseUrl: String): o_2 {
        return o_2.b_2()
            .c(baseUrl)
            .g(okHttpClient)
            .a(u7.g_2.d())
            .b(v7.a_2.f().i())
            .e()
    }
    private fun createUploadService(retrofit: o_2): UploadService = retrofit.b(UploadService::class.java)
    /**
     * isDebug only controls logging. baseUrl should match the one given to DataModule, because
     * token refresh uses that one.
     */
    fun provideAgentService(isDebug: Boolean, baseUrl: String): AgentService {
        val okHttpClient = createOkHttpClient(createLoggingInterceptor(isDebug))
        val retrofit = createRetrofit(okHttpClient, baseUrl)
        return createAgentService(retrofit)
    }

    fun provideAgentServiceV3(isDebug: Boolean, baseUrl: String): AgentServiceV3 {
        val okHttpClient = createOkHttpClient(createLoggingInterceptor(isDebug))
        val retrofit = createRetrofit(okHttpClient, baseUrl)
        return createAgentServiceV3(retrofit)
    }

    fun provideAuthService(isDebug: Boolean, baseUrl: String): AuthService {
        val okHttpClient = createOkHttpClient(createLoggingInterceptor(isDebug))
        val retrofit = createRetrofit(okHttpClient, baseUrl)
        return createAuthService(retrofit)
    }

    fun provideBaseService(isDebug: Boolean, baseUrl: String): BaseService {
        val okHttpClient = createOkHttpClient(createLoggingInterceptor(isDebug))
        val retrofit = createRetrofit(okHttpClient, baseUrl)
        return createBaseService(retrofit)
    }
    fun provideResetService(isDebug: Boolean, baseUrl: String): ResetService {
        val okHttpClient = createOkHttpClient(createLoggingInterceptor(isDebug))
        val retrofit = createRetrofit(okHttpClient, baseUrl)
        return createResetService(retrofit)
    }
    fun provideUploadService(isDebug: Boolean, baseUrl: String): UploadService {
        val okHttpClient = createOkHttpClient(createLoggingInterceptor(isDebug))
        val retrofit = createRetrofit(okHttpClient, baseUrl)
        return createUploadService(retrofit)
    }
}
