/*
 * Wraps nullable attributes with a required type and an optional id.
 */
package app.model

data class CodeVerifiedDomainData(val type: String, val id: String?, val attributes: CodeVerifiedDomainAttributes?)
