/*
 * Watches every reply for a 401 or 403 status and then tries one token refresh. It posts the
 * stored refresh token to the refresh/ endpoint, saves the new refresh and access tokens, and
 * repeats the original request with the new bearer token. When the refresh fails, it posts a
 * session-expired toast to the main thread, tells DataModule, and returns the original reply with
 * its JSON error texts rewritten to ask for a new login. Any other status passes through
 * untouched, and DataModule must be initialized before an instance is built.
 */
package app.network

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import app.prefs.SessionPreferences
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

/** Interceptor for handling token expiry, delegating UI‐level reaction via DataModule */
class AuthInterceptor : Interceptor {
    private val tag = AuthInterceptor::class.java.simpleName
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Throws IllegalStateException if DataModule.initialize has not run, so construction fails
     * before any request is seen.
     */
    private val context: Context = DataModule.getContext()
    /**
     * Read once here, so a base URL set later in DataModule does not reach this instance.
     */
    private val baseUrl: String = DataModule.getBaseUrl()
    private val tokenStore: SessionPreferences = SessionPreferences(context)

    private fun rebuildResponse(
        originalBody: ResponseBody,
        originalResponse: Response
    ): Response {
        // Reading the body consumes it, which is why a new body with the same content type is
        // built for the returned response.
        val originalContent = originalBody.string()
        val newContent = try {
            replaceErrorMessages(originalContent)
        } catch (e: JSONException) {
            originalContent
        }
        val newBody = ResponseBody.create(
            originalBody.contentType(),
            newContent
        )


        return originalResponse
            .newBuilder()
            .body(newBody)
            .build()


    }

    /**
     * Content that is not a JSON object makes JSONObject throw JSONException. rebuildResponse then
     * keeps the content as it is.
     */
    private fun replaceErrorMessages(originalContent: String): String {
        val responseObj = JSONObject(originalContent)

        // A top-level detail key keeps its name but gets the fixed text Login Again.
        if (responseObj.has("detail")){
            responseObj.remove("detail")
            responseObj.put("detail","Login Again")

        }

        // Only the first error is kept: the array is rebuilt with that single entry, so errors [a,
        // b] becomes [a'] with a' carrying the new detail. An empty array makes getJSONObject(0)
        // throw, and rebuildResponse then keeps the original text.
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

        // A refresh key in the reply gets the session-expired message in place of its value.
        if (responseObj.has("refresh")) {
            responseObj.remove("refresh")
            responseObj.put("refresh", "Your current session has expired. Please login again.")
        }


        return responseObj.toString()
    }

    private fun refreshAccessToken(url: String, body: String): String {
        // Stays as this sentinel unless a token pair is parsed, and intercept checks for it
        // ignoring case.
        var newAccessToken = "error"
        try {
            // A separate plain client sends the refresh call, so it carries no App-Id header and a
            // 401 from it does not re-enter this interceptor.
            val client = OkHttpClient()
            val mediaType = MediaType.parse("application/json; charset=utf-8")
            val requestBody: RequestBody = RequestBody.create(mediaType, body)
            val requestBuilder: Request.Builder = Request.Builder()
            requestBuilder.url(url)
            requestBuilder.post(requestBody)
            requestBuilder.addHeader("Content-Type", "application/json")
            requestBuilder.addHeader("Accept", "application/json")

            client.newCall(requestBuilder.build()).execute().use { response ->

                if (response.isSuccessful) {


                    try {
                        val responseString = response.body()!!.string()
                        Log.e(tag, "requestRefreshToken() -- AuthInterceptor response received")
                        val responseObj = JSONObject(responseString)
                        Log.d(tag, "requestRefreshToken() -- AuthInterceptor response parsed")
                        // A successful status with an errors array still counts as failure, and
                        // the first error is only logged.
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
                            tokenStore.setRefreshToken(refreshToken)
                            tokenStore.setApplicationToken(accessToken)
                            newAccessToken = accessToken



                        } else {
                            Log.d(tag, "requestRefreshToken() -- No required info -- AuthInterceptor responseString=$responseString")
                        }
                    } catch (e: Exception) {
                        // Parsing problems, including a missing body, end here and leave the
                        // sentinel in place.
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
        // Only the toast is posted to the main thread, while DataModule.notifySessionExpired runs
        // right away on the current OkHttp thread.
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

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val originalResponse = chain.proceed(originalRequest)

        try {
            Log.e(tag, "requestRefreshToken() -- AuthInterceptor original request code -- " + originalResponse.code())
            // Both 401 and 403 trigger the refresh, while every other code skips to the final
            // return with the reply unchanged.
            if (originalResponse.code() == 403 || originalResponse.code() == 401) {
                Log.e(tag, "requestRefreshToken() -- called from AuthInterceptor -- ")
                val refreshUrl = baseUrl + "refresh/"
                Log.e(tag, "requestRefreshToken() -- AuthInterceptor refresh url -- " + refreshUrl)
                val refreshToken = tokenStore.getRefreshToken()
                val payloadObj = JSONObject()
                payloadObj.put("refresh", refreshToken)
                val refreshPayload = payloadObj.toString()
                val refreshResponse = refreshAccessToken(refreshUrl, refreshPayload)
                Log.e(tag, "requestRefreshToken() refresh token request finished --")

                if (!refreshResponse.equals("error", ignoreCase = true)) {
                    // header replaces any Authorization value the caller sent rather than adding a
                    // second one.
                    val newRequest = originalRequest.newBuilder()
                        .header("Authorization", "Bearer $refreshResponse")
                        .build()
                    // The first reply must be closed before chain.proceed runs again. The retry
                    // passes through the later App-Id and logging interceptors but not back
                    // through this one, so a second 401 is returned as it is.
                    originalResponse.close()
                    return chain.proceed(newRequest)
                } else {
                    Log.e(tag, "requestRefreshToken() error refresh token result --")
                    // The caller still receives the original 401 or 403 status, now with the
                    // rewritten body.
                    notifySessionExpiredUi()
                    try {
                        return rebuildResponse(originalResponse.body()!!, originalResponse)
                    } catch (e: JSONException) {
                        throw  RuntimeException(e)
                    }

                }
            }
        } catch (ex: Exception) {
            // A network error, such as on the retry after a good refresh, is the caller's to see.
            if (ex is IOException) throw ex
            Log.e(tag, "requestRefreshToken() -- responseString=$ex")
            notifySessionExpiredUi()
            try {
                return rebuildResponse(originalResponse.body()!!, originalResponse)
            } catch (e: JSONException) {
                throw  RuntimeException(e)
            }
        }
        return originalResponse
    }
}
