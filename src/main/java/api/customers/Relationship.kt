/*
 * Pairs a Country with a Nationality that may be null.
 */
package api.customers

data class Relationship(val country: Country,
                        val id_nationality: Nationality?)
