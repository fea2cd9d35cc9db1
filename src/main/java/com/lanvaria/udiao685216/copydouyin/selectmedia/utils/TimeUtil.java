/*
 * Converts between epoch milliseconds and text times in PATTERN, and formats durations. Each parse
 * makes a new SimpleDateFormat, because that class keeps parse state in the instance and threads
 * must not share one.
 */
package com.lanvaria.udiao685216.copydouyin.selectmedia.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Times of the video screens and lists; text times are "yyyy-MM-dd HH:mm:ss". */
public class TimeUtil {

    public static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** Now, in ms since the epoch. */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /** ms since the epoch of a text time; 0 when it is empty or not in the pattern. */
    public static long parseToMillis(String time) {
        if (time == null || time.trim().isEmpty()) {
            return 0L;
        }
        try {
            // Parsed in the device's default time zone. Text left over after a valid time is
            // ignored by parse.
            return new SimpleDateFormat(PATTERN, Locale.CHINA).parse(time.trim()).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }

    /** Same as parseToMillis. */
    public static long stringToTimestamp(String time) {
        return parseToMillis(time);
    }

    /** Seconds as "mm:ss", e.g. 125 gives "02:05". */
    public static String formatSeconds(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // Minutes are not capped at 59, e.g. 3725 gives "62:05".
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
