/*
 * Identifies a country by id; type defaults to "countries", so a constructor call may pass only
 * id.
 */
package api.customers

data class NationalityData(
        val type: String = "countries",
        val id: String
)
