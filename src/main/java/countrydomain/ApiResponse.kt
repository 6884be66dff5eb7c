package countrydomain

/**
 * A list of countries as the domain layer holds it.
 */
data class ApiResponse(val data: List<CountryData>)
