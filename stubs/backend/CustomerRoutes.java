// Part of the backend replacement stand-in: replaces the remote customer endpoints (create, read, update, lookup, report, phone codes, accounts).
package backend;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.*;

import static backend.BackendServer.*;

/**
 * v2: POST customers/, GET/PUT customers/{id}/, POST customers/{id}/phones/,
 * PUT customers/{id}/phones/{codeId}/, GET/PUT accounts/{id}/.
 * v3: GET customers/lookup/mobile-number/{phone}/, GET customers/report/registered/.
 * A customer is found by its id or code, among the logged-in agent's customers only.
 */
final class CustomerRoutes {
    private static final String[] WRITABLE = {"email", "first_name", "middle_name", "last_name", "mobile", "gender",
            "birth_date", "id_verification_type", "postcode", "address_line_1", "address_line_2", "city",
            "occupation", "county", "mobile_wallet_auto_create", "street", "building_no", "flat", "id_document_number"};
    private static final String[] READ = {"code", "email", "first_name", "middle_name", "last_name", "mobile",
            "user_status", "user_sub_status", "email_verified", "phone_verified", "gender", "birth_date",
            "id_verification_type", "postcode", "address_line_1", "address_line_2", "city", "occupation", "county",
            "street", "building_no", "mobile_wallet_auto_create", "flat", "is_editable", "date_joined",
            "id_document_number", "files", "mobile_wallet_msisdn"};
    static final List<String> FILE_TYPES = List.of("SI", "SL", "FP", "AP", "ET", "BI", "SP", "UB", "LL", "AT", "BS", "PS", "SF");
    private static final String[] STATUSES = {"P", "H", "A", "X", "B", "D", "NA"};
    private static final String[] ACCOUNT = {"gender", "birth_date", "postcode", "address_line_1",
            "address_line_2", "city", "county", "street", "building_no", "flat"};

    private CustomerRoutes() {
    }

    static Reply handle(Call c) {
        if (c.is("GET", "customers/lookup/mobile-number/*")) return lookup(c);
        if (c.is("GET", "customers/report/registered")) return report(c);
        if (c.is("POST", "customers")) return create(c);
        if (c.is("GET", "customers/*")) return ok(map("data", render(customer(c, c.arg(0)))));
        if (c.is("PUT", "customers/*")) return update(c);
        if (c.is("POST", "customers/*/phones")) return sendCode(c);
        if (c.is("PUT", "customers/*/phones/*")) return verifyCode(c);
        if (c.is("GET", "accounts/*")) return ok(map("data", account(c)));
        if (c.is("PUT", "accounts/*")) return updateAccount(c);
        return null;
    }

    /** The logged-in agent's customer, or 404. */
    static Map<String, Object> customer(Call c, String idOrCode) {
        Map<String, Object> cust = c.store.customerOf(c.agent(), idOrCode);
        if (cust == null) throw notFound("No customer found for \"" + idOrCode + "\".");
        return cust;
    }

    static Map<String, Object> render(Map<String, Object> cust) {
        Map<String, Object> attrs = new LinkedHashMap<>();
        for (String f : READ) attrs.put(f, cust.get(f));
        Map<String, Object> rel = countryRelationships(cust.get("country"));
        rel.put("id_nationality", cust.get("nationality") == null ? null : countryRef(cust.get("nationality")));
        return map("type", "customers", "id", cust.get("id"), "attributes", attrs, "relationships", rel);
    }

    /** Stores a new customer under the agent, with a new id and code and status "P". */
    private static Reply create(Call c) {
        Map<String, Object> agent = c.agent();
        Map<String, Object> cust = new LinkedHashMap<>();
        write(c, cust, true);
        String id = c.store.newId();
        cust.putAll(map("id", id, "agent", agent.get("id"), "code", "C" + id, "user_status", "P",
                "user_sub_status", null, "email_verified", false, "phone_verified", false, "is_editable", true,
                "date_joined", LocalDate.now().toString(), "files", null, "mobile_wallet_msisdn", null));
        c.store.customers.add(cust);
        return created(map("data", render(cust)));
    }

    private static Reply update(Call c) {
        Map<String, Object> cust = customer(c, c.arg(0));
        Map<String, Object> copy = new LinkedHashMap<>(cust);
        write(c, copy, false);
        cust.putAll(copy);
        return ok(map("data", render(cust)));
    }

    /** Copies the sent attributes and relationships into cust, then checks it; a create takes them all. */
    private static void write(Call c, Map<String, Object> cust, boolean create) {
        Map<String, Object> data = c.json();
        data = data.get("data") instanceof Map ? cast(data.get("data")) : map();
        Map<String, Object> attrs = cast(data.get("attributes"));
        if (attrs == null) throw invalid("data.attributes: This field is required.");
        for (String f : WRITABLE) if (create || attrs.containsKey(f)) cust.put(f, attrs.get(f));
        require(cust, "first_name", "last_name", "birth_date", "id_verification_type", "id_document_number");
        requirePhone(cust.get("mobile"), "mobile");
        if (date(str(cust.get("birth_date"))) == null) throw invalid("birth_date: Date has wrong format. Use YYYY-MM-DD.");
        if (!(cust.get("mobile_wallet_auto_create") instanceof Boolean)) cust.put("mobile_wallet_auto_create", false);
        String country = relationId(data, "county", "country");
        if (create && country == null || country != null && c.store.country(country) == null) {
            throw invalid("county: Select a valid country.");
        }
        if (country != null) cust.put("country", country);
        String nationality = relationId(data, "id_nationality");
        if (nationality != null && c.store.country(nationality) == null) throw invalid("id_nationality: Select a valid country.");
        if (nationality != null) cust.put("nationality", nationality);
    }

    private static LocalDate date(String text) {
        try {
            return LocalDate.parse(text);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** Whether any customer (of any agent) holds the full mobile number, e.g. "27821234567". */
    private static Reply lookup(Call c) {
        c.agent();
        String number = c.arg(0).replaceFirst("^\\+", "");
        if (!number.matches("[0-9]{9,15}")) throw invalid("Enter a valid mobile number with its country code.");
        Map<String, Object> found = null;
        for (Map<String, Object> cust : c.store.customers) if (number.equals(phone(cust.get("mobile")))) found = cust;
        return ok(map("data", map("type", "customers", "id", found == null ? number : found.get("id"),
                "attributes", map("exists", found != null))));
    }

    /** The agent's customers filtered by status and date joined, newest first, PAGE_SIZE a page. */
    private static Reply report(Call c) {
        String status = c.q("filter[user_status]");
        String[] range = {c.q("filter[date_joined_from]"), c.q("filter[date_joined_to]")};
        for (String d : range) if (d != null && date(d) == null) throw invalid("date_joined: Enter a valid date (YYYY-MM-DD).");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> cust : c.store.customersOf(str(c.agent().get("id")))) {
            LocalDate joined = date(str(cust.get("date_joined")));
            if ((status == null || status.equals(cust.get("user_status")))
                    && (range[0] == null || !joined.isBefore(date(range[0])))
                    && (range[1] == null || !joined.isAfter(date(range[1])))) out.add(cust);
        }
        out.sort(Comparator.comparing((Map<String, Object> m) -> str(m.get("date_joined")))
                .thenComparing(m -> Integer.parseInt(str(m.get("id")))).reversed());
        return ok(page(c, out));
    }

    /** One page (page[number], default 1) with links and meta.pagination {page, pages, count}. */
    private static Map<String, Object> page(Call c, List<Map<String, Object>> all) {
        String asked = c.q("page[number]");
        int page = asked == null ? 1 : asked.matches("[0-9]{1,6}") ? Integer.parseInt(asked) : -1;
        int pages = Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        if (page < 1 || page > pages) throw notFound("Invalid page.");
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> cust : all.subList((page - 1) * PAGE_SIZE, Math.min(all.size(), page * PAGE_SIZE))) {
            data.add(render(cust));
        }
        Map<String, Object> counts = new LinkedHashMap<>();
        for (String s : STATUSES) counts.put(s, 0);
        for (Map<String, Object> cust : all) counts.computeIfPresent(str(cust.get("user_status")), (k, n) -> (Integer) n + 1);
        String link = c.link() + "?page[number]=";
        return map("data", data,
                "links", map("first", link + 1, "last", link + pages,
                        "next", page < pages ? link + (page + 1) : null, "prev", page > 1 ? link + (page - 1) : null),
                "meta", map("pagination", map("page", page, "pages", pages, "count", all.size()),
                        "count_by_status", counts));
    }

    /** Makes a code for the customer's phone (written to the log) and answers the code's id. */
    private static Reply sendCode(Call c) {
        Map<String, Object> cust = customer(c, c.arg(0));
        String code = Store.newCode(6);
        String id = c.store.newId();
        String number = phone(cust.get("mobile"));
        c.store.codes.add(map("token", id, "code", code, "customer", cust.get("id"), "kind", "otp"));
        c.store.sendCode(code, "to +" + number + ": your verification code is " + code, number, str(cust.get("id")));
        return created(map("data", map("type", "phones", "id", id, "attributes", map("code", null, "verified", false))));
    }

    /** Checks the code with that id (else the customer's latest) and marks the customer's phone verified; a wrong code is answered as not verified. */
    private static Reply verifyCode(Call c) {
        Map<String, Object> cust = customer(c, c.arg(0));
        Object code = at(c.json(), "data", "attributes", "code");
        if (blank(code)) throw invalid("code: This field is required.");
        Map<String, Object> sent = null;
        for (Map<String, Object> o : c.store.codes) {
            if (!"otp".equals(o.get("kind")) || !cust.get("id").equals(o.get("customer"))) continue;
            sent = o;
            if (c.arg(1).equals(o.get("token"))) break;
        }
        if (sent == null) throw invalid("No verification code was sent to this customer's phone.");
        if (!sent.get("code").equals(str(code).trim())) {
            return ok(map("data", map("type", "phones", "id", c.arg(1), "attributes", map("code", str(code).trim(), "verified", false))));
        }
        c.store.codes.remove(sent);
        cust.put("phone_verified", true);
        return ok(map("data", map("type", "phones", "id", c.arg(1), "attributes", map("code", str(code).trim(), "verified", true))));
    }

    /** The account behind {id}: one of the agent's customers, or the agent itself. */
    private static Map<String, Object> accountRecord(Call c) {
        Map<String, Object> agent = c.agent();
        Map<String, Object> cust = c.store.customerOf(agent, c.arg(0));
        if (cust != null) return cust;
        if (c.arg(0).equals(agent.get("id")) || c.arg(0).equals(agent.get("code"))) return agent;
        throw notFound("No account found for \"" + c.arg(0) + "\".");
    }

    private static Map<String, Object> account(Call c) {
        Map<String, Object> rec = accountRecord(c);
        Map<String, Object> attrs = map("code", rec.get("code"), "email", rec.get("email") == null ? "" : rec.get("email"),
                "first_name", rec.get("first_name"), "middle_name", rec.get("middle_name"),
                "last_name", rec.get("last_name"), "mobile", rec.get("mobile"));
        for (String f : ACCOUNT) attrs.put(f, rec.get(f));
        attrs.put("user_type", rec.containsKey("user_type") ? num(rec.get("user_type")) : 1);
        return map("type", "accounts", "id", rec.get("id"), "attributes", attrs,
                "relationships", countryRelationships(rec.get("country")));
    }

    /** Changes the account's address fields that were sent. */
    private static Reply updateAccount(Call c) {
        Map<String, Object> rec = accountRecord(c);
        Map<String, Object> attrs = cast(at(c.json(), "data", "attributes"));
        if (attrs == null) throw invalid("data.attributes: This field is required.");
        for (String f : ACCOUNT) if (attrs.containsKey(f)) rec.put(f, attrs.get(f));
        return ok(map("data", account(c)));
    }
}
