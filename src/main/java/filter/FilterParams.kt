package filter

/**
 * A list filter: user status and a date range; null leaves that part unfiltered. The agent report
 * receives it from its filter dialog through EventBus.
 */
data class FilterParams(
    val status: String? = null,
    val fromDate: String? = null,
    val toDate: String? = null
)
