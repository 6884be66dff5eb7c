/*
 * Handles an expired session by wiping the stored session preferences and opening the login
 * activity in a fresh task; any exception is logged rather than thrown.
 */
package app.common

import android.content.Context
import android.content.Intent
import android.util.Log

import app.network.SessionExpiredHandler
import app.prefs.SessionPreferences

import zw.co.ecocashremit.LoginActivity

/**
 * SessionExpiredHandler which clears the stored session and returns to the login screen.
 */
class LogoutHandler : SessionExpiredHandler {

    private val tag: String = SessionExpiredHandler::class.java.simpleName

    override fun onSessionExpired(ctx: Context) {

        try {
            SessionPreferences(ctx).clear()
            val intent = Intent(ctx, LoginActivity::class.java)
            // NEW_TASK allows starting from a non-activity context, and CLEAR_TASK drops the old
            // back stack.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            ctx.startActivity(intent)

        } catch (e: Exception) {
            Log.e(tag, "LogoutHandler() -- Error -- $e")
        }
    }
}
