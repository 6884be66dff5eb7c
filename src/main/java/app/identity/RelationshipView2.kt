/*
 * Customer relationships: a required country and an optional id_nationality entry.
 */
package app.identity

data class RelationshipView2(
    val country: CountryView2,
    val id_nationality: NationalityView2?
)
