/*
 * type defaults to "countries", so callers usually pass only id.
 */
package app.model

data class CountryData(val type: String = "countries", val id: String)
