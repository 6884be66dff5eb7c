package app.network

import android.content.Context

/**
 * DataModule centralizes global data configuration:
 *  - Base URL for Retrofit
 *  - Application Context
 *  - Session‐expired handler
 */
object DataModule {
    /**
     * Stays empty until initialize() runs. AuthInterceptor appends "refresh/" to it, so it needs a
     * trailing slash or the two run together.
     */
    private var baseUrl: String = ""
    private var context: Context? = null
    private var sessionHandler: SessionExpiredHandler? = null

    /**
     * Sets up:
     *  - context: its application context is kept
     *  - baseUrl: the Retrofit base URL
     *  - handler: callback for session‐expired events
     */
    fun initialize(
        context: Context,
        baseUrl: String,
        handler: SessionExpiredHandler
    ) {
        // Only the application context is kept, so this singleton never holds an Activity.
        this.context = context.applicationContext
        this.baseUrl = baseUrl
        sessionHandler = handler
    }

    /** Base URL for Retrofit instantiation */
    fun getBaseUrl(): String = baseUrl

    /** Always returns the application‐wide Context */
    fun getContext(): Context =
        context ?: throw IllegalStateException("DataModule not initialized")

    /**
     * Invoke when the user’s session has expired.
     * Delegates to the handler registered in initialize(); does nothing if none is set.
     */
    fun notifySessionExpired() {
        // Before initialize() the handler is null, so getContext() is never reached and nothing
        // throws.
        sessionHandler?.onSessionExpired(getContext())
    }
}
