package app.network

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import app.prefs.SessionPreferences
import okhttp3.m_2
import okhttp3.o_2
import okhttp3.q_2
import okhttp3.r_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import u6.i_2
import u6.j_2
import u6.k_2

/** Interceptor for handling token expiry, delegating UI‐level reaction via DataModule */
class AuthInterceptor : m_2 {
    private val tag = AuthInterceptor::class.java.simpleName
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * These are read when the interceptor is built. DataModule.initialize() must run first, or
     * getContext() throws and baseUrl stays empty.
     */
    private val context: Context = DataModule.getContext()
    private val baseUrl: String = DataModule.getBaseUrl()
    private val tokenStore: SessionPreferences = SessionPreferences(context)

    /**
     * This is used only after a failed refresh. The caller then gets the rewritten "Login Again"
     * messages instead of the server's text.
     */
    private fun rebuildResponse(
        originalBody: k_2,
        originalResponse: r_2
    ): r_2 {
        val originalContent = originalBody.l()
        val newContent = replaceErrorMessages(originalContent)
        val newBody = k_2.h(
            originalBody.f(),
            newContent
        )


        return originalResponse
            .G()
            .b(newBody)
            .c()


    }

    /**
     * Content that is not a JSON object makes JSONObject throw JSONException. Both callers rethrow
     * it as RuntimeException.
     */
    private fun replaceErrorMessages(originalContent: String): String {
        val responseObj = JSONObject(originalContent)

        if (responseObj.has("detail")){
            responseObj.remove("detail")
            responseObj.put("detail","Login Again")

        }

        // Only the first error survives because the array is rebuilt with just that entry. An
        // empty errors array makes getJSONObject(0) throw.
        if (responseObj.has("errors")) {
            val errorsArray = responseObj.getJSONArray("errors")
            val firstError = errorsArray.getJSONObject(0)
            if (firstError.has("detail")) {
                firstError.remove("detail")
                firstError.put("detail", "Login Again")
            }


            val newErrorsArray = JSONArray()
            newErrorsArray.put(firstError)

            responseObj.put("errors", newErrorsArray)
        }

        // A refresh field is overwritten with the expiry message, so the rewritten body never
        // carries a refresh value.
        if (responseObj.has("refresh")) {
            responseObj.remove("refresh")
            responseObj.put("refresh", "Your current session has expired. Please login again.")
        }


        return responseObj.toString()
    }

    /**
     * This returns the new access token, or the literal "error" on any failure. Tokens are stored
     * only when the reply has both refresh and access and no errors.
     */
    private fun refreshAccessToken(url: String, body: String): String {
        var newAccessToken = "error"
        try {
            val client = o_2()
            val mediaType = i_2.d("application/json; charset=utf-8")
            val requestBody: j_2 = j_2.d(mediaType, body)
            val requestBuilder: q_2.a_2 = q_2.a_2()
            requestBuilder.j(url)
            requestBuilder.g(requestBody)
            requestBuilder.a("Content-Type", "application/json")
            requestBuilder.a("Accept", "application/json")

            client.b(requestBuilder.b()).f().use { response ->

                if (response.r()) {


                    try {
                        val responseString = response.a()!!.l()
                        Log.e(tag, "requestRefreshToken() -- AuthInterceptor response received")
                        val responseObj = JSONObject(responseString)
                        Log.d(tag, "requestRefreshToken() -- AuthInterceptor response parsed")
                        // Errors take precedence. A reply with errors is only logged, so the
                        // stored tokens and the "error" result stay unchanged.
                        if (responseObj.has("errors")) {
                            val errorStatus = responseObj.getJSONArray("errors").getJSONObject(0).getString("status")

                            var errorPointer = ""
                            if (responseObj.getJSONArray("errors").getJSONObject(0).has("source") &&
                                responseObj.getJSONArray("errors").getJSONObject(0).getJSONObject("source").has("pointer")
                            ) {
                                errorPointer = responseObj.getJSONArray("errors").getJSONObject(0).getJSONObject("source").getString("pointer")
                            }
                            val errorMessage = responseObj.getJSONArray("errors").getJSONObject(0).getString("detail")
                            Log.e(tag, "requestToken() -- error status=$errorStatus error message=$errorMessage")
                        } else if (responseObj.has("refresh") && responseObj.has("access")) {
                            val refreshToken = responseObj.getString("refresh")
                            val accessToken = responseObj.getString("access")
                            Log.d(tag, "requestToken() -- refresh token received")
                            Log.d(tag, "requestToken() -- access token received")
                            // Both tokens are saved, so later refreshes use the new refresh token
                            // too.
                            tokenStore.setRefreshToken(refreshToken)
                            tokenStore.setApplicationToken(accessToken)
                            newAccessToken = accessToken



                        } else {
                            Log.d(tag, "requestRefreshToken() -- No required info -- AuthInterceptor responseString=$responseString")
                        }
                    } catch (e: Exception) {
                        Log.d(tag, "requestRefreshToken() -- AuthInterceptor error =$e")
                    }
                } else {
                    Log.d(tag, "requestRefreshToken() -- AuthInterceptor error REFRESH CALL FAILED --")
                }
            }
        } catch (e: Exception) {
            Log.e(tag, "requestRefreshToken() -- AuthInterceptor error =$e")
        }
        return newAccessToken
    }

    /** Show toast and notify DataModule of session expiry */
    private fun notifySessionExpiredUi() {
        mainHandler.post { showSessionExpiredToast() }
        DataModule.notifySessionExpired()
    }

    private fun showSessionExpiredToast() {
        Toast.makeText(
            context,
            "Your current session has expired. Please login again.",
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Only 401 and 403 start a refresh. Every other code returns the original response untouched.
     */
    override fun a(chain: m_2.a_2): r_2 {
        val originalRequest = chain.a()
        val originalResponse = chain.d(originalRequest)

        try {
            Log.e(tag, "requestRefreshToken() -- AuthInterceptor original request code -- " + originalResponse.g())
            if (originalResponse.g() == 403 || originalResponse.g() == 401) {
                Log.e(tag, "requestRefreshToken() -- called from AuthInterceptor -- ")
                // For example, a base URL ending in "api/" gives "api/refresh/".
                val refreshUrl = baseUrl + "refresh/"
                Log.e(tag, "requestRefreshToken() -- AuthInterceptor refresh url -- " + refreshUrl)
                val refreshToken = tokenStore.getRefreshToken()
                val payloadObj = JSONObject()
                payloadObj.put("refresh", refreshToken)
                val refreshPayload = payloadObj.toString()
                val refreshResponse = refreshAccessToken(refreshUrl, refreshPayload)
                Log.e(tag, "requestRefreshToken() refresh token request finished --")

                // "error" in any case is the failure sentinel. Any other value is sent as "Bearer
                // <value>" under Authorization.
                if (!refreshResponse.equals("error", ignoreCase = true)) {
                    val newRequest = originalRequest.h()
                        .d("Authorization", "Bearer $refreshResponse")
                        .b()
                    // The first response is closed before the retry. The retried result is
                    // returned as is, with no second refresh attempt in this call.
                    originalResponse.close()
                    return chain.d(newRequest)
                } else {
                    Log.e(tag, "requestRefreshToken() error refresh token result --")
                    // The toast is posted to the main thread, but the handler runs on the thread
                    // this interceptor runs on.
                    notifySessionExpiredUi()
                    try {
                        return rebuildResponse(originalResponse.a()!!, originalResponse)
                    } catch (e: JSONException) {
                        throw  RuntimeException(e)
                    }

                }
            }
        } catch (ex: Exception) {
            Log.e(tag, "requestRefreshToken() -- responseString=$ex")
            notifySessionExpiredUi()
            try {
                return rebuildResponse(originalResponse.a()!!, originalResponse)
            } catch (e: JSONException) {
                throw  RuntimeException(e)
            }
        }
        return originalResponse
    }
}
