@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.view

import android.os.Looper
import android.view.View
import coil.memory.ViewTargetRequestDelegate
import java.util.UUID
import kotlinx.coroutines.Job

internal class ViewRequestTracker : View.OnAttachStateChangeListener {

    private var requestDelegate: ViewTargetRequestDelegate? = null

    /**
     * Starts true so the first attach after a delegate is set does not restart the request; only
     * an attach following a detach calls restart().
     */
    private var skipNextAttach = true
    @Volatile private var requestJob: Job? = null
    @Volatile private var previousJob: Job? = null
    @Volatile private var requestId: UUID? = null
    private var restarted = false

    // Keeps the current id only while a restarted request is being tracked again.
    private fun generateRequestId(): UUID {
        val requestId = requestId
        return if (requestId != null && Looper.myLooper() == Looper.getMainLooper() && restarted) {
            requestId
        } else {
            UUID.randomUUID()
        }
    }

    fun setRequestDelegate(requestDelegate: ViewTargetRequestDelegate) {
        // After a restart the earlier job is kept and the flag cleared; otherwise the earlier job
        // is cancelled before switching delegates.
        if (restarted) {
            restarted = false
        } else {
            previousJob?.cancel()
            previousJob = null
        }

        this.requestDelegate?.dispose()
        this.requestDelegate = requestDelegate
        skipNextAttach = true
    }

    fun trackJob(job: Job): UUID {
        return generateRequestId().also {
            this.requestId = it
            requestJob = job
        }
    }

    override fun onViewAttachedToWindow(v: View?) {
        if (skipNextAttach) {
            skipNextAttach = false
        } else {
            requestDelegate?.let {
                // Set before restart() so the following setRequestDelegate keeps previousJob and
                // trackJob may reuse the id.
                restarted = true
                it.restart()
            }
        }
    }

    override fun onViewDetachedFromWindow(v: View?) {
        // Clearing the flag makes the next attach restart the request.
        skipNextAttach = false
        requestDelegate?.dispose()
    }
}
