/*
 * Holds the click-ads network's switches, ids and per-type show limits as mutable static fields
 * shared by the whole app. Each ad type has a callback switch, a position id and a limit string.
 * Its limit method writes a new value through ConfigStore under "ClickConfig." plus the type, and
 * keeps the returned string in the matching field. ConfigStore's getClick getters read the same
 * keys back.
 */
package unnamed;

import android.content.Context;

/** Switches, position ids and show limits of the click-ads network (sdk id 6, GDT SDK), filled from the ad config (AdLoadHelper). */
public class ClickConfig {
    public static boolean enabled;
    public static boolean callbackEnabled;
    /**
     * Starts empty rather than null until the ad config assigns it.
     */
    public static String appId = "";
    public static String interstitialCodeId = "";
    public static boolean forwardCallbacks;

    public static boolean splashCallbackSwitch;
    public static String splashPositionId = "";
    /**
     * The default has no period end and no limit, the same value ConfigStore.get returns for a
     * missing or expired key.
     */
    public static String splashLimitConfig = "0_-1";

    /** Sets the limit of splash shows per period, or (used) counts one show off it. */
    public static void splashLimit(Context context, int count, long periodMillis, boolean used) {
        // With used, ConfigStore counts down from this field, not from the stored preference, so
        // the field must hold the current limit. For example, "5000_3" with count 1 becomes
        // "5000_2". Without used, count 3 and periodMillis 3600000 give the current time plus
        // 3600000, then "_3".
        splashLimitConfig = ConfigStore.limit(context, "ClickConfig.splash", splashLimitConfig, count, periodMillis, used);
    }

    public static boolean interactionCallbackSwitch;
    public static String interactionPositionId = "";
    public static String interactionLimitConfig = "0_-1";

    /** Sets the limit of interaction shows per period, or (used) counts one show off it. */
    public static void interactionLimit(Context context, int count, long periodMillis, boolean used) {
        // Same as splashLimit, under the interaction key. The key must match
        // getClickInteractionLimit, or the stored limit is never read back.
        interactionLimitConfig = ConfigStore.limit(context, "ClickConfig.interaction", interactionLimitConfig, count, periodMillis, used);
    }

    public static boolean bannerCallbackSwitch;
    public static String bannerPositionId = "";
    public static String bannerLimitConfig = "0_-1";

    /** Sets the limit of banner shows per period, or (used) counts one show off it. */
    public static void bannerLimit(Context context, int count, long periodMillis, boolean used) {
        // The key "ClickConfig.banner" pairs with getClickBannerLimit; the returned string
        // replaces the field whatever its old value.
        bannerLimitConfig = ConfigStore.limit(context, "ClickConfig.banner", bannerLimitConfig, count, periodMillis, used);
    }

    public static boolean feedCallbackSwitch;
    public static String feedPositionId = "";
    public static String feedLimitConfig = "0_-1";

    /** Sets the limit of feed shows per period, or (used) counts one show off it. */
    public static void feedLimit(Context context, int count, long periodMillis, boolean used) {
        feedLimitConfig = ConfigStore.limit(context, "ClickConfig.feed", feedLimitConfig, count, periodMillis, used);
    }

    public static boolean rewardCallbackSwitch;
    public static String rewardPositionId = "";
    public static String rewardLimitConfig = "0_-1";

    /** Sets the limit of reward shows per period, or (used) counts one show off it. */
    public static void rewardLimit(Context context, int count, long periodMillis, boolean used) {
        rewardLimitConfig = ConfigStore.limit(context, "ClickConfig.reward", rewardLimitConfig, count, periodMillis, used);
    }

    public static boolean fullScreenCallbackSwitch;
    public static String fullScreenPositionId = "";
    public static String fullScreenLimitConfig = "0_-1";

    /** Sets the limit of fullScreen shows per period, or (used) counts one show off it. */
    public static void fullScreenLimit(Context context, int count, long periodMillis, boolean used) {
        fullScreenLimitConfig = ConfigStore.limit(context, "ClickConfig.fullScreen", fullScreenLimitConfig, count, periodMillis, used);
    }

    public static boolean drawCallbackSwitch;
    public static String drawPositionId = "";
    public static String drawLimitConfig = "0_-1";

    /** Sets the limit of draw shows per period, or (used) counts one show off it. */
    public static void drawLimit(Context context, int count, long periodMillis, boolean used) {
        drawLimitConfig = ConfigStore.limit(context, "ClickConfig.draw", drawLimitConfig, count, periodMillis, used);
    }

    public static boolean nativeCallbackSwitch;
    public static String nativePositionId = "";
    public static String nativeLimitConfig = "0_-1";

    /** Sets the limit of native shows per period, or (used) counts one show off it. */
    public static void nativeLimit(Context context, int count, long periodMillis, boolean used) {
        // The native key is read back by getClickNativeLimit; the other networks' getters use
        // their own prefixes and never see these values.
        nativeLimitConfig = ConfigStore.limit(context, "ClickConfig.native", nativeLimitConfig, count, periodMillis, used);
    }
}
