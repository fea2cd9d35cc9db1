package unnamed;

import static java.net.HttpURLConnection.HTTP_NOT_MODIFIED;
import static java.net.HttpURLConnection.HTTP_NO_CONTENT;

import java.util.List;
import java.util.regex.Pattern;

public final class HttpHeaders2 {
  /**
   * Matches parameters such as ` realm="x",` or ` q=1`. Group 1 is the name, group 3 a quoted
   * value and group 4 an unquoted value.
   */
  public static final Pattern HEADER_PARAM_PATTERN = Pattern.compile(" +([^ \"=]*)=(:?\"([^\"]*)\"|([^ \"=]*)) *(:?,|$)");

  /**
   * Returns the next index in {@code input} at or after {@code pos} that
   * contains a character from {@code characters}. Returns the end position if
   * none of the requested characters can be found.
   */
  public static int skipUntil(String input, int pos, String characters) {
    // A pos at or past the end is returned unchanged. For example, skipUntil("a,b", 0, ",")
    // returns 1.
    for (; pos < input.length(); pos++) {
      if (characters.indexOf(input.charAt(pos)) != -1) {
        break;
      }
    }
    return pos;
  }

  /**
   * Returns the index of the next character in {@code input} at or after
   * {@code pos} that is neither a space nor a tab.
   */
  public static int skipWhitespace(String input, int pos) {
    int i = pos;
    for (; i < input.length(); i++) {
      char c = input.charAt(i);
      if (c != ' ' && c != '\t') {
        break;
      }
    }
    return i;
  }

  /**
   * Parse a Content-Length header. Returns -1 if none exists.
   */
  public static long contentLength(com.bytedance.sdk.a.b.r headers) {
    return parseContentLength(headers.a("Content-Length"));
  }

  /**
   * A null, empty, non-numeric or out-of-range value gives -1, while a negative number is returned
   * as parsed.
   */
  public static long parseContentLength(String headerContentLength) {
    try {
      return Long.parseLong(headerContentLength);
    } catch (NumberFormatException e) {
      return -1;
    }
  }

  public static void receiveHeaders(com.bytedance.sdk.a.b.m cookieJar, com.bytedance.sdk.a.b.s url, com.bytedance.sdk.a.b.r headers) {
    // Nothing is parsed when the jar is the instance held in m.a.
    if (cookieJar == com.bytedance.sdk.a.b.m.a) return;

    List<Cookie> cookies = Cookie.parseAll(url, headers);

    // An empty cookie list never reaches the jar.
    if (cookies.isEmpty()) return;

    cookieJar.a(url, cookies);
  }

  public static boolean hasBody(com.bytedance.sdk.a.b.aa response) {
    // HEAD requests never yield a body regardless of the response headers.
    if (response.a().b().equals("HEAD")) {
      return false;
    }

    int responseCode = response.c();
    // Only 1xx, 204 and 304 responses go on to the header checks. Every other code has a body.
    if ((responseCode < 100 || responseCode >= 200)
        && responseCode != HTTP_NO_CONTENT
        && responseCode != HTTP_NOT_MODIFIED) {
      return true;
    }

    // For these response codes a body exists only if a Content-Length or a
    // chunked Transfer-Encoding header says so.
    if (contentLength(response) != -1
        || "chunked".equalsIgnoreCase(response.a("Transfer-Encoding"))) {
      return true;
    }

    return false;
  }

  public static long contentLength(com.bytedance.sdk.a.b.aa response) {
    return contentLength(response.g());
  }

  /**
   * Clamps to the int range: "9999999999" gives Integer.MAX_VALUE, "-5" gives 0, and a non-number
   * or null gives defaultValue.
   */
  public static int parseSeconds(String value, int defaultValue) {
    try {
      long seconds = Long.parseLong(value);
      if (seconds > Integer.MAX_VALUE) {
        return Integer.MAX_VALUE;
      } else if (seconds < 0) {
        return 0;
      } else {
        return (int) seconds;
      }
    } catch (NumberFormatException e) {
      return defaultValue;
    }
  }
}
