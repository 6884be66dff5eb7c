// Part of the backend replacement stand-in: replaces the remote agent API's database with an in-memory store seeded from seed.json.
package backend;

import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.*;

import static backend.BackendServer.cast;
import static backend.BackendServer.str;

/**
 * All data the server holds, as flat JSON-like maps: an agent or a customer is its attributes plus
 * "id" (a customer also "agent", "country", "nationality"); beneficiaries, uploads and product
 * requests carry "customer". Routes change the lists under the server's lock; the public methods
 * are the accessors tests use to check what the app sent.
 */
public final class Store {
    private static final SecureRandom RANDOM = new SecureRandom();

    final List<Map<String, Object>> agents;
    final List<Map<String, Object>> customers;
    final List<Map<String, Object>> countries;
    final List<Map<String, Object>> commissionCycles;
    final List<Map<String, Object>> referrals;
    final List<Object> products;
    final Map<String, Object> rates;
    final List<Map<String, Object>> beneficiaries = new ArrayList<>();
    final List<Map<String, Object>> uploads = new ArrayList<>();
    final List<Map<String, Object>> productRequests = new ArrayList<>();
    final Map<String, Map<String, Object>> banking = new HashMap<>();
    /** Codes sent: password resets ("kind" sms/email, "token", "agent") and phone codes ("kind" otp, "customer"). */
    final List<Map<String, Object>> codes = new ArrayList<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, Object> accessTokens = new HashMap<>();
    private final Map<String, Object> refreshTokens = new HashMap<>();
    private int nextId = 1000;

    private Store(Map<String, Object> seed) {
        agents = cast(seed.get("agents"));
        customers = cast(seed.get("customers"));
        Map<String, Object> defaults = cast(seed.get("customer_defaults"));
        for (Map<String, Object> c : customers) defaults.forEach(c::putIfAbsent);
        countries = cast(seed.get("countries"));
        commissionCycles = cast(seed.get("commission_cycles"));
        referrals = cast(seed.get("referrals"));
        products = cast(seed.get("products"));
        rates = cast(seed.get("rates"));
    }

    /** A store holding the seed: /backend/seed.json on the class path, else the file stubs/backend/seed.json. */
    static Store seeded() throws IOException {
        String text;
        try (InputStream in = Store.class.getResourceAsStream("/backend/seed.json")) {
            text = in != null ? new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    : Files.readString(Paths.get("stubs/backend/seed.json"));
        }
        return new Store(cast(new Moshi.Builder().build().adapter(Object.class).fromJson(text)));
    }

    String newId() {
        return String.valueOf(++nextId);
    }

    static String newCode(int digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }

    static String newToken() {
        return Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
    }

    /** Writes the message to the log, as an SMS gateway stand-in, and keeps the code under each key. */
    void sendCode(String code, String message, String... keys) {
        System.out.println("[backend] SMS " + message);
        for (String k : keys) lastCodes.put(k, code);
    }

    /** New access and refresh tokens for the agent; earlier ones stay valid (a refresh may race another). */
    Map<String, Object> issueTokens(Map<String, Object> agent) {
        Map<String, Object> tokens = BackendServer.map("access", newToken(), "refresh", newToken());
        accessTokens.put(str(tokens.get("access")), agent.get("id"));
        refreshTokens.put(str(tokens.get("refresh")), agent.get("id"));
        return tokens;
    }

    Map<String, Object> agentForAccess(String token) {
        return find(agents, "id", accessTokens.get(token));
    }

    Map<String, Object> agentForRefresh(String token) {
        return find(agents, "id", refreshTokens.get(token));
    }

    static Map<String, Object> find(List<Map<String, Object>> records, String key, Object value) {
        for (Map<String, Object> r : records) if (value != null && value.equals(r.get(key))) return r;
        return null;
    }

    /** The agent's customer whose id or code is idOrCode, or null. */
    Map<String, Object> customerOf(Map<String, Object> agent, String idOrCode) {
        for (Map<String, Object> c : customers) {
            if (agent.get("id").equals(c.get("agent")) && (idOrCode.equals(c.get("id")) || idOrCode.equals(c.get("code")))) return c;
        }
        return null;
    }

    Map<String, Object> country(String id) {
        return find(countries, "id", id);
    }

    // ---- accessors for tests (copies, taken under the server's lock) ----

    /** The last SMS code sent to a phone number (digits, e.g. "27712345678") or to a customer id. */
    public synchronized String lastCode(String numberOrCustomerId) {
        return lastCodes.get(numberOrCustomerId);
    }

    /** The stored customer by id or code (flat attributes plus id, agent, country, nationality), or null. */
    public synchronized Map<String, Object> customer(String idOrCode) {
        for (Map<String, Object> c : customers) {
            if (idOrCode.equals(c.get("id")) || idOrCode.equals(c.get("code"))) return new LinkedHashMap<>(c);
        }
        return null;
    }

    public synchronized List<Map<String, Object>> customersOf(String agentId) {
        return copies(customers, "agent", agentId);
    }

    public synchronized List<Map<String, Object>> beneficiaries(String customerId) {
        return copies(beneficiaries, "customer", customerId);
    }

    /** The agent's saved banking details, or null when none were saved. */
    public synchronized Map<String, Object> bankingDetails(String agentId) {
        Map<String, Object> b = banking.get(agentId);
        return b == null ? null : new LinkedHashMap<>(b);
    }

    /** The customer's uploads: file_type, document_number, document_expiry_date, file_name, content_type, size. */
    public synchronized List<Map<String, Object>> uploads(String customerId) {
        return copies(uploads, "customer", customerId);
    }

    public synchronized List<Map<String, Object>> productRequests(String customerId) {
        return copies(productRequests, "customer", customerId);
    }

    /** Drops every issued token: the next call and refresh fail as an expired session does. */
    public synchronized void expireSessions() {
        accessTokens.clear();
        refreshTokens.clear();
    }

    private static List<Map<String, Object>> copies(List<Map<String, Object>> records, String key, String value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : records) if (value.equals(r.get(key))) out.add(new LinkedHashMap<>(r));
        return out;
    }
}
