package app.model

/**
 * Holds a single CodeVerifiedDomainData.
 */
data class CustomerOTP(val data: CodeVerifiedDomainData)
