// Part of the backend replacement stand-in: replaces the remote agent API (auth, v2, v3, upload) with a local HTTP server.
package backend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The local backend: a com.sun.net.httpserver server on 127.0.0.1, an in-memory {@link Store}
 * seeded from seed.json, and one route class per area. Prefixes are the app's base URLs: /auth/
 * (login/, refresh/), /v2/ (AgentService), /v3/ (AgentServiceV3, ResetService), /upload/. Routes
 * match the path after the prefix. Uploads (the app's code names no path): a multipart POST to
 * any path under /upload/, or under /v2/ ending in "documents/" or "uploads/" (RegistrationRoutes).
 * Every route needs "Authorization: Bearer <access>" (a raw token is taken too) except login/,
 * refresh/, the password resets and the country lists (the reset screen may list countries before
 * login). Errors answer {"errors":[{status,code,detail}]} with 400/404, and 401 only for a missing
 * or unknown token: the app's AuthInterceptor takes any 401/403 as an expired session.
 */
public final class BackendServer {
    static final int PAGE_SIZE = 10;
    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;

    private BackendServer(HttpServer http, ExecutorService pool, Store store) {
        this.http = http;
        this.pool = pool;
        this.store = store;
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port) with a freshly seeded store. */
    public static BackendServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        BackendServer server = new BackendServer(http, pool, Store.seeded());
        http.createContext("/", server::serve);
        http.setExecutor(pool);
        http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The data the server holds; tests read what the app sent through its accessors. */
    public Store store() {
        return store;
    }

    public static void main(String[] args) throws Exception {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("[backend] listening on http://127.0.0.1:" + server.port() + "/");
        Thread.currentThread().join();
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply r;
        try {
            Call c = new Call(ex, store);
            synchronized (store) {
                r = RegistrationRoutes.upload(c);
                if (r == null) r = AuthRoutes.handle(c);
                if (r == null) r = CustomerRoutes.handle(c);
                if (r == null) r = RegistrationRoutes.handle(c);
                if (r == null) r = BeneficiaryRoutes.handle(c);
                if (r == null) r = CommissionRoutes.handle(c);
                if (r == null) r = ReferralRoutes.handle(c);
            }
            if (r == null) throw notFound("Not found.");
        } catch (Fail f) {
            r = new Reply(f.status, map("errors", List.of(map("status", String.valueOf(f.status), "code", f.code, "detail", f.getMessage()))));
        } catch (RuntimeException e) {
            e.printStackTrace();
            r = new Reply(500, map("errors", List.of(map("status", "500", "code", "server_error", "detail", e.toString()))));
        }
        byte[] out = JSON.serializeNulls().toJson(r.body()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(r.status(), out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** One request: method, prefix ("auth", "v2", "v3", "upload"), the path segments after it, query, body. */
    static final class Call {
        final HttpExchange ex;
        final Store store;
        final String method;
        final String prefix;
        final String path;
        final List<String> seg;
        final Map<String, String> query = new LinkedHashMap<>();
        final byte[] body;
        final List<String> args = new ArrayList<>();

        Call(HttpExchange ex, Store store) throws IOException {
            this.ex = ex;
            this.store = store;
            method = ex.getRequestMethod();
            List<String> parts = new ArrayList<>();
            for (String s : ex.getRequestURI().getPath().split("/")) if (!s.isEmpty()) parts.add(s);
            prefix = parts.isEmpty() ? "" : parts.get(0);
            seg = parts.isEmpty() ? parts : parts.subList(1, parts.size());
            path = String.join("/", seg) + "/";
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                query.put(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
            }
            body = ex.getRequestBody().readAllBytes();
        }

        /** True when method and path match the pattern; its "*" segments go to {@link #arg}. */
        boolean is(String m, String pattern) {
            String[] p = pattern.split("/");
            if (!method.equals(m) || p.length != seg.size()) return false;
            for (int i = 0; i < p.length; i++) if (!p[i].equals("*") && !p[i].equals(seg.get(i))) return false;
            args.clear();
            for (int i = 0; i < p.length; i++) if (p[i].equals("*")) args.add(seg.get(i));
            return true;
        }

        String arg(int i) {
            return args.get(i);
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** A query value, null when absent or empty. */
        String q(String name) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        Map<String, Object> json() {
            try {
                Object o = JSON.fromJson(new String(body, StandardCharsets.UTF_8));
                if (o instanceof Map) return cast(o);
            } catch (IOException | RuntimeException e) {
                // answered below
            }
            throw invalid("A JSON object is required.");
        }

        /** The logged-in agent of the Authorization header, or 401. */
        Map<String, Object> agent() {
            String auth = header("Authorization");
            String token = auth == null ? "" : auth.replaceFirst("^Bearer", "").trim();
            if (token.isEmpty()) throw new Fail(401, "not_authenticated", "Authentication credentials were not provided.");
            Map<String, Object> agent = store.agentForAccess(token);
            if (agent == null) throw new Fail(401, "token_not_valid", "Given token not valid for any token type");
            return agent;
        }

        /** This request's own path, for links. */
        String link() {
            String host = header("Host");
            return "http://" + (host != null ? host : "127.0.0.1") + "/" + prefix + "/" + path;
        }
    }

    record Reply(int status, Object body) {
    }

    /** An error answer: {"errors":[{"status","code","detail"}]} with the given HTTP status. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;

        Fail(int status, String code, String detail) {
            super(detail);
            this.status = status;
            this.code = code;
        }
    }

    static Reply ok(Object body) {
        return new Reply(200, body);
    }

    static Reply created(Object body) {
        return new Reply(201, body);
    }

    static Fail invalid(String detail) {
        return new Fail(400, "invalid", detail);
    }

    static Fail notFound(String detail) {
        return new Fail(404, "not_found", detail);
    }

    /** A JSON object from key/value pairs (values may be null). */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> countryRef(Object id) {
        return map("data", map("type", "countries", "id", id));
    }

    /**
     * The country relationship under both keys: the app's entities name it "county" (@Json on
     * Kotlin constructor parameters, read by a Kotlin-aware Moshi), while reflective Moshi reads
     * the field name "country". Sending both lets either reading work.
     */
    static Map<String, Object> countryRelationships(Object countryId) {
        return map("county", countryRef(countryId), "country", countryRef(countryId));
    }

    /** Follows object keys from root; null when a step is missing. */
    static Object at(Object root, String... keys) {
        Object o = root;
        for (String k : keys) o = o instanceof Map ? ((Map<?, ?>) o).get(k) : null;
        return o;
    }

    /** The first relationship id found under the keys (the app may send "county" or "country"). */
    static String relationId(Map<String, Object> data, String... keys) {
        for (String k : keys) {
            Object id = at(data, "relationships", k, "data", "id");
            if (id != null) return str(id);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T> T cast(Object o) {
        return (T) o;
    }

    /** A JSON value as text, numbers without a needless ".0". */
    static String str(Object o) {
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
        return o == null ? null : o.toString();
    }

    static boolean blank(Object o) {
        return o == null || str(o).isBlank();
    }

    static int num(Object o) {
        return o == null ? 0 : ((Number) o).intValue();
    }

    /** A ["prefix","number"] list as one digit string, e.g. "27821234567". */
    static String phone(Object mobile) {
        StringBuilder sb = new StringBuilder();
        if (mobile instanceof List) for (Object p : (List<?>) mobile) if (p != null) sb.append(str(p).replaceAll("[^0-9]", ""));
        return sb.toString();
    }

    static void requirePhone(Object mobile, String field) {
        if (!(mobile instanceof List) || ((List<?>) mobile).size() != 2) {
            throw invalid(field + ": A list of phone prefix and number is required.");
        }
        for (Object p : (List<?>) mobile) if (blank(p) || !str(p).matches("\\+?[0-9]+")) throw invalid(field + ": Enter a valid phone number.");
    }

    static void require(Map<String, Object> attrs, String... fields) {
        for (String f : fields) if (blank(attrs.get(f))) throw invalid(f + ": This field is required.");
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
