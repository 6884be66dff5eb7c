package app.identity

/**
 * data is nullable, so a nationality reference can be absent entirely.
 */
data class NationalityView(
    val data: NationalityDataView?
)
