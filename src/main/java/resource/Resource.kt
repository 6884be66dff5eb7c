package resource

import zw.co.ecocashremit.state.ResourceState

/**
 * One result handed from a view model to its screen: LOADING, SUCCESS with data, or ERROR with a message.
 */
class Resource<out T>(val status: ResourceState, val data: T? = null, val message: String? = null)
