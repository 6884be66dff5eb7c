package tracking

/**
 * Implemented by the host activity: screens report the agent's activity so the session token is
 * refreshed while the agent works, and ask the host to log out.
 */
interface ActivityTracker {
    fun onRefreshCheck(now: Long)
    fun onLogoutRequested()
}
