/*
 * Converts an app.banking Commissions model into the CommissionsView tree from the commissions
 * package, one level at a time. map is the only public entry. It wraps the result of
 * toReportResource, which copies id and type and passes attributes to toCommissionSummary and meta
 * to toReportMeta. Every value is copied without any arithmetic, so counts, amounts and their
 * currency fields arrive exactly as received. The class keeps no state.
 */
package app.commission2

import app.banking.Commissions
import app.banking.CommissionsAttributes
import app.banking.CommissionsData
import app.banking.CycleOptions
import commissions.CommissionsAttributesView
import commissions.CommissionsDataView
import commissions.CommissionsView
import commissions.CycleOptionsView

class CommissionSummaryMapper {

  /**
   * Copies all thirty-one attribute fields one-to-one. Each amount travels beside its own currency
   * field, and no figure is derived: gross, net and VAT are each copied separately rather than
   * computed from one another. Only the two description fields change naming style, from camelCase
   * in the source to snake_case in the view.
   */
  private fun toCommissionSummary(type: CommissionsAttributes): CommissionsAttributesView {
    return CommissionsAttributesView(
      nonQualifyingRegistrations = type.nonQualifyingRegistrations,
      nonQualifyingRegistrationsCommissions = type.nonQualifyingRegistrationsCommissions,
      nonQualifyingRegistrationsCommissionsCurrency = type.nonQualifyingRegistrationsCommissionsCurrency,
      nonQualifyingTransactions = type.nonQualifyingTransactions,
      nonQualifyingTransactionsCommissions = type.nonQualifyingTransactionsCommissions,
      nonQualifyingTransactionsCommissionsCurrency = type.nonQualifyingTransactionsCommissionsCurrency,
      qualifyingRegistrations = type.qualifyingRegistrations,
      qualifyingRegistrationsCommissions = type.qualifyingRegistrationsCommissions,
      qualifyingRegistrationsCommissionsCurrency = type.qualifyingRegistrationsCommissionsCurrency,
      qualifyingRegistrationsGross = type.qualifyingRegistrationsGross,
      qualifyingRegistrationsGrossCurrency = type.qualifyingRegistrationsGrossCurrency,
      qualifyingRegistrationsNet = type.qualifyingRegistrationsNet,
      qualifyingRegistrationsNetCurrency = type.qualifyingRegistrationsNetCurrency,
      qualifyingRegistrationsVat = type.qualifyingRegistrationsVat,
      qualifyingRegistrationsVatCurrency = type.qualifyingRegistrationsVatCurrency,
      qualifyingTransactions = type.qualifyingTransactions,
      qualifyingTransactionsCommissions = type.qualifyingTransactionsCommissions,
      qualifyingTransactionsCommissionsCurrency = type.qualifyingTransactionsCommissionsCurrency,
      qualifyingTransactionsGross = type.qualifyingTransactionsGross,
      qualifyingTransactionsGrossCurrency = type.qualifyingTransactionsGrossCurrency,
      qualifyingTransactionsNet = type.qualifyingTransactionsNet,
      qualifyingTransactionsNetCurrency = type.qualifyingTransactionsNetCurrency,
      qualifyingTransactionsVat = type.qualifyingTransactionsVat,
      qualifyingTransactionsVatCurrency = type.qualifyingTransactionsVatCurrency,
      registrationCommissions = type.registrationCommissions,
      registrationCommissionsCurrency = type.registrationCommissionsCurrency,
      totalRegistrations = type.totalRegistrations,
      transactionCommissions = type.transactionCommissions,
      transactionCommissionsCurrency = type.transactionCommissionsCurrency,
      registration_commissions_description = type.registrationCommissionsDescription,
      transaction_commissions_description = type.transactionCommissionsDescription
    )
  }

  /**
   * Builds the single data node; attributes and meta each go through their own helper, while id
   * and type are copied directly.
   */
  private fun toReportResource(type: CommissionsData): CommissionsDataView {
    return CommissionsDataView(
      attributes = toCommissionSummary(type.attributes),
      id = type.id,
      type = type.type,
      meta = toReportMeta(type.meta)
    )
  }

  /**
   * Passes cycle_options through unchanged; the name is snake_case on both sides.
   */
  private fun toReportMeta(type: CycleOptions): CycleOptionsView {
    return CycleOptionsView(
      cycle_options = type.cycle_options
    )
  }

  /**
   * The result keeps the same nesting as the input: one data node under the top-level object.
   */
  fun map(type: Commissions): CommissionsView {
    return CommissionsView(
      data = toReportResource(type.data)
    )
  }

}
