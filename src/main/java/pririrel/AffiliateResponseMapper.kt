/*
 * Converts a DalbeTixCommissions value into its view model with one private mapper per level. map
 * wraps the single data item, and mapAffiliate builds the item view from its attributes, id, type
 * and meta. mapStats and mapCycleOptions fill the two leaf views. No state is kept between calls.
 */
package pririrel

import dalbetix.DalbeTixCommissions
import dalbetix.DalbeTixCommissionsAttributes
import dalbetix.DalbeTixCommissionsData
import dalbetix.DalbeTixCycleOptions
import app.model.referral.DalbeTixCommissionsAttributesView
import app.model.referral.DalbeTixCommissionsDataView
import app.model.referral.DalbeTixCommissionsView
import app.model.referral.DalbeTixCycleOptionsView

/**
 * Mapper class used to transform [DalbeTixCommissions] inline with the domain layer.
 */
class AffiliateResponseMapper {

    private fun mapStats(type: DalbeTixCommissionsAttributes): DalbeTixCommissionsAttributesView =
        with(type) {
            // Named arguments copy each attribute field across unchanged, so a reordered view
            // constructor cannot silently swap, for example, a currency with a description.
            DalbeTixCommissionsAttributesView(
                approvedRegistrations = approvedRegistrations,
                pendingRegistrations = pendingRegistrations,
                qualifyingRegistrations = qualifyingRegistrations,
                qualifyingRegistrationsCommissions = qualifyingRegistrationsCommissions,
                qualifyingRegistrationsCommissionsCurrency = qualifyingRegistrationsCommissionsCurrency,
                registrationCommissions = registrationCommissions,
                registrationCommissionsCurrency = registrationCommissionsCurrency,
                registrationCommissionsDescription = registrationCommissionsDescription,
                earnings = earnings,
                earningsCommissions = earningsCommissions,
                earningsCommissionsCurrency = earningsCommissionsCurrency
            )
        }

    /**
     * Inside with, the bare name type refers to the parameter, so type.type is needed to read the
     * data item's own type field.
     */
    private fun mapAffiliate(type: DalbeTixCommissionsData): DalbeTixCommissionsDataView =
        with(type) {
            // Positional arguments: stats, id, type and cycle options must stay in the
            // DalbeTixCommissionsDataView constructor order.
            DalbeTixCommissionsDataView(
                mapStats(attributes),
                id,
                type.type,
                mapCycleOptions(meta)
            )
        }

    /**
     * Only cycleOptions is carried over from the meta object.
     */
    private fun mapCycleOptions(type: DalbeTixCycleOptions): DalbeTixCycleOptionsView =
        with(type) { DalbeTixCycleOptionsView(cycleOptions) }

    fun map(type: DalbeTixCommissions): DalbeTixCommissionsView =
        with(type) { DalbeTixCommissionsView(mapAffiliate(data)) }

}
