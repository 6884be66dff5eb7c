/*
 * Converts a stored CommissionsEntity into the app's Commissions model, in one direction only.
 * toResponse wraps the result of toData. toData converts the attributes through toAttributes and
 * the meta block through toMeta, then copies id and type. No state is kept between calls.
 */
package entitymapping

import app.banking.Commissions
import app.banking.CommissionsAttributes
import app.banking.CommissionsData
import app.banking.CycleOptions
import zw.co.ecocashremit.data.model.commision.CommissionsAttributesEntity
import zw.co.ecocashremit.data.model.commision.CommissionsDataEntity
import zw.co.ecocashremit.data.model.commision.CommissionsEntity
import zw.co.ecocashremit.data.model.commision.CycleOptionsEntity

class CommissionsMapper {

    /**
     * Copies 31 fields by position into CommissionsAttributes, so their order must match that
     * constructor's parameter order. Adding or reordering a field on either side means updating
     * this list to match. Each commission, gross, net and vat value is followed by its currency
     * field. The two description fields come last.
     */
    private fun toAttributes(entity: CommissionsAttributesEntity): CommissionsAttributes =
            CommissionsAttributes(
                    entity.non_qualifying_registrations,
                    entity.non_qualifying_registrations_commissions,
                    entity.non_qualifying_registrations_commissions_currency,
                    entity.non_qualifying_transactions,
                    entity.non_qualifying_transactions_commissions,
                    entity.non_qualifying_transactions_commissions_currency,
                    entity.qualifying_registrations,
                    entity.qualifying_registrations_commissions,
                    entity.qualifying_registrations_commissions_currency,
                    entity.qualifying_registrations_gross,
                    entity.qualifying_registrations_gross_currency,
                    entity.qualifying_registrations_net,
                    entity.qualifying_registrations_net_currency,
                    entity.qualifying_registrations_vat,
                    entity.qualifying_registrations_vat_currency,
                    entity.qualifying_transactions,
                    entity.qualifying_transactions_commissions,
                    entity.qualifying_transactions_commissions_currency,
                    entity.qualifying_transactions_gross,
                    entity.qualifying_transactions_gross_currency,
                    entity.qualifying_transactions_net,
                    entity.qualifying_transactions_net_currency,
                    entity.qualifying_transactions_vat,
                    entity.qualifying_transactions_vat_currency,
                    entity.registration_commissions,
                    entity.registration_commissions_currency,
                    entity.total_registrations,
                    entity.transaction_commissions,
                    entity.transaction_commissions_currency,
                    entity.registration_commissions_description,
                    entity.transaction_commissions_description
            )
    /**
     * Here attributes come first in the constructor, then id, type and the converted meta.
     */
    private fun toData(entity: CommissionsDataEntity): CommissionsData =
            CommissionsData(
                    toAttributes(entity.attributes),
                    entity.id,
                    entity.type,
                    toMeta(entity.meta)
            )
    /**
     * Carries the single cycle_options value across unchanged.
     */
    private fun toMeta(entity: CycleOptionsEntity): CycleOptions =
            CycleOptions(
                    entity.cycle_options
            )

    fun toResponse(entity: CommissionsEntity): Commissions =
            Commissions(
                    toData(entity.data)
            )
}
