/*
 * Keeps a private, nullable slot array that subclasses can only read.
 */
package app.sync

abstract class SlotHolder<S : Slot<*>> {
    private var slots: Array<S>? = null

    protected val currentSlots: Array<S>? get() = slots
}
