// Part of the backend stand-in (see BackendServer): one API request with its fields, files and user.
package backend;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fields come from the query and from a form or multipart body; uploaded files are stored at once
 * and stand in the fields as their addresses. The user is the one named by myuid (else userid) when
 * the token sent with it is theirs; a token that is not theirs makes the reply "log in again".
 */
public class ApiRequest {

    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    /** Uploaded files: field name to the address they are served at. */
    public final Map<String, String> files = new LinkedHashMap<>();
    public final Store store;
    private JSONObject user;
    private JSONObject sessionProblem;

    private ApiRequest(String path, Store store) {
        this.path = path;
        this.store = store;
    }

    static ApiRequest read(HttpExchange exchange, Store store) throws IOException {
        ApiRequest request = new ApiRequest(exchange.getRequestURI().getPath(), store);
        request.parseQuery(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        if (type != null && type.startsWith("multipart/form-data")) {
            request.parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
        } else if (body.length > 0) {
            request.parseQuery(new String(body, StandardCharsets.UTF_8));
        }
        request.resolveUser();
        return request;
    }

    public String param(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    public int intParam(String name, int fallback) {
        try {
            return Integer.parseInt(param(name).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The signed-in user, or null. */
    public JSONObject user() {
        return user;
    }

    JSONObject sessionProblem() {
        return sessionProblem;
    }

    private void resolveUser() {
        String uid = params.containsKey("myuid") ? params.get("myuid") : params.get("userid");
        String token = params.get("token");
        if (uid == null || uid.isEmpty() || token == null) {
            return;
        }
        JSONObject candidate = store.user(uid);
        if (candidate != null && token.equals(candidate.getString("token"))) {
            user = candidate;
        } else {
            sessionProblem = Api.error(401, Api.LOGIN_AGAIN);
        }
    }

    private void parseQuery(String query) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            params.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headerStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headerStart);
            if (next < 0 || headerStart >= body.length) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName != null) {
                files.put(name, store.saveFile(fileName, content));
                params.put(name, files.get(name));
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static String attribute(String headers, String name) {
        String key = " " + name + "=\"";
        int i = headers.indexOf(key);
        return i < 0 ? null : headers.substring(i + key.length(), headers.indexOf('"', i + key.length()));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
