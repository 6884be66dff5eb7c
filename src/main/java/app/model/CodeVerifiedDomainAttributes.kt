/*
 * Pairs a code with a verified flag; both may be null.
 */
package app.model

data class CodeVerifiedDomainAttributes(val code: String?, val verified: Boolean?)
