package app.model.countries

/**
 * The countries a picker shows, in the order the server sent them.
 */
data class CountryList(val data: List<CountryEntry>)
