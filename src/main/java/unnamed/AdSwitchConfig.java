/*
 * Process-wide static settings for one ad network. It holds global switches, an app id, and, for
 * each of the splash, reward and full-screen slots, a callback switch, a position id and a stored
 * limit string. The limit methods delegate to ConfigStore.limit with a key for each slot and keep
 * whatever string it returns.
 */
package unnamed;

import android.content.Context;

/** Switches, position ids and show limits of the Sigmob (Wind) ads, filled from the ad config (AdLoadHelper). */
public class AdSwitchConfig {
    public static boolean enabled;
    public static boolean callbackEnabled;
    public static String appId = "";

    public static boolean splashCallbackSwitch;
    public static String splashPositionId = "";
    /**
     * Starting value handed to ConfigStore.limit until its first result replaces it.
     */
    public static String splashLimitConfig = "0_-1";

    /** Sets the limit of splash shows per period, or (used) counts one show off it. */
    public static void splashLimit(Context context, int count, long periodMillis, boolean used) {
        // The key must stay unique for each slot so the stored counters of different slots never
        // mix.
        splashLimitConfig = ConfigStore.limit(context, "AdSwitchConfig.splash", splashLimitConfig, count, periodMillis, used);
    }

    public static boolean rewardCallbackSwitch;
    public static String rewardPositionId = "";
    public static String rewardLimitConfig = "0_-1";

    /** Sets the limit of reward shows per period, or (used) counts one show off it. */
    public static void rewardLimit(Context context, int count, long periodMillis, boolean used) {
        rewardLimitConfig = ConfigStore.limit(context, "AdSwitchConfig.reward", rewardLimitConfig, count, periodMillis, used);
    }

    public static boolean fullScreenCallbackSwitch;
    public static String fullScreenPositionId = "";
    public static String fullScreenLimitConfig = "0_-1";

    /** Sets the limit of fullScreen shows per period, or (used) counts one show off it. */
    public static void fullScreenLimit(Context context, int count, long periodMillis, boolean used) {
        fullScreenLimitConfig = ConfigStore.limit(context, "AdSwitchConfig.fullScreen", fullScreenLimitConfig, count, periodMillis, used);
    }
}
