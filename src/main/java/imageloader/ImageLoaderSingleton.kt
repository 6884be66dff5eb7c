/*
 * Holds one process-wide coil ImageLoader, made lazily on first request. Setting a new loader
 * shuts the old one down.
 */
package imageloader

import coil.ImageLoader
import coil.ImageLoaderBuilder
import zw.co.ecocashremit.App

object ImageLoaderSingleton {

	@Volatile
	private var instance: ImageLoader? = null
	private var defaultFactory: (() -> ImageLoader)? = null

	// Creates the loader from the factory, or builds a default one from the app's context.
	@Synchronized
	private fun resolveLoader(): ImageLoader {
		val loader = instance
		if (loader != null) return loader
		val factory = defaultFactory
		val newLoader = factory?.invoke() ?: ImageLoaderBuilder(App.appContext).build()
		defaultFactory = null
		// Same object monitor as resolveLoader, and it is reentrant, so this nested call does not
		// block.
		setImageLoader(newLoader)
		return newLoader
	}

	@JvmStatic
	fun getImageLoader(): ImageLoader {
		// The volatile read skips the lock once set; resolveLoader rechecks under the lock.
		return instance ?: resolveLoader()
	}

	@JvmStatic
	@Synchronized
	fun setImageLoader(loader: ImageLoader) {
		instance?.shutdown()
		instance = loader
		defaultFactory = null
	}
}
