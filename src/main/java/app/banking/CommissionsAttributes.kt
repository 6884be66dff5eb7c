/*
 * Holds one set of commission figures for registrations and transactions, each split into
 * qualifying and non-qualifying parts, as a single mutable value with no behaviour of its own.
 */
package app.banking

/**
 * Each money amount is a String paired with its own currency String, so no arithmetic or currency
 * check happens here; the qualifying and total counts are Int, while the non-qualifying counts are
 * String. Because this is a data class with var properties, equals and hashCode cover all
 * thirty-one fields and change whenever any field is reassigned.
 */
data class CommissionsAttributes(

		var nonQualifyingRegistrations: String,
		var nonQualifyingRegistrationsCommissions: String,
		var nonQualifyingRegistrationsCommissionsCurrency: String,
		var nonQualifyingTransactions: String,
		var nonQualifyingTransactionsCommissions: String,
		var nonQualifyingTransactionsCommissionsCurrency: String,
		var qualifyingRegistrations: Int,
		var qualifyingRegistrationsCommissions: String,
		var qualifyingRegistrationsCommissionsCurrency: String,
		var qualifyingRegistrationsGross: String,
		var qualifyingRegistrationsGrossCurrency: String,
		var qualifyingRegistrationsNet: String,
		var qualifyingRegistrationsNetCurrency: String,
		var qualifyingRegistrationsVat: String,
		var qualifyingRegistrationsVatCurrency: String,
		var qualifyingTransactions: Int,
		var qualifyingTransactionsCommissions: String,
		var qualifyingTransactionsCommissionsCurrency: String,
		var qualifyingTransactionsGross: String,
		var qualifyingTransactionsGrossCurrency: String,
		var qualifyingTransactionsNet: String,
		var qualifyingTransactionsNetCurrency: String,
		var qualifyingTransactionsVat: String,
		var qualifyingTransactionsVatCurrency: String,
		var registrationCommissions: String,
		var registrationCommissionsCurrency: String,
		var totalRegistrations: Int,
		var transactionCommissions: String,
		var transactionCommissionsCurrency: String,
		var registrationCommissionsDescription: String,
		var transactionCommissionsDescription: String
)
