// Part of the backend replacement stand-in: replaces the remote Zendetro beneficiary endpoints.
package backend;

import java.util.*;

import static backend.BackendServer.*;

/** v3: GET and POST accounts/{customer id}/zendetro_beneficiaries/, stored per customer of the logged-in agent. */
final class BeneficiaryRoutes {
    private static final String[] FIELDS = {"mobile", "email", "first_name", "middle_name", "last_name", "birth_date",
            "postcode", "address_line_1", "address_line_2", "city", "county", "street", "building_no", "flat",
            "id_verification_type", "id_document_number", "beneficiary_type"};

    private BeneficiaryRoutes() {
    }

    static Reply handle(Call c) {
        if (c.is("GET", "accounts/*/zendetro_beneficiaries")) {
            Object customer = CustomerRoutes.customer(c, c.arg(0)).get("id");
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> b : c.store.beneficiaries) if (customer.equals(b.get("customer"))) data.add(render(b));
            return ok(map("data", data));
        }
        if (c.is("POST", "accounts/*/zendetro_beneficiaries")) return create(c);
        return null;
    }

    /** Checks the sent beneficiary and stores it with a new id. */
    private static Reply create(Call c) {
        Object customer = CustomerRoutes.customer(c, c.arg(0)).get("id");
        Map<String, Object> data = cast(c.json().get("data"));
        Map<String, Object> attrs = cast(at(data, "attributes"));
        if (attrs == null) throw invalid("data.attributes: This field is required.");
        Map<String, Object> b = new LinkedHashMap<>();
        for (String f : FIELDS) b.put(f, attrs.get(f));
        require(b, "first_name", "last_name", "birth_date", "email", "city", "id_verification_type", "id_document_number");
        requirePhone(b.get("mobile"), "mobile");
        if (!str(b.get("email")).matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw invalid("email: Enter a valid email address.");
        if (blank(b.get("beneficiary_type"))) b.put("beneficiary_type", "S");
        String country = relationId(data, "country", "county");
        if (country == null || c.store.country(country) == null) throw invalid("country: Select a valid country.");
        b.putAll(map("id", c.store.newId(), "customer", customer, "country", country));
        c.store.beneficiaries.add(b);
        return created(map("data", render(b)));
    }

    private static Map<String, Object> render(Map<String, Object> b) {
        Map<String, Object> attrs = new LinkedHashMap<>();
        for (String f : FIELDS) attrs.put(f, b.get(f));
        return map("type", "zendetro_beneficiaries", "id", b.get("id"), "attributes", attrs,
                "relationships", countryRelationships(b.get("country")));
    }
}
