package zw.co.ecocashremit.data.model.country

import j5.a_2

/**
 * The code and prefix are strings, so leading symbols or zeros are not lost.
 */
data class CountryAttributesEntity(
    @a_2(name = "alpha_2_code") val alpha_2_code: String,
    @a_2(name = "name") val name: String,
    @a_2(name = "phone_prefix") val phone_prefix: String
)
