/*
 * Holds one response's commission figures, which Moshi reads from the snake_case JSON keys named
 * in each @Json annotation. Registration and earnings counts are Int, while each commission amount
 * and its currency arrive as separate Strings.
 */
package zw.co.ecocashremit.data.model.response.family

import com.squareup.moshi.Json

/**
 * Every property is a var with a non-null type and no default, so all eleven keys are expected in
 * the payload; amounts stay as text and are not parsed here.
 */
data class DalbeTixCommissionsAttributesEntity(
        @Json(name = "approved_registrations")                var approved_registrations: Int,
        @Json(name = "pending_registrations")                var pending_registrations: Int,
        @Json(name = "qualifying_registrations")                var qualifying_registrations: Int,
        @Json(name = "qualifying_registrations_commissions")                var qualifying_registrations_commissions: String,
        @Json(name = "qualifying_registrations_commissions_currency")                var qualifying_registrations_commissions_currency: String,
        @Json(name = "registration_commissions")                var registration_commissions: String,
        @Json(name = "registration_commissions_currency")                var registration_commissions_currency: String,
        @Json(name = "registration_commissions_description")                var registration_commissions_description: String,
        @Json(name = "earnings")                var earnings: Int,
        @Json(name = "earnings_commissions")                var earnings_commissions: String,
        @Json(name = "earnings_commissions_currency")                var earnings_commissions_currency: String
)
