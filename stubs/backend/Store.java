// Part of the backend stand-in (see BackendServer): the data, in memory, started from start-data.json.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The start data is read from the class path (backend/start-data.json) or else from
 * stubs/backend/start-data.json under the working folder; "{base}" in it becomes the server's address.
 * Routes read and change {@link #data} (users, cities, ...); sign-in codes and uploaded files are kept
 * beside it.
 */
public class Store {

    public final String baseUrl;
    public final JSONObject data;
    private final Map<String, String> verifyCodes = new HashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;

    private Store(String baseUrl, JSONObject data) {
        this.baseUrl = baseUrl;
        this.data = data;
    }

    static Store load(String baseUrl) throws IOException {
        String text = new String(resource("start-data.json"), StandardCharsets.UTF_8).replace("{base}", baseUrl);
        return new Store(baseUrl, JSON.parseObject(text, Feature.OrderedField));
    }

    public JSONArray list(String name) {
        JSONArray list = data.getJSONArray(name);
        if (list == null) {
            list = new JSONArray();
            data.put(name, list);
        }
        return list;
    }

    /** The item of list whose field key holds value, or null. */
    public JSONObject find(String list, String key, Object value) {
        for (Object o : list(list)) {
            JSONObject item = (JSONObject) o;
            if (String.valueOf(value).equals(item.getString(key))) {
                return item;
            }
        }
        return null;
    }

    public JSONObject user(String userid) {
        return find("users", "userid", userid);
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    /** A fresh random code of digits digits. */
    public String randomDigits(int digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    public String randomToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    /** Issues and keeps a sign-in code for phone. */
    public synchronized String issueVerifyCode(String phone) {
        String code = randomDigits(6);
        verifyCodes.put(phone, code);
        return code;
    }

    /** The sign-in code last issued for phone and not yet used, or null. */
    public synchronized String verifyCode(String phone) {
        return verifyCodes.get(phone);
    }

    /** True when code is the one issued for phone; a code is good for one use. */
    public synchronized boolean useVerifyCode(String phone, String code) {
        if (code == null || !code.equals(verifyCodes.get(phone))) {
            return false;
        }
        verifyCodes.remove(phone);
        return true;
    }

    /** Keeps an uploaded file and returns the address it is served at. */
    public String saveFile(String fileName, byte[] content) {
        int dot = fileName.lastIndexOf('.');
        String name = newId() + (dot < 0 ? "" : fileName.substring(dot).toLowerCase());
        files.put(name, content);
        return baseUrl + "files/" + name;
    }

    public byte[] file(String name) {
        return files.get(name);
    }

    /** Drops a kept file; false when there is none of that name. */
    public boolean deleteFile(String name) {
        return files.remove(name) != null;
    }

    /** The check-in card shared for userid: the image of the user's face (under img/ or files/), or null. */
    public byte[] shareCard(String userid) {
        JSONObject user = user(userid);
        String face = user == null ? "" : user.getString("face").replace(baseUrl, "");
        return face.startsWith("img/") ? image(face.substring(4)) : face.startsWith("files/") ? file(face.substring(6)) : null;
    }

    public String pageTitle(String page) {
        return data.getJSONObject("pages").getString(page);
    }

    /** One of the placeholder images (a small solid-colour PNG), or null. */
    static byte[] image(String name) {
        if (!name.matches("[a-z]+\\.png")) {
            return null;
        }
        try {
            return resource(name);
        } catch (IOException e) {
            return null;
        }
    }

    static String contentType(String path) {
        String p = path.toLowerCase();
        return p.endsWith(".png") ? "image/png" : p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/jpeg"
                : p.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
    }

    private static byte[] resource(String name) throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("/backend/" + name)) {
            if (in != null) {
                return in.readAllBytes();
            }
        }
        Path file = Paths.get("stubs", "backend", name);
        if (!Files.exists(file)) {
            throw new IOException("backend file missing: " + name);
        }
        return Files.readAllBytes(file);
    }
}
