package app.accounts.model

/**
 * Built from an id alone, the reference carries the default type below.
 */
data class CountryData(
    val type: String = "countries", // Default value for 'type' for CountryData
    val id: String
)
