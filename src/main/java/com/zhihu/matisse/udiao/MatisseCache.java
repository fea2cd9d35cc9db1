/*
 * Process-wide holder for shared state, reached through a lazily created singleton. The state is
 * an original flag, an enabled flag and a Weather object. Any code holding the instance can read
 * or replace these values.
 */
package com.zhihu.matisse.udiao;

import com.elreria.baselib.weather.Weather;

public class MatisseCache {

    /**
     * Defaults are original false and enabled true, until a setter changes them.
     */
    public boolean original = false;
    public boolean enabled = true;

    public Weather weather;

    public static MatisseCache instance;

    /**
     * Creates the instance on the first call, checking for null again inside a lock on the class
     * before creating it. Later calls return the stored instance without locking.
     */
    public static MatisseCache getInstance() {
        if (instance == null) {
            synchronized (MatisseCache.class) {
                if (instance == null) {
                    instance = new MatisseCache();
                }
                return instance;
            }
        } else {
            return instance;
        }
    }

    public void setWeather(Weather weather) {
        this.weather = weather;
    }

    public void setOriginal(boolean original) {
        this.original = original;
    }

    public Weather getWeather() {
        return weather;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isOriginal() {
        return original;
    }

    public boolean isEnabled() {
        return enabled;
    }

}
