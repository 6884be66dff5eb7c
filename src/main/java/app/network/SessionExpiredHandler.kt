package app.network

import android.content.Context

/**
 * Interface to handle session‐expired events in the UI layer.
 */
fun interface SessionExpiredHandler {
    /** Called when the session could not be refreshed. */
    fun onSessionExpired(context: Context)
}
