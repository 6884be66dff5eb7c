/*
 * Response envelope with the same shape as the payload: one AdlaData under data.
 */
package adla.model

data class AdlaResponse(
  val data: AdlaData)
