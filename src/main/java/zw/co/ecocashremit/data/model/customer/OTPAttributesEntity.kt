package zw.co.ecocashremit.data.model.customer

import j5.a_2

/**
 * Both fields are nullable, so an unset verified stays null and is kept apart from false.
 */
data class OTPAttributesEntity(
    @a_2(name = "code") val code: String?,
    @a_2(name = "verified") val verified: Boolean?,
)
