package app.provider

import app.session.Session

/**
 * The return type is nullable, so callers must handle the case where there is no session.
 */
interface SessionProvider {
    fun getSession(): Session?
}
