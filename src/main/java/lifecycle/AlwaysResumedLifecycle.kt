/*
 * A Lifecycle fixed at RESUMED that drops every observer, so nothing registered on it ever
 * receives state-change events.
 */
package lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

internal object AlwaysResumedLifecycle: Lifecycle() {
    override fun getCurrentState(): State = State.RESUMED

    override fun addObserver(observer: LifecycleObserver) = Unit

    override fun removeObserver(observer: LifecycleObserver) = Unit
}
