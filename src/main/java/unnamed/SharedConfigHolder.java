/*
 * Holds two volatile static SharedConfig slots read through getPrimary and getSecondary; each
 * stays null until assigned.
 */
package unnamed;

public final class SharedConfigHolder {
    public static volatile SharedConfig config1;
    public static volatile SharedConfig config2;

    public static SharedConfig getPrimary() {
        return config1;
    }

    public static SharedConfig getSecondary() {
        return config2;
    }
}
