package expand

/**
 * Told when an expandable view starts and finishes opening or closing.
 */
interface ExpandListener {
    fun onExpandStart()
    fun onExpandFinished()
}
