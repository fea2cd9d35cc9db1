/*
 * Reads and writes ad show limits per network and ad type in one private SharedPreferences file,
 * each under a key such as "GdtSwitch.banner". It also keeps the last played value per ad type
 * under "last_" plus the type. The config classes call limit to set or count down a limit and keep
 * the string it returns. The many getters call get, which returns the stored string, or a fresh
 * unlimited value once the stored period has ended. Writes use apply, so later reads in this
 * process see them at once while the disk write happens in the background.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the ad show limits and the last played channel per ad type in SharedPreferences.
 * A limit is "periodEndMillis_remaining"; remaining -1 means no limit, 0 means none left in this period.
 */
public class ConfigStore {
    private static final String PREFS = "ad_config";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String get(Context context, String key) {
        // A missing key reads as "0_-1". A stored value whose first underscore-separated part is
        // not a number makes parseLong throw NumberFormatException.
        String value = prefs(context).getString(key, "0_-1");
        String[] parts = value.split("_");
        // A period that has run out starts again without a limit until the config sets one.
        long end = Long.parseLong(parts[0]);
        // An end of 0 means there is no period, so the limit never runs out by time. "5000_0" read
        // after time 5000 returns "0_-1", but the old value stays stored until limit writes again.
        return end > 0 && end < System.currentTimeMillis() ? "0_-1" : value;
    }

    /** Sets a new limit (count shows per periodMillis), or with used counts one show off the current one. */
    static String limit(Context context, String key, String current, int count, long periodMillis, boolean used) {
        String value;
        if (used) {
            // Counts down from the caller's current string, not from the stored one, so callers
            // must pass the value they last got back.
            String[] parts = current.split("_");
            int left = Integer.parseInt(parts[1]);
            // The period end is kept, and a remaining of 0 or -1 is left as it is. "5000_3" with
            // count 1 gives "5000_2", while "5000_-1" stays "5000_-1".
            value = parts[0] + "_" + (left > 0 ? left - count : left);
        } else {
            // A positive periodMillis sets the end to now plus the period; zero or less gives an
            // end of 0, a limit that never runs out by time. With count 3 and periodMillis
            // 86400000, the value is the current time plus 86400000, then "_3".
            value = (periodMillis > 0 ? System.currentTimeMillis() + periodMillis : 0) + "_" + count;
        }
        prefs(context).edit().putString(key, value).apply();
        // The written value is returned, so the caller's config field and the store hold the same
        // string.
        return value;
    }

    public static String getLastPlayed(Context context, String adType) {
        // Returns an empty string when nothing has been stored for the type.
        return prefs(context).getString("last_" + adType, "");
    }

    public static void setLastPlayed(Context context, String adType, String value) {
        prefs(context).edit().putString("last_" + adType, value).apply();
    }

    /**
     * Each getter's key must equal the key a config class passes to limit; ClickConfig writes
     * "ClickConfig.splash", which getClickSplashLimit reads back.
     */
    public static String getTtSplashLimit(Context context) { return get(context, "TtSwitchConfig.splash"); }
    public static String getTtInteractionLimit(Context context) { return get(context, "TtSwitchConfig.interaction"); }
    public static String getTtBannerLimit(Context context) { return get(context, "TtSwitchConfig.banner"); }
    public static String getTtFeedLimit(Context context) { return get(context, "TtSwitchConfig.feed"); }
    public static String getTtRewardLimit(Context context) { return get(context, "TtSwitchConfig.reward"); }
    public static String getTtFullScreenLimit(Context context) { return get(context, "TtSwitchConfig.fullScreen"); }
    public static String getTtDrawLimit(Context context) { return get(context, "TtSwitchConfig.draw"); }
    public static String getGdtSplashLimit(Context context) { return get(context, "GdtSwitch.splash"); }
    public static String getGdtInteractionLimit(Context context) { return get(context, "GdtSwitch.interaction"); }
    public static String getGdtBannerLimit(Context context) { return get(context, "GdtSwitch.banner"); }
    public static String getGdtFeedLimit(Context context) { return get(context, "GdtSwitch.feed"); }
    public static String getGdtRewardLimit(Context context) { return get(context, "GdtSwitch.reward"); }
    public static String getGdtFullScreenLimit(Context context) { return get(context, "GdtSwitch.fullScreen"); }
    public static String getGdtDrawLimit(Context context) { return get(context, "GdtSwitch.draw"); }
    public static String getGdtNativeLimit(Context context) { return get(context, "GdtSwitch.native"); }
    public static String getBaiduSplashLimit(Context context) { return get(context, "BaiduConfig.splash"); }
    public static String getBaiduInteractionLimit(Context context) { return get(context, "BaiduConfig.interaction"); }
    public static String getBaiduBannerLimit(Context context) { return get(context, "BaiduConfig.banner"); }
    public static String getBaiduFeedLimit(Context context) { return get(context, "BaiduConfig.feed"); }
    public static String getBaiduRewardLimit(Context context) { return get(context, "BaiduConfig.reward"); }
    public static String getWindSplashLimit(Context context) { return get(context, "AdSwitchConfig.splash"); }
    public static String getWindRewardLimit(Context context) { return get(context, "AdSwitchConfig.reward"); }
    public static String getWindFullScreenLimit(Context context) { return get(context, "AdSwitchConfig.fullScreen"); }
    public static String getKsSplashLimit(Context context) { return get(context, "KsSwitchConfig.splash"); }
    public static String getKsFeedLimit(Context context) { return get(context, "KsSwitchConfig.feed"); }
    public static String getKsRewardLimit(Context context) { return get(context, "KsSwitchConfig.reward"); }
    public static String getKsFullScreenLimit(Context context) { return get(context, "KsSwitchConfig.fullScreen"); }
    public static String getKsDrawLimit(Context context) { return get(context, "KsSwitchConfig.draw"); }
    public static String getClickSplashLimit(Context context) { return get(context, "ClickConfig.splash"); }
    public static String getClickInteractionLimit(Context context) { return get(context, "ClickConfig.interaction"); }
    public static String getClickBannerLimit(Context context) { return get(context, "ClickConfig.banner"); }
    public static String getClickFeedLimit(Context context) { return get(context, "ClickConfig.feed"); }
    public static String getClickRewardLimit(Context context) { return get(context, "ClickConfig.reward"); }
    public static String getClickFullScreenLimit(Context context) { return get(context, "ClickConfig.fullScreen"); }
    public static String getClickDrawLimit(Context context) { return get(context, "ClickConfig.draw"); }
    public static String getClickNativeLimit(Context context) { return get(context, "ClickConfig.native"); }
    public static String getMiscSplashLimit(Context context) { return get(context, "MiscConfig.splash"); }
    public static String getMiscInteractionLimit(Context context) { return get(context, "MiscConfig.interaction"); }
    public static String getMiscRewardLimit(Context context) { return get(context, "MiscConfig.reward"); }
}
