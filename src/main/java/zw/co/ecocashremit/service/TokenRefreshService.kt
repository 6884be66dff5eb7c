/*
 * A lifecycle-aware bound service whose onBind first runs the LifecycleService bookkeeping, then
 * hands every client the one LocalBinder created with the service.
 */
package zw.co.ecocashremit.service

import android.content.Intent
import android.os.Binder
import android.os.IBinder

import androidx.lifecycle.LifecycleService

class TokenRefreshService : LifecycleService() {
    private val tokenRefreshTag = "TOKEN_REFRESH"
    private val refreshIntervalMillis: Int = 540000 // 9 minutes
    private val binder: IBinder = LocalBinder()


    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        return binder
    }

    inner class LocalBinder : Binder()
}
