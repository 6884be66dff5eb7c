/*
 * Holds one set of commission figures as a Kotlin data class, so instances get generated equals,
 * hashCode, toString, copy and componentN functions built from every constructor property.
 */
package commissions

/**
 * Only qualifyingRegistrations, qualifyingTransactions and totalRegistrations are Int; every other
 * property is a String, so each amount and its matching currency field stay as text and no
 * arithmetic happens here. Every property is a non-null var with no default, so all must be passed
 * at construction, and reassigning one later changes what equals and hashCode return.
 */
data class CommissionsAttributesView(var nonQualifyingRegistrations: String, var nonQualifyingRegistrationsCommissions: String, var nonQualifyingRegistrationsCommissionsCurrency: String, var nonQualifyingTransactions: String, var nonQualifyingTransactionsCommissions: String,
                                     var nonQualifyingTransactionsCommissionsCurrency: String, var qualifyingRegistrations: Int, var qualifyingRegistrationsCommissions: String, var qualifyingRegistrationsCommissionsCurrency: String, var qualifyingRegistrationsGross: String,
                                     var qualifyingRegistrationsGrossCurrency: String, var qualifyingRegistrationsNet: String, var qualifyingRegistrationsNetCurrency: String, var qualifyingRegistrationsVat: String, var qualifyingRegistrationsVatCurrency: String,
                                     var qualifyingTransactions: Int, var qualifyingTransactionsCommissions: String, var qualifyingTransactionsCommissionsCurrency: String, var qualifyingTransactionsGross: String, var qualifyingTransactionsGrossCurrency: String,
                                     var qualifyingTransactionsNet: String, var qualifyingTransactionsNetCurrency: String, var qualifyingTransactionsVat: String, var qualifyingTransactionsVatCurrency: String, var registrationCommissions: String,
                                     var registrationCommissionsCurrency: String, var totalRegistrations: Int, var transactionCommissions: String, var transactionCommissionsCurrency: String, var registration_commissions_description: String, var transaction_commissions_description: String)
