/*
 * Envelope that nests one AdlaData under a data field for sending.
 */
package adla.model

data class AdlaPayload(
    val data: AdlaData
)
