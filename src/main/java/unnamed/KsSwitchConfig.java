/*
 * Holds process-wide static settings for one ad network: a global switch, a callback switch and an
 * app id, then for each format (splash, feed, reward, full screen, draw) a callback switch, a
 * position id and a limit string. Every limit method passes a format-specific key and that
 * format's current string to ConfigStore.limit and stores what it returns. The field therefore
 * always holds the result of the latest call for that format.
 */
package unnamed;

import android.content.Context;

/** Switches, position ids and show limits of the Kuaishou ads, filled from the ad config (AdLoadHelper). */
public class KsSwitchConfig {
    public static boolean enabled;
    public static boolean callbackEnabled;
    public static String appId = "";

    public static boolean splashCallbackSwitch;
    public static String splashPositionId = "";
    /**
     * Starting limit string; it goes into ConfigStore.limit and is replaced by the returned value,
     * so its format is whatever that method reads and writes.
     */
    public static String splashLimitConfig = "0_-1";

    /** Sets the limit of splash shows per period, or (used) counts one show off it. */
    public static void splashLimit(Context context, int count, long periodMillis, boolean used) {
        // The key "KsSwitchConfig.splash" belongs to this format only; the returned string
        // overwrites splashLimitConfig.
        splashLimitConfig = ConfigStore.limit(context, "KsSwitchConfig.splash", splashLimitConfig, count, periodMillis, used);
    }

    public static boolean feedCallbackSwitch;
    public static String feedPositionId = "";
    public static String feedLimitConfig = "0_-1";

    /** Sets the limit of feed shows per period, or (used) counts one show off it. */
    public static void feedLimit(Context context, int count, long periodMillis, boolean used) {
        // Same pattern as splashLimit, under the feed key and field.
        feedLimitConfig = ConfigStore.limit(context, "KsSwitchConfig.feed", feedLimitConfig, count, periodMillis, used);
    }

    public static boolean rewardCallbackSwitch;
    public static String rewardPositionId = "";
    public static String rewardLimitConfig = "0_-1";

    /** Sets the limit of reward shows per period, or (used) counts one show off it. */
    public static void rewardLimit(Context context, int count, long periodMillis, boolean used) {
        // Same pattern, under the reward key and field.
        rewardLimitConfig = ConfigStore.limit(context, "KsSwitchConfig.reward", rewardLimitConfig, count, periodMillis, used);
    }

    public static boolean fullScreenCallbackSwitch;
    public static String fullScreenPositionId = "";
    public static String fullScreenLimitConfig = "0_-1";

    /** Sets the limit of fullScreen shows per period, or (used) counts one show off it. */
    public static void fullScreenLimit(Context context, int count, long periodMillis, boolean used) {
        // Same pattern, under the full-screen key and field.
        fullScreenLimitConfig = ConfigStore.limit(context, "KsSwitchConfig.fullScreen", fullScreenLimitConfig, count, periodMillis, used);
    }

    public static boolean drawCallbackSwitch;
    public static String drawPositionId = "";
    public static String drawLimitConfig = "0_-1";

    /** Sets the limit of draw shows per period, or (used) counts one show off it. */
    public static void drawLimit(Context context, int count, long periodMillis, boolean used) {
        // Same pattern, under the draw key and field.
        drawLimitConfig = ConfigStore.limit(context, "KsSwitchConfig.draw", drawLimitConfig, count, periodMillis, used);
    }
}
