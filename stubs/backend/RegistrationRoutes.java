// Part of the backend replacement stand-in: replaces the remote country lists, document upload and product change request endpoints.
package backend;

import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.BackendServer.*;

/**
 * v2: GET sending_countries/ (the countries marked "sending"), GET countries/ (all);
 * v3: POST accounts/{customer id}/product_change_requests/; the document upload: a multipart POST
 * to any path under /upload/, or under /v2/ ending in "documents/" or "uploads/". Its text parts:
 * "user" (the customer id, else a "customers/{id}/" path segment names it), "file_type" (or
 * "verification_type"), "document_number", "document_expiry_date"; the file part "user_file" (or
 * any part with a file name) must be a non-empty image.
 */
final class RegistrationRoutes {
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)");
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private RegistrationRoutes() {
    }

    static Reply handle(Call c) {
        boolean sending = c.is("GET", "sending_countries");
        if (sending || c.is("GET", "countries")) {
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> country : c.store.countries) {
                if (sending && !Boolean.TRUE.equals(country.get("sending"))) continue;
                data.add(map("type", "countries", "id", country.get("id"), "attributes", map("alpha_2_code",
                        country.get("alpha_2_code"), "name", country.get("name"), "phone_prefix", country.get("phone_prefix"))));
            }
            return ok(map("data", data));
        }
        if (c.is("POST", "accounts/*/product_change_requests")) return productChange(c);
        return null;
    }

    /** Checks the product code against the known ones, stores the request on the customer and echoes it. */
    private static Reply productChange(Call c) {
        Map<String, Object> cust = CustomerRoutes.customer(c, c.arg(0));
        String product = str(at(c.json(), "data", "attributes", "product"));
        if (blank(product)) throw invalid("product: This field is required.");
        if (!c.store.products.contains(product)) throw invalid("product: \"" + product + "\" is not a valid choice.");
        String id = c.store.newId();
        c.store.productRequests.add(map("id", id, "customer", cust.get("id"), "product", product));
        cust.put("user_sub_status", product);
        return created(map("data", map("type", "product_change_requests", "id", id, "attributes", map("product", product))));
    }

    /** The document upload; null when the request is not one. Stores it and marks it in the customer's files. */
    static Reply upload(Call c) {
        boolean path = c.prefix.equals("upload") || c.prefix.equals("v2") && c.path.matches(".*(documents|uploads)/");
        if (!path || !c.method.equals("POST")) return null;
        c.agent();
        Map<String, Part> parts = multipart(c);
        String user = text(parts, "user", "user_id");
        int i = c.seg.indexOf("customers");
        if (user == null && i >= 0 && i + 1 < c.seg.size()) user = c.seg.get(i + 1);
        if (user == null) throw invalid("user: This field is required.");
        Map<String, Object> cust = CustomerRoutes.customer(c, user);
        String fileType = text(parts, "file_type", "verification_type");
        if (fileType == null) throw invalid("file_type: This field is required.");
        Part file = parts.get("user_file");
        for (Part p : parts.values()) if (file == null && p.filename != null) file = p;
        if (file == null) throw invalid("user_file: No file was submitted.");
        if (file.content.length == 0) throw invalid("user_file: The submitted file is empty.");
        if (file.type == null || !file.type.toLowerCase().startsWith("image/")) {
            throw invalid("user_file: Upload a valid image. The file you uploaded was either not an image or a corrupted image.");
        }
        String number = text(parts, "document_number");
        String expiry = text(parts, "document_expiry_date");
        String id = c.store.newId();
        c.store.uploads.add(map("id", id, "customer", cust.get("id"), "file_type", fileType, "document_number", number,
                "document_expiry_date", expiry, "file_name", file.filename, "content_type", file.type, "size", file.content.length));
        if (CustomerRoutes.FILE_TYPES.contains(fileType)) {
            Map<String, Object> files = new LinkedHashMap<>();
            for (String t : CustomerRoutes.FILE_TYPES) files.put(t, null);
            if (cust.get("files") instanceof Map) files.putAll(cast(cust.get("files")));
            files.put(fileType, Integer.parseInt(id));
            cust.put("files", files);
        }
        return created(map("data", map("user", user, "file_type", fileType, "document_number", number,
                "document_expiry_date", expiry)));
    }

    private static final class Part {
        String filename;
        String type;
        byte[] content;
    }

    /** The first non-empty text part of those names. */
    private static String text(Map<String, Part> parts, String... names) {
        for (String n : names) {
            Part p = parts.get(n);
            if (p != null && p.filename == null && p.content.length > 0) return new String(p.content, StandardCharsets.UTF_8).trim();
        }
        return null;
    }

    /** Splits a multipart/form-data body into its parts by name. */
    private static Map<String, Part> multipart(Call c) {
        String ct = String.valueOf(c.header("Content-Type"));
        Matcher b = BOUNDARY.matcher(ct);
        if (!ct.toLowerCase().startsWith("multipart/") || !b.find()) throw invalid("A multipart/form-data body is required.");
        byte[] delim = ("\r\n--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = new byte[c.body.length + 2];
        body[0] = '\r';
        body[1] = '\n';
        System.arraycopy(c.body, 0, body, 2, c.body.length);
        Map<String, Part> parts = new LinkedHashMap<>();
        for (int pos = indexOf(body, delim, 0), next; pos >= 0; pos = next) {
            int start = pos + delim.length + 2;
            next = indexOf(body, delim, start);
            int end = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || end < 0 || end > next) break;
            Part p = new Part();
            String name = null;
            for (String h : new String(body, start, end - start, StandardCharsets.UTF_8).split("\r\n")) {
                Matcher n = NAME.matcher(h);
                Matcher f = FILENAME.matcher(h);
                if (h.toLowerCase().startsWith("content-disposition:") && n.find()) name = n.group(1);
                if (h.toLowerCase().startsWith("content-disposition:") && f.find()) p.filename = f.group(1);
                if (h.toLowerCase().startsWith("content-type:")) p.type = h.substring(13).trim();
            }
            p.content = Arrays.copyOfRange(body, end + 4, next);
            if (name != null) parts.put(name, p);
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
