/*
 * Holds one address record as fifteen optional text fields, each defaulting to an empty string but
 * also accepting null.
 */
package app.address

/**
 * Data-class equality compares every field, so null and an empty string differ.
 */
data class AddressItem(
        val id: String? = "",
        val type: String? = "",
        val text: String? = "",
        val highlight: String? = "",
        val description: String? = "",
        val district: String? = "",
        val city: String? = "",
        val line1: String? = "",
        val line2: String? = "",
        val label: String? = "",
        val provinceName: String? = "",
        val provinceCode: String? = "",
        val postalCode: String? = "",
        val province: String? = "",
        val street: String? = "",
)
