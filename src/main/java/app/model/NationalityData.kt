/*
 * Type defaults to "countries" when omitted; the id may be null.
 */
package app.model

data class NationalityData(val type: String = "countries", val id: String?)
