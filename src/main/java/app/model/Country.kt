/*
 * Wraps one CountryData, so a country is nested under data.
 */
package app.model

data class Country(val data: CountryData)
