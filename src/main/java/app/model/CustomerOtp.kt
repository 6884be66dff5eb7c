/*
 * Wraps the CodeVerifiedDomainData result under a single data field.
 */
package app.model

data class CustomerOtp(val data: CodeVerifiedDomainData)
