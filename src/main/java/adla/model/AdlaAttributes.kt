/*
 * Holds the single product string sent as a request's attributes.
 */
package adla.model

data class AdlaAttributes(
    val product: String
)
