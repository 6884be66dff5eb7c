/*
 * Pairs those attributes with an optional id and a defaulted type string.
 */
package adla.model

data class AdlaData (
  val attributes: AdlaAttributes,
  val id: String? = null,
  val type: String = "product_change_requests"
)
