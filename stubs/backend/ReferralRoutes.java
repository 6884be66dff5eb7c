// Part of the backend replacement stand-in: replaces the remote agent referrals and referral commissions endpoints.
package backend;

import java.math.BigDecimal;
import java.util.*;

import static backend.BackendServer.*;

/**
 * v3: GET referrals/agent/referrals/?filter[cycle]= and GET referrals/agent/commissions/?filter[cycle]=.
 * A referral's cycle is the month of its date_joined (YYYY-MM); an empty filter means all cycles.
 */
final class ReferralRoutes {
    private ReferralRoutes() {
    }

    static Reply handle(Call c) {
        if (c.is("GET", "referrals/agent/referrals")) return referrals(c);
        if (c.is("GET", "referrals/agent/commissions")) return commissions(c);
        return null;
    }

    /** The agent's referrals in the cycle asked for, newest first; held cycles go to the options. */
    private static List<Map<String, Object>> select(Call c, List<String> held) {
        String agentId = str(c.agent().get("id"));
        String cycle = CommissionRoutes.cycle(c);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : c.store.referrals) {
            if (!agentId.equals(str(r.get("agent")))) continue;
            String month = str(r.get("date_joined")).substring(0, 7);
            held.add(month);
            if (cycle == null || cycle.equals(month)) out.add(r);
        }
        out.sort((a, b) -> str(b.get("date_joined")).compareTo(str(a.get("date_joined"))));
        return out;
    }

    private static Reply referrals(Call c) {
        List<String> held = new ArrayList<>();
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> r : select(c, held)) {
            data.add(map("type", "referrals", "id", str(r.get("id")), "attributes", map(
                    "code", r.get("code"), "commission", r.get("commission"),
                    "commission_currency", c.store.rates.get("currency"), "date_joined", r.get("date_joined"),
                    "first_name", r.get("first_name"), "last_name", r.get("last_name"),
                    "middle_name", r.get("middle_name") == null ? "" : r.get("middle_name"),
                    "mobile", r.get("mobile"), "user_status", r.get("user_status"))));
        }
        String link = c.link() + "?page[number]=1";
        return ok(map("data", data, "links", map("first", link, "last", link, "next", "", "prev", ""),
                "meta", map("cycle_options", CommissionRoutes.cycleOptions(held),
                        "pagination", map("count", data.size(), "page", 1, "pages", 1))));
    }

    /**
     * Sums the cycle's referrals: approved and pending counts, the qualifying ones (commission
     * above zero) and their commissions as earnings, and the registration bonus per approved referral.
     */
    private static Reply commissions(Call c) {
        List<String> held = new ArrayList<>();
        int approved = 0;
        int pending = 0;
        int qualifying = 0;
        BigDecimal earned = BigDecimal.ZERO;
        for (Map<String, Object> r : select(c, held)) {
            if ("A".equals(r.get("user_status"))) approved++;
            if ("P".equals(r.get("user_status"))) pending++;
            BigDecimal commission = new BigDecimal(str(r.get("commission")));
            if (commission.signum() > 0) {
                qualifying++;
                earned = earned.add(commission);
            }
        }
        BigDecimal rate = CommissionRoutes.rate(c, "referral_registration");
        Object currency = c.store.rates.get("currency");
        Map<String, Object> attrs = map("approved_registrations", approved, "pending_registrations", pending,
                "qualifying_registrations", qualifying,
                "qualifying_registrations_commissions", CommissionRoutes.money(earned),
                "qualifying_registrations_commissions_currency", currency,
                "registration_commissions", CommissionRoutes.money(rate.multiply(BigDecimal.valueOf(approved))),
                "registration_commissions_currency", currency,
                "registration_commissions_description", "R" + CommissionRoutes.money(rate) + " per approved registration",
                "earnings", qualifying, "earnings_commissions", CommissionRoutes.money(earned),
                "earnings_commissions_currency", currency);
        return ok(map("data", map("type", "referral_commissions", "id", str(c.agent().get("id")),
                "attributes", attrs, "meta", map("cycle_options", CommissionRoutes.cycleOptions(held)))));
    }
}
