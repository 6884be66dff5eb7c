/*
 * Turns an AddressItemsEntity into AddressItems. mapToDomain runs each entry of the entity's Items
 * list through mapItem, so the list keeps its order and length. mapItem copies fifteen values into
 * an AddressItem with no checks, defaults or reformatting.
 */
package address

import app.address.AddressItem
import app.address.AddressItems
import zw.co.ecocashremit.data.model.address.AddressItemEntity
import zw.co.ecocashremit.data.model.address.AddressItemsEntity

/**
 * Copies the address lookup's items field by field into the domain form.
 */
class AddressItemsMapper {
    /**
     * Each value passes through as it is, so a null or empty field on the entity stays null or
     * empty on the domain item.
     */
    private fun mapItem(entity: AddressItemEntity) = AddressItem(
        id = entity.Id,
        type = entity.Type,
        text = entity.Text,
        highlight = entity.Highlight,
        description = entity.Description,
        district = entity.District,
        city = entity.City,
        line1 = entity.Line1,
        line2 = entity.Line2,
        label = entity.Label,
        provinceName = entity.ProvinceName,
        provinceCode = entity.ProvinceCode,
        postalCode = entity.PostalCode,
        province = entity.Province,
        street = entity.Street
    )

    /**
     * An empty Items list yields an AddressItems holding an empty list, not an error.
     */
    fun mapToDomain(entity: AddressItemsEntity) = AddressItems(entity.Items.map { mapItem(it) })
}
