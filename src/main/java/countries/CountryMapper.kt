/*
 * Converts a countries response into the app's CountryList model. Each data item becomes a
 * CountryEntry, and its attributes become a CountryInfo. Only toCountryList is public, and it
 * calls the private helpers once per item in list order.
 */
package countries

import countrydomain.CountriesResponse
import countrydomain.CountryAttributes
import countrydomain.CountryData
import app.model.countries.CountryEntry
import app.model.countries.CountryInfo
import app.model.countries.CountryList

class CountryMapper {

    private fun toCountryInfo(type: CountryAttributes): CountryInfo =
            CountryInfo(
                    type.alpha2Code,
                    type.name,
                    type.phonePrefix
            )

    private fun toCountryEntry(type: CountryData): CountryEntry =
            CountryEntry(
                    type.type,
                    type.id,
                    toCountryInfo(type.attributes)
            )

    /**
     * An empty data list yields a CountryList that holds an empty list.
     */
    fun toCountryList(type: CountriesResponse): CountryList =
            CountryList(
                    type.data.map { toCountryEntry(it) }
            )
}
