package app.error

/**
 * Mapping of the REST API error object
 *
 * @see [Error]
 */
data class ErrorResponse(
    val errors: List<Error>?,
    val non_field_errors: List<String>?
)
