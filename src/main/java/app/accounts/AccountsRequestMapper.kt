/*
 * Converts a request Accounts object into an AccountsEntity tree by walking it top-down: map
 * unwraps data, mapData copies id and type and hands attributes to mapAttributes, which copies
 * gender, birth date and the address fields one to one.
 */
package app.accounts

import accounts.Accounts
import accounts.AccountsAttributes
import accounts.AccountsData
import zw.co.ecocashremit.data.model.accounts.AccountsAttributesEntity
import zw.co.ecocashremit.data.model.accounts.AccountsDataEntity
import zw.co.ecocashremit.data.model.accounts.AccountsEntity

class AccountsRequestMapper {

    /**
     * Named arguments tie each value to its entity field, so the entity constructor's parameter
     * order does not matter here.
     */
    private fun mapAttributes(body: AccountsAttributes): AccountsAttributesEntity {
        return AccountsAttributesEntity(
            gender = body.gender,
            birth_date = body.birthDate,
            postcode = body.postcode,
            address_line_1 = body.addressLine1,
            address_line_2 = body.addressLine2,
            city = body.city,
            county = body.county,
            street = body.street,
            building_no = body.buildingNo,
            flat = body.flat,
        )
    }

    private fun mapData(body: AccountsData): AccountsDataEntity {
        return AccountsDataEntity(
            id = body.id,
            type = body.type,
            attributes = mapAttributes(body.attributes)
        )
    }

    fun map(body: Accounts): AccountsEntity {
        return AccountsEntity(mapData(body.data))
    }
}
