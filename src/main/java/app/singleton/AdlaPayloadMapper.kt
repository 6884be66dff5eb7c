package app.singleton

import adla.model.AdlaAttributes
import adla.model.AdlaData
import adla.model.AdlaPayload
import zw.co.ecocashremit.model.adlaview.AdlaPayloadView

/**
 * Turns the product the agent chose on screen into the domain payload.
 */
class AdlaPayloadMapper {
    fun toAdlaPayload(view: AdlaPayloadView) = AdlaPayload(
        data = AdlaData(
            attributes = AdlaAttributes(product = view.data.attributes.product),
            id = view.data.id,
            type = view.data.type
        )
    )
}
