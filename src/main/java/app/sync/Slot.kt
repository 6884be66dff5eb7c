package app.sync

/** A slot that a SlotHolder hands out to one collector of the flow F. */
abstract class Slot<F>
