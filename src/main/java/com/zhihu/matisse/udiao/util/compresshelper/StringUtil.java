package com.zhihu.matisse.udiao.util.compresshelper;

public class StringUtil {

    /** True for null, "" and text of blanks only. */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    /** Short name the record view model calls for isEmpty. */
    public static boolean a(String text) {
        return isEmpty(text);
    }
}
