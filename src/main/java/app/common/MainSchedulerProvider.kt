package app.common

import app.android.AndroidSessions
import app.provider.SessionProvider
import app.session.Session

class MainSchedulerProvider : SessionProvider {
    /**
     * Returns the main-thread session each time it is called.
     */
    override fun getSession(): Session = AndroidSessions.mainThread()
}
