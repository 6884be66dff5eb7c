/*
 * Builds Retrofit service implementations, each on its own new OkHttpClient and Retrofit instance.
 * Every provide call therefore also creates a fresh AuthInterceptor that reads DataModule at that
 * moment. A provide method runs the logging setup, the client, Retrofit and the interface proxy in
 * that order. Because AuthInterceptor is constructed inside createOkHttpClient,
 * DataModule.initialize must run before any provide method.
 */
package app.network

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

object ServiceFactory {
    private fun createAgentService(retrofit: Retrofit): AgentService = retrofit.create(AgentService::class.java)
    private fun createAgentServiceV3(retrofit: Retrofit): AgentServiceV3 = retrofit.create(AgentServiceV3::class.java)
    private fun createAuthService(retrofit: Retrofit): AuthService = retrofit.create(AuthService::class.java)
    private fun createBaseService(retrofit: Retrofit): BaseService = retrofit.create(BaseService::class.java)
    /**
     * This only adds App-Id. Token refresh lives in AuthInterceptor.
     */
    private fun createAppIdInterceptor() = Interceptor { chain -> appIdInterceptor(chain) }

    // Adds the App-Id header to every request
    private fun appIdInterceptor(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // addHeader appends, so a request that already has App-Id ends up with two values.
        val newRequest = originalRequest.newBuilder()
            .addHeader("App-Id", "YOUR_APP_ID")
            .build()
        return chain.proceed(newRequest)
    }

    private fun createLoggingInterceptor(isDebug: Boolean): HttpLoggingInterceptor {
        val loggingInterceptor = HttpLoggingInterceptor()
        // BODY logs the headers and bodies of each call when isDebug is true, and otherwise
        // nothing is logged.
        loggingInterceptor.setLevel(if (isDebug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE)
        return loggingInterceptor
    }

    private fun createOkHttpClient(httpLoggingInterceptor: HttpLoggingInterceptor): OkHttpClient {
        // Interceptors run in the order added: AuthInterceptor sees the final response, App-Id is
        // added next, and logging records the request with App-Id already present. A retry from
        // AuthInterceptor passes through the other two again. Timeouts are in seconds: 300 to
        // connect and to read, 240 to write.
        return OkHttpClient.Builder()
            .addInterceptor(AuthInterceptor())
            .addInterceptor(createAppIdInterceptor())
            .addInterceptor(httpLoggingInterceptor)
            .connectTimeout(300, TimeUnit.SECONDS)
            .readTimeout(300, TimeUnit.SECONDS)
            .writeTimeout(240, TimeUnit.SECONDS).build()
    }

    private fun createResetService(retrofit: Retrofit): ResetService = retrofit.create(ResetService::class.java)
    /**
     * Retrofit requires baseUrl to end with a slash, and relative endpoint paths such as
     * customers/ resolve against it. The RxJava2 adapter lets the interfaces return Single, and
     * lenient Moshi accepts loosely formed JSON.
     */
    private fun createRetrofit(okHttpClient: OkHttpClient, baseUrl: String): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create().asLenient())
            .build()
    }
    private fun createUploadService(retrofit: Retrofit): DocumentUploadService = retrofit.create(DocumentUploadService::class.java)
    /**
     * Each call builds a new client and service, so calling it again does not reuse the earlier
     * one.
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
    fun provideUploadService(isDebug: Boolean, baseUrl: String): DocumentUploadService {
        val okHttpClient = createOkHttpClient(createLoggingInterceptor(isDebug))
        val retrofit = createRetrofit(okHttpClient, baseUrl)
        return createUploadService(retrofit)
    }
}
