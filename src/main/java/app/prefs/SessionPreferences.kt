/*
 * Stores session values (tokens, the remember-me flag, agent code and agent id) in the app's
 * default SharedPreferences under six fixed keys. Getters return an empty string or false when a
 * key is unset. Each setter opens an editor, writes one value and queues the write.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

class SessionPreferences(context: Context) {

    private val applicationTokenKey = "application_token"
    private val refreshTokenKey = "refresh_token"
    private val passwordResetTokenKey = "password_reset_token"
    private val rememberMeKey = "remember_me"
    private val agentCodeKey = "agent_code"
    private val agentIdKey = "agent_id"

    /**
     * Assigned once in init, before any method can run, so the non-null assertions below never see
     * null.
     */
    private var preferences: SharedPreferences? = null

    init {
        preferences = PreferenceManager.getDefaultSharedPreferences(context)
    }

    /**
     * An unset key reads as "", the default passed to getString; the same holds for the other
     * string getters.
     */
    fun getApplicationToken() = preferences!!.getString(applicationTokenKey, "")!!

    fun getAgentCode() = preferences!!.getString(agentCodeKey, "")!!

    fun getAgentId() = preferences!!.getString(agentIdKey, "")!!

    fun getPasswordResetToken() = preferences!!.getString(passwordResetTokenKey, "")!!

    fun getRefreshToken() = preferences!!.getString(refreshTokenKey, "")!!

    fun isRememberMe() = preferences!!.getBoolean(rememberMeKey, false)

    /**
     * Editor.clear removes every entry in the default preferences file, not only the six keys
     * above.
     */
    fun clear() = preferences!!.edit().clear().apply()

    /**
     * The first apply is Kotlin's scope function and returns the editor. The trailing apply is
     * Editor.apply, which updates memory at once, writes to disk in the background and returns
     * Unit.
     */
    fun setApplicationToken(token: String) = preferences!!.edit().apply {
        putString(applicationTokenKey, token)
    }.apply()

    fun setAgentCode(value: String) = preferences!!.edit().apply {
        putString(agentCodeKey, value)
    }.apply()

    fun setAgentId(value: String) = preferences!!.edit().apply {
        putString(agentIdKey, value)
    }.apply()

    fun setPasswordResetToken(token: String) = preferences!!.edit().apply {
        putString(passwordResetTokenKey, token)
    }.apply()

    fun setRefreshToken(token: String) = preferences!!.edit().apply {
        putString(refreshTokenKey, token)
    }.apply()

    fun setRememberMe(value: Boolean) = preferences!!.edit().apply {
        putBoolean(rememberMeKey, value)
    }.apply()
}
