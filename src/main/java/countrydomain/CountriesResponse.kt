package countrydomain

/**
 * A list of countries as the domain layer holds it.
 */
data class CountriesResponse(val data: List<CountryData>)
