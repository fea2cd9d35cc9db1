/*
 * Turns the Base64 data string into UTF-8 text, treating null or empty input as an empty JSON
 * object.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Decodes the "data" field of the ad config server's replies, which is sent Base64-encoded. */
public class ResponseDecoder {
    public static String decode(String data) {
        if (data == null || data.isEmpty()) {
            // Returns "{}" so callers can always parse the result as JSON.
            return "{}";
        }
        return new String(Base64.decode(data, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
