/*
 * Copies a domain AdlaResponse into its view model, carrying product, id and type across
 * unchanged, with no conversion or defaults.
 */
package app.singleton

import adla.model.AdlaResponse
import zw.co.ecocashremit.model.adlaview.AdlaAttributesView
import zw.co.ecocashremit.model.adlaview.AdlaDataView
import zw.co.ecocashremit.model.adlaview.AdlaResponseView

/**
 * Turns the stored product change request into its view form.
 */
class AdlaViewMapper {
    /**
     * Named arguments keep this mapping independent of constructor parameter order.
     */
    fun toAdlaResponseView(domain: AdlaResponse) = AdlaResponseView(
        data = AdlaDataView(
            attributes = AdlaAttributesView(product = domain.data.attributes.product),
            id = domain.data.id,
            type = domain.data.type
        )
    )
}
