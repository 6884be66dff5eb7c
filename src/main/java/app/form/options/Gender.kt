package app.form.options

/**
 * Pairs a gender's display name with its one-letter symbol.
 */
class Gender (
    val genderName: String,
    val genderSymbol: String
)
