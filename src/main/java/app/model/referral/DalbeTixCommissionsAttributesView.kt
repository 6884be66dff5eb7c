/*
 * Holds registration and earnings counts as Ints, and commission values as Strings, each paired
 * with a currency String.
 */
package app.model.referral

/**
 * All properties are var, so instances can be changed after construction.
 */
data class DalbeTixCommissionsAttributesView(
    var approvedRegistrations: Int,
    var pendingRegistrations: Int,
    var qualifyingRegistrations: Int,
    var qualifyingRegistrationsCommissions: String,
    var qualifyingRegistrationsCommissionsCurrency: String,
    var registrationCommissions: String,
    var registrationCommissionsCurrency: String,
    var registrationCommissionsDescription: String,
    var earnings: Int,
    var earningsCommissions: String,
    var earningsCommissionsCurrency: String
)
