/*
 * Wraps a list of address items as one value.
 */
package app.address

data class AddressItems(
    val items: List<AddressItem>,
)
