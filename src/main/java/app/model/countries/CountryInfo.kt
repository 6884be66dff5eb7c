package app.model.countries

/**
 * phonePrefix is the dialling code without "+", e.g. "27".
 */
data class CountryInfo(val alpha2Code: String, val name: String, val phonePrefix: String)
