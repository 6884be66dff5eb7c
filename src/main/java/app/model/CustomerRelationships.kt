/*
 * Links a customer to a required country and an optional nationality.
 */
package app.model

data class CustomerRelationships(val country: Country, val id_nationality: Nationality?)
