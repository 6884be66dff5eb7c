package app.identity

/**
 * country is always required, while id_nationality may be null.
 */
data class RelationshipView(
    val country: CountryView2,
    val id_nationality: NationalityView?
)
