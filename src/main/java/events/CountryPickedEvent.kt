package events

import app.model.countries.CountryEntry

/**
 * Posted on the EventBus when a country is tapped in CountryPickDialog; type is the mode the
 * dialog was opened with (e.g. 1 nationality, 2 sending country).
 */
data class CountryPickedEvent(val country: CountryEntry, val type: Int)
