/*
 * Holds registration counts and earnings for commissions, with each commission amount kept as a
 * String next to its own currency String.
 */
package dalbetix

/**
 * Every field is a var, so values can be changed after construction.
 */
data class DalbeTixCommissionsAttributes(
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
