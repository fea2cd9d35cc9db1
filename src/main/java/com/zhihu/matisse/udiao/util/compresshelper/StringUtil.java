/*
 * A single static check for blank text.
 */
package com.zhihu.matisse.udiao.util.compresshelper;

public class StringUtil {

    /** True for null, "" and text of blanks only. */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }
}
