/*
 * Wraps one DalbeTixCommissionsData payload under a data field.
 */
package dalbetix

data class DalbeTixCommissions(
        val data: DalbeTixCommissionsData
        )
