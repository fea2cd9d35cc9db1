/*
 * Two anchored patterns are applied after trimming, and a null input is never a match;
 * isMobileNumber is the same test as isMobile.
 */
package com.lanvaria.udiao685216.utils;

import java.util.regex.Pattern;

/**
 * Checks of phone numbers typed into forms (mainland numbers).
 */
public class ValidateUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * A 0, two or three more area-code digits, an optional hyphen, then 7 or 8 digits:
     * "010-12345678" and "0101234567" both match.
     */
    private static final Pattern LANDLINE = Pattern.compile("^0\\d{2,3}-?\\d{7,8}$");

    /** An 11-digit mobile number starting 13 to 19. */
    public static boolean isMobile(String s) {
        return s != null && MOBILE.matcher(s.trim()).matches();
    }

    public static boolean isMobileNumber(String s) {
        return isMobile(s);
    }

    /** A mobile number, or a landline with its area code. */
    public static boolean isPhoneNumber(String s) {
        return isMobile(s) || (s != null && LANDLINE.matcher(s.trim()).matches());
    }
}
