package imageloader

import f1.b_2
import f1.g_2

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
	fun execute(request: b_2): g_2

	/**
	 * Shut down this [ImageLoader].
	 */
	fun shutdown()

	/**
	 * Empty; it gives ImageLoader.Companion extension functions a target.
	 */
	companion object
}
