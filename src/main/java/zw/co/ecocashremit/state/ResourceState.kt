package zw.co.ecocashremit.state

/**
 * Different resource states
 */
enum class ResourceState {
    /**
     * The ADLA products screen shows a spinner while LOADING and the list otherwise.
     */
    LOADING,
    SUCCESS,
    ERROR
}
