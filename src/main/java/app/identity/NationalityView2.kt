/*
 * Nationality relationship wrapper whose data may be null when absent.
 */
package app.identity

data class NationalityView2(
    val data: NationalityDataView2?
)
