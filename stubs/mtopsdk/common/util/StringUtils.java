// Stand-in for the Alibaba mtop SDK's StringUtils, under the short name the app calls.
package mtopsdk.common.util;

public class StringUtils {
    /** True when the text is null or only whitespace. */
    public static boolean a(String text) {
        return text == null || text.trim().isEmpty();
    }
}
