// Part of the backend replacement stand-in: replaces the remote agent commissions report and banking details endpoints.
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.*;

import static backend.BackendServer.*;

/**
 * v3: GET customers/report/commissions/v2/?filter[cycle]=YYYY-MM (empty: all cycles), summed from
 * the agent's commission cycles at the seeded rates; GET/PUT accounts/{agent id}/banking_details/.
 */
final class CommissionRoutes {
    private static final String[] BANKING = {"banking_details_account_number", "banking_details_bank_name",
            "banking_details_branch_code", "banking_details_first_name", "banking_details_last_name",
            "banking_details_reference"};
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    private CommissionRoutes() {
    }

    static Reply handle(Call c) {
        if (c.is("GET", "customers/report/commissions/v2")) return commissions(c);
        if (c.is("GET", "accounts/*/banking_details")) return ok(map("data", banking(c, agentOf(c))));
        if (c.is("PUT", "accounts/*/banking_details")) return saveBanking(c);
        return null;
    }

    /** The cycle asked for: null for all cycles, else YYYY-MM (400 for another form). */
    static String cycle(Call c) {
        String cycle = c.q("filter[cycle]");
        if (cycle != null && !cycle.matches("[0-9]{4}-[0-9]{2}")) throw invalid("filter[cycle]: Use the format YYYY-MM.");
        return cycle;
    }

    /** [[cycle, "01/05/2024 - 31/05/2024"], ...], newest first. */
    static List<Object> cycleOptions(Collection<String> cycles) {
        List<Object> out = new ArrayList<>();
        for (String cycle : new TreeSet<>(cycles).descendingSet()) {
            YearMonth ym = YearMonth.parse(cycle);
            out.add(List.of(cycle, ym.atDay(1).format(DAY) + " - " + ym.atEndOfMonth().format(DAY)));
        }
        return out;
    }

    static BigDecimal rate(Call c, String name) {
        return new BigDecimal(str(c.store.rates.get(name)));
    }

    static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static Reply commissions(Call c) {
        Object agentId = c.agent().get("id");
        String cycle = cycle(c);
        String[] kinds = {"registrations", "transactions"};
        int[] sums = new int[4];
        List<String> held = new ArrayList<>();
        for (Map<String, Object> cy : c.store.commissionCycles) {
            if (!agentId.equals(cy.get("agent"))) continue;
            held.add(str(cy.get("cycle")));
            if (cycle != null && !cycle.equals(cy.get("cycle"))) continue;
            for (int i = 0; i < 4; i++) sums[i] += num(cy.get((i % 2 == 0 ? "" : "non_") + "qualifying_" + kinds[i / 2]));
        }
        Object currency = c.store.rates.get("currency");
        BigDecimal vat = rate(c, "vat_percent").add(BigDecimal.valueOf(100));
        Map<String, Object> attrs = new LinkedHashMap<>();
        for (int k = 0; k < 2; k++) {
            String kind = kinds[k];
            BigDecimal rate = rate(c, kind.substring(0, kind.length() - 1));
            BigDecimal gross = rate.multiply(BigDecimal.valueOf(sums[2 * k]));
            BigDecimal net = gross.multiply(BigDecimal.valueOf(100)).divide(vat, 2, RoundingMode.HALF_UP);
            attrs.put("non_qualifying_" + kind, String.valueOf(sums[2 * k + 1]));
            attrs.put("non_qualifying_" + kind + "_commissions", money(rate.multiply(BigDecimal.valueOf(sums[2 * k + 1]))));
            attrs.put("non_qualifying_" + kind + "_commissions_currency", currency);
            attrs.put("qualifying_" + kind, sums[2 * k]);
            String[][] amounts = {{"commissions", money(gross)}, {"gross", money(gross)}, {"net", money(net)},
                    {"vat", money(gross.subtract(net))}};
            for (String[] a : amounts) {
                attrs.put("qualifying_" + kind + "_" + a[0], a[1]);
                attrs.put("qualifying_" + kind + "_" + a[0] + "_currency", currency);
            }
            String one = kind.substring(0, kind.length() - 1);
            attrs.put(one + "_commissions", money(gross));
            attrs.put(one + "_commissions_currency", currency);
        }
        attrs.put("total_registrations", sums[0] + sums[1]);
        attrs.put("registration_commissions_description", "R" + money(rate(c, "registration")) + " per qualifying registration");
        attrs.put("transaction_commissions_description", "R" + money(rate(c, "transaction")) + " per transacting customer");
        return ok(map("data", map("type", "commissions", "id", agentId, "attributes", attrs,
                "meta", map("cycle_options", cycleOptions(held)))));
    }

    /** The logged-in agent, when {id} is its id or code; else 404. */
    private static Map<String, Object> agentOf(Call c) {
        Map<String, Object> agent = c.agent();
        if (!c.arg(0).equals(agent.get("id")) && !c.arg(0).equals(agent.get("code"))) {
            throw notFound("No account found for \"" + c.arg(0) + "\".");
        }
        return agent;
    }

    /** The saved details; before any were saved every attribute is null (the app's "no bank details" state). */
    private static Map<String, Object> banking(Call c, Map<String, Object> agent) {
        Map<String, Object> saved = c.store.banking.getOrDefault(str(agent.get("id")), Map.of());
        Map<String, Object> attrs = new LinkedHashMap<>();
        for (String f : BANKING) attrs.put(f, saved.get(f));
        return map("type", "banking_details", "id", agent.get("id"), "attributes", attrs);
    }

    /** Checks the required fields and replaces the agent's details; a blank reference becomes "n/a". */
    private static Reply saveBanking(Call c) {
        Map<String, Object> agent = agentOf(c);
        Map<String, Object> attrs = cast(at(c.json(), "data", "attributes"));
        if (attrs == null) throw invalid("data.attributes: This field is required.");
        require(attrs, "banking_details_first_name", "banking_details_last_name", "banking_details_bank_name",
                "banking_details_branch_code", "banking_details_account_number");
        Map<String, Object> saved = new LinkedHashMap<>();
        for (String f : BANKING) saved.put(f, blank(attrs.get(f)) ? "n/a" : str(attrs.get(f)).trim());
        c.store.banking.put(str(agent.get("id")), saved);
        return ok(map("data", banking(c, agent)));
    }
}
