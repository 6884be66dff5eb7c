package app.security

import android.content.Context
import app.prefs.SessionPreferences

/**
 * Shows a message to the agent, and reads the logged-in agent's id (stored at login), null when
 * no agent is stored.
 */
object AgentIdHelper {
    fun showError(context: Context, message: String) = DialogHelper.showResponse(context, message)

    fun resolveAgentId(preferences: SessionPreferences): String? = preferences.getAgentId().ifEmpty { null }
}
