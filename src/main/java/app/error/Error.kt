package app.error

/**
 * Contains REST API error detailed information
 *
 * @see [ErrorResponse]
 */
data class Error(
    val status: String?,
    val code: String?,
    val detail: String?
)
