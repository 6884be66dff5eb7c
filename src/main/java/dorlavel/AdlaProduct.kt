/*
 * Holds one product's code, name and description, plus a mutable expanded flag that a list can
 * change per row.
 */
package dorlavel

data class AdlaProduct(var productCode: String, val productName: String,  val productDescription: String = "",var isExpanded: Boolean = false) {

    override fun toString(): String {
        return "AdlaProduct(productCode=$productCode, productName=$productName, productDescription=$productDescription, isExpanded=$isExpanded)"
    }


}
