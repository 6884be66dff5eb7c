// Part of the backend replacement stand-in: replaces the remote login, token refresh, agent profile and password-reset endpoints.
package backend;

import java.util.List;
import java.util.Map;

import static backend.BackendServer.*;

/**
 * POST login/, POST refresh/ (under /auth/), GET profile/, POST sms/passwords/,
 * PUT sms/passwords/{token}/, POST email/passwords/ (under /v3/).
 */
final class AuthRoutes {
    private static final String[] PROFILE_FIELDS = {"email", "code", "first_name", "middle_name", "last_name",
            "mobile", "gender", "birth_date", "postcode", "address_line_1", "address_line_2", "city", "county",
            "street", "building_no", "flat", "user_type", "status", "sub_status"};

    private AuthRoutes() {
    }

    static Reply handle(Call c) {
        if (c.is("POST", "login")) return login(c);
        if (c.is("POST", "refresh")) return refresh(c);
        if (c.is("GET", "profile")) return profile(c.agent());
        if (c.is("POST", "sms/passwords")) return smsRequest(c);
        if (c.is("PUT", "sms/passwords/*")) return smsConfirm(c);
        if (c.is("POST", "email/passwords")) return emailRequest(c);
        return null;
    }

    /**
     * Wrong credentials answer 400 with non_field_errors, which the login screen shows; a missing or
     * blank (after trimming) field answers 400 with that field's errors, as a serializer does.
     */
    private static Reply login(Call c) {
        Map<String, Object> body = c.json();
        Map<String, Object> fieldErrors = map();
        for (String f : new String[]{"username", "password"}) {
            if (blank(body.get(f))) fieldErrors.put(f, List.of(body.get(f) == null ? "This field is required." : "This field may not be blank."));
        }
        if (!fieldErrors.isEmpty()) return new Reply(400, fieldErrors);
        Map<String, Object> agent = agentByEmail(c.store, str(body.get("username")));
        if (agent == null || !str(agent.get("password")).equals(str(body.get("password")))) {
            return new Reply(400, map("non_field_errors", List.of("Unable to log in with provided credentials.")));
        }
        return ok(c.store.issueTokens(agent));
    }

    /** A known refresh token gets new tokens; otherwise 400 (never 401, which would loop the app's interceptor). */
    private static Reply refresh(Call c) {
        Object token = c.json().get("refresh");
        Map<String, Object> agent = blank(token) ? null : c.store.agentForRefresh(str(token));
        if (agent == null) throw new Fail(400, "token_not_valid", "Token is invalid or expired");
        return ok(c.store.issueTokens(agent));
    }

    private static Reply profile(Map<String, Object> agent) {
        Map<String, Object> attrs = map();
        for (String f : PROFILE_FIELDS) attrs.put(f, agent.get(f));
        attrs.put("user_type", num(agent.get("user_type")));
        return ok(map("data", map("type", "users", "id", str(agent.get("id")), "attributes", attrs,
                "relationships", countryRelationships(str(agent.get("country"))))));
    }

    /** Makes a code and a token for the agent with that mobile number; the code goes to the log. */
    private static Reply smsRequest(Call c) {
        Object mobile = at(c.json(), "data", "attributes", "mobile");
        requirePhone(mobile, "mobile");
        String number = phone(mobile);
        Map<String, Object> agent = null;
        for (Map<String, Object> a : c.store.agents) if (number.equals(phone(a.get("mobile")))) agent = a;
        if (agent == null) throw invalid("No account is registered with this mobile number.");
        String code = Store.newCode(6);
        String token = Store.newToken();
        c.store.codes.add(map("token", token, "code", code, "agent", agent.get("id"), "kind", "sms"));
        c.store.sendCode(code, "to +" + number + ": your password reset code is " + code, number);
        return created(map("data", map("type", "passwords", "id", token, "attributes", map())));
    }

    /** Checks token + code (and the number, when sent) and sets the new password. */
    private static Reply smsConfirm(Call c) {
        Map<String, Object> attrs = cast(at(c.json(), "data", "attributes"));
        if (attrs == null) throw invalid("data.attributes: This field is required.");
        require(attrs, "code", "password");
        Map<String, Object> reset = Store.find(c.store.codes, "token", c.arg(0));
        if (reset == null || !"sms".equals(reset.get("kind"))) throw invalid("This password reset request is invalid or has expired.");
        Map<String, Object> agent = Store.find(c.store.agents, "id", str(reset.get("agent")));
        if (attrs.get("mobile") != null && !phone(attrs.get("mobile")).equals(phone(agent.get("mobile")))) {
            throw invalid("The mobile number does not match this password reset request.");
        }
        if (!str(reset.get("code")).equals(str(attrs.get("code")).trim())) throw invalid("The code you entered is not valid.");
        agent.put("password", str(attrs.get("password")));
        c.store.codes.remove(reset);
        return ok(map("data", map("type", "passwords", "id", c.arg(0), "attributes", null)));
    }

    /** Makes a reset token for the agent with that email; the link goes to the log, as a mail stand-in. */
    private static Reply emailRequest(Call c) {
        Object email = at(c.json(), "data", "attributes", "email");
        if (blank(email)) throw invalid("email: This field is required.");
        Map<String, Object> agent = agentByEmail(c.store, str(email));
        if (agent == null) throw invalid("No account is registered with this email address.");
        String token = Store.newToken();
        c.store.codes.add(map("token", token, "agent", agent.get("id"), "kind", "email"));
        System.out.println("[backend] EMAIL to " + email + ": reset your password with token " + token);
        return created(map("data", map("type", "passwords", "id", token, "attributes", null)));
    }

    private static Map<String, Object> agentByEmail(Store store, String email) {
        for (Map<String, Object> a : store.agents) if (str(a.get("email")).equalsIgnoreCase(email.trim())) return a;
        return null;
    }
}
