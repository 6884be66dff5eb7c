@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync

import kotlin.jvm.JvmField
import kotlinx.coroutines.internal.Symbol

/** Marker symbols that stand in for real values. */
internal object Sentinels {
    @JvmField val nullMarker = Symbol("NULL")
    @JvmField val uninitializedMarker = Symbol("UNINITIALIZED")
    @JvmField val doneMarker = Symbol("DONE")
}
