// Stand-in for the repackaged commons-codec Base64 an SDK bundled: lenient Base64 decoding.
package org.apaches.commons.codec.binary;

public class Base64 {
    /** Decodes standard or URL-safe Base64, skipping any other characters; null stays null. */
    public static byte[] decodeBase64(String text) {
        if (text == null) return null;
        StringBuilder clean = new StringBuilder(text.length());
        // Commons-codec stops at the first '='; this stub drops each '=' and decodes on.
        for (char c : text.toCharArray()) {
            if (c == '-') clean.append('+');
            else if (c == '_') clean.append('/');
            else if (Character.isLetterOrDigit(c) && c < 128 || c == '+' || c == '/') clean.append(c);
        }
        if (clean.length() % 4 == 1) clean.setLength(clean.length() - 1);
        while (clean.length() % 4 != 0) clean.append('=');
        return java.util.Base64.getDecoder().decode(clean.toString());
    }
}
