// Stand-in for the Alibaba mtop SDK's StringUtils.
package mtopsdk.common.util;

public class StringUtils {
    /** True when the text is null or only whitespace. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
