/*
 * Keeps ordered, read-only lists of model mappers, sized mappers, fetchers and decoders. For a
 * given input, it picks the first entry that matches. A Builder collects entries in mutable lists,
 * and build() copies them into a new registry, so later edits to the builder never reach a
 * registry already built. newBuilder() seeds a Builder with this registry's lists, so registries
 * are extended by copying rather than changed in place. Registration order sets priority because
 * fetch and decode both stop at the first match.
 */
package imageloader

import app.imageloading.ModelLoader
import app.imageloading.SizedModelLoader
import coil.decode.Decoder
import coil.fetch.Fetcher
import okio.BufferedSource

class ComponentRegistry private constructor(
        @PublishedApi internal val mappers: List<Pair<Class<out Any>, ModelLoader<out Any, *>>>,
        @PublishedApi internal val measuredMappers: List<Pair<Class<out Any>, SizedModelLoader<out Any, *>>>,
        @PublishedApi internal val fetchers: List<Pair<Class<out Any>, Fetcher<out Any>>>,
        @PublishedApi internal val decoders: List<Decoder>
) {

    companion object

    fun newBuilder(): Builder = Builder(this)

    fun <T> decode(data: T, source: BufferedSource, mimeType: String?): Decoder {
        // The first decoder whose handles(source, mimeType) returns true wins. If none does, this throws
        // IllegalStateException.
        return decoders.firstOrNull { it.handles(source, mimeType) }
                ?: throw IllegalStateException("Unable to decode data. No decoder supports: $data")
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> fetch(data: T): Fetcher<T> {
        // A fetcher qualifies only if data's runtime class is its registered type or a subtype,
        // and then its own handles(data) also agrees; e.g. one registered for Any is tried for
        // every input.
        val result = fetchers
                .firstOrNull { (type, fetcher) ->
                    type.isAssignableFrom(data::class.java) && (fetcher as Fetcher<Any>).handles(
                            data
                    )
                }
                ?: throw IllegalStateException("Unable to fetch data. No fetcher supports: $data")
        return result.second as Fetcher<T>
    }

    class Builder() {
        private val mappers = mutableListOf<Pair<Class<out Any>, ModelLoader<out Any, *>>>()
        private val measuredMappers = mutableListOf<Pair<Class<out Any>, SizedModelLoader<out Any, *>>>()
        private val fetchers = mutableListOf<Pair<Class<out Any>, Fetcher<out Any>>>()
        private val decoders = mutableListOf<Decoder>()

        /**
         * Copies the registry's entries first, so anything added afterwards lands behind them and
         * loses to them on a tie.
         */
        constructor(registry: ComponentRegistry) : this() {
            mappers += registry.mappers
            measuredMappers += registry.measuredMappers
            fetchers += registry.fetchers
            decoders += registry.decoders
        }

        @PublishedApi
        internal fun <T : Any> addFetcher(type: Class<T>, fetcher: Fetcher<T>): Builder {
            fetchers.add(type to fetcher)
            return this
        }

        @PublishedApi
        internal fun <T : Any> addMapper(type: Class<T>, mapper: ModelLoader<T, *>): Builder {
            mappers.add(type to mapper)
            return this
        }

        fun addDecoder(decoder: Decoder): Builder {
            decoders.add(decoder)
            return this
        }

        fun build(): ComponentRegistry {
            return ComponentRegistry(
                    mappers = mappers.toList(),
                    measuredMappers = measuredMappers.toList(),
                    fetchers = fetchers.toList(),
                    decoders = decoders.toList()
            )
        }
    }
}
