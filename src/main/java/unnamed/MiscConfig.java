/*
 * Holds process-wide settings that stay disabled, with an empty app id and one shared default
 * limit string per ad kind, until the ad config overwrites them.
 */
package unnamed;

/** Switch, app id and show limits of the misc (own) ad channel (sdk id 99), filled from the ad config. */
public class MiscConfig {
    public static boolean enabled;
    public static String appId = "";
    public static String splashLimitConfig = "0_-1";
    public static String interactionLimitConfig = "0_-1";
    public static String rewardLimitConfig = "0_-1";
}
