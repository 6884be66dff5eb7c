/*
 * Converts a customer lookup response into its view shape, copying the id, the type and the exists
 * flag; toResponseView wraps the result of toDataView, which wraps toAttributesView.
 */
package app.customer.map

import api.customers.CustomerLookUpAttributes
import api.customers.CustomerLookUpData
import api.customers.CustomerLookUpResponse
import zw.co.ecocashremit.model.response.customer.CustomerLookUpAttributesView
import zw.co.ecocashremit.model.response.customer.CustomerLookUpDataView
import zw.co.ecocashremit.model.response.customer.CustomerLookUpResponseView

class CustomerLookUpMapper {

    private fun toAttributesView(type: CustomerLookUpAttributes) = CustomerLookUpAttributesView(
        exists = type.exists
    )

    /**
     * id and type are forced non-null, so a lookup response missing either throws
     * NullPointerException.
     */
    private fun toDataView(entity: CustomerLookUpData) = CustomerLookUpDataView(
        id = entity.id!!,
        type = entity.type!!,
        attributes = toAttributesView(entity.attributes)
    )

    fun toResponseView(type: CustomerLookUpResponse) = CustomerLookUpResponseView(
        toDataView(type.data)
    )
}
