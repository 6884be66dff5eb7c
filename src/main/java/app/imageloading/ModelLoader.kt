package app.imageloading

/**
 * handles defaults to true, so implementors accept every input unless they override it.
 */
interface ModelLoader<T : Any, out V : Any> {

    /** Return true if we can handle [data]. */
    fun handles(data: T): Boolean = true

    /** Resolve [data] into a concrete type that we can fetch data from. */
    fun resolve(data: T): V
}
