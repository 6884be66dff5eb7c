package app.identity

/**
 * Wraps one country reference under a single non-null data field.
 */
data class CountryView(val data: CountryDataView)
