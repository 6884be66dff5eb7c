package app.imageloading

import coil.size.Size

/**
 * Like ModelLoader, but resolve also receives a size, and handles has no default.
 */
interface SizedModelLoader<T : Any, out V : Any> {

    /** Return true if we can handle [data]. */
    fun handles(data: T): Boolean

    /** Resolve [data] into a concrete type that we can fetch data from. */
    fun resolve(data: T, size: Size): V
}
