package referral

import dalbetix.DalbeTixCommissions
import dalbetix.DalbeTixCommissionsAttributes
import dalbetix.DalbeTixCommissionsData
import dalbetix.DalbeTixCycleOptions
import zw.co.ecocashremit.data.model.response.family.DalbeTixCommissionsAttributesEntity
import zw.co.ecocashremit.data.model.response.family.DalbeTixCommissionsDataEntity
import zw.co.ecocashremit.data.model.response.family.DalbeTixCommissionsEntity
import zw.co.ecocashremit.data.model.response.family.DalbeTixCycleOptionsEntity

class DalbeTixCommissionsMapper {
    fun toDomain(entity: DalbeTixCommissionsEntity) =
        DalbeTixCommissions(toData(entity.data))

    /**
     * Positional order here is attributes, id, type, meta, and it must match the
     * DalbeTixCommissionsData constructor.
     */
    private fun toData(input: DalbeTixCommissionsDataEntity) =
        DalbeTixCommissionsData(toAttributes(input.attributes), input.id,
            input.type, toMeta(input.meta)
        )

    /**
     * Arguments are positional, so their order must match the DalbeTixCommissionsAttributes
     * constructor; swapping two fields of the same type still compiles but puts values in the
     * wrong fields.
     */
    private fun toAttributes(input: DalbeTixCommissionsAttributesEntity) =
        DalbeTixCommissionsAttributes(
            input.approved_registrations, input.pending_registrations,
            input.qualifying_registrations, input.qualifying_registrations_commissions,
            input.qualifying_registrations_commissions_currency,
            input.registration_commissions, input.registration_commissions_currency,
            input.registration_commissions_description,
            input.earnings, input.earnings_commissions, input.earnings_commissions_currency
        )

    /**
     * cycle_options passes through unchanged as the meta's sole argument.
     */
    private fun toMeta(input: DalbeTixCycleOptionsEntity) =
        DalbeTixCycleOptions(input.cycle_options)
}
