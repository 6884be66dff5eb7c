package imageloader

import coil.request.LoadRequest
import coil.request.RequestDisposable

/**
 * The base interface for the image loading service.
 *
 * Image loaders execute requests via the [execute] method.
 */
interface ImageLoader {

	/**
	 * Default values for image request options.
	 */
	val defaults: DefaultRequestOptions

	/**
	 * Execute the [request].
	 */
	fun execute(request: LoadRequest): RequestDisposable

	/**
	 * Shut down this [ImageLoader].
	 */
	fun shutdown()

	/**
	 * Empty; it gives ImageLoader.Companion extension functions a target.
	 */
	companion object
}
