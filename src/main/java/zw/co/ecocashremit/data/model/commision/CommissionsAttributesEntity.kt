/*
 * Holds one set of commission figures decoded by Moshi from a JSON object whose snake_case keys
 * match the property names one for one. Registration and transaction figures are each split into
 * qualifying and non-qualifying groups, and the qualifying groups are further split into
 * commissions, gross, net and VAT values. Only the qualifying counts and the total registrations
 * count are typed as Int. Every other value, including the non-qualifying counts, is kept as a
 * String. Each monetary String has a matching currency String beside it, so an amount and its
 * currency can be shown together without parsing.
 */
package zw.co.ecocashremit.data.model.commision

import com.squareup.moshi.Json

/**
 * Every property is non-nullable and has no default value. With Moshi's Kotlin adapters, a missing
 * or null key in the response makes decoding throw rather than yield a partly filled object. The
 * amounts stay as text, so any comparison or sum must parse them first; for example, adding
 * "10.00" and "5.50" as Strings would concatenate them.
 */
data class CommissionsAttributesEntity(
    @Json(name = "non_qualifying_registrations") var non_qualifying_registrations: String,
    @Json(name = "non_qualifying_registrations_commissions") var non_qualifying_registrations_commissions: String,
    @Json(name = "non_qualifying_registrations_commissions_currency") var non_qualifying_registrations_commissions_currency: String,
    @Json(name = "non_qualifying_transactions") var non_qualifying_transactions: String,
    @Json(name = "non_qualifying_transactions_commissions") var non_qualifying_transactions_commissions: String,
    @Json(name = "non_qualifying_transactions_commissions_currency") var non_qualifying_transactions_commissions_currency: String,
    @Json(name = "qualifying_registrations") var qualifying_registrations: Int,
    @Json(name = "qualifying_registrations_commissions") var qualifying_registrations_commissions: String,
    @Json(name = "qualifying_registrations_commissions_currency") var qualifying_registrations_commissions_currency: String,
    @Json(name = "qualifying_registrations_gross") var qualifying_registrations_gross: String,
    @Json(name = "qualifying_registrations_gross_currency") var qualifying_registrations_gross_currency: String,
    @Json(name = "qualifying_registrations_net") var qualifying_registrations_net: String,
    @Json(name = "qualifying_registrations_net_currency") var qualifying_registrations_net_currency: String,
    @Json(name = "qualifying_registrations_vat") var qualifying_registrations_vat: String,
    @Json(name = "qualifying_registrations_vat_currency") var qualifying_registrations_vat_currency: String,
    @Json(name = "qualifying_transactions") var qualifying_transactions: Int,
    @Json(name = "qualifying_transactions_commissions") var qualifying_transactions_commissions: String,
    @Json(name = "qualifying_transactions_commissions_currency") var qualifying_transactions_commissions_currency: String,
    @Json(name = "qualifying_transactions_gross") var qualifying_transactions_gross: String,
    @Json(name = "qualifying_transactions_gross_currency") var qualifying_transactions_gross_currency: String,
    @Json(name = "qualifying_transactions_net") var qualifying_transactions_net: String,
    @Json(name = "qualifying_transactions_net_currency") var qualifying_transactions_net_currency: String,
    @Json(name = "qualifying_transactions_vat") var qualifying_transactions_vat: String,
    @Json(name = "qualifying_transactions_vat_currency") var qualifying_transactions_vat_currency: String,
    @Json(name = "registration_commissions") var registration_commissions: String,
    @Json(name = "registration_commissions_currency") var registration_commissions_currency: String,
    @Json(name = "total_registrations") var total_registrations: Int,
    @Json(name = "transaction_commissions") var transaction_commissions: String,
    @Json(name = "transaction_commissions_currency") var transaction_commissions_currency: String,
    @Json(name = "registration_commissions_description") var registration_commissions_description: String,
    @Json(name = "transaction_commissions_description") var transaction_commissions_description: String
)
