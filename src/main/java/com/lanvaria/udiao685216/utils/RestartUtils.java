/*
 * Holds one process-wide flag in a lazily created singleton, which code reads to tell a normal
 * start from a restored one.
 */
package com.lanvaria.udiao685216.utils;

/**
 * Remembers how the process was started. The value lives only in memory: a process the system
 * recreated straight into some activity still holds -1, while the splash screen sets 2 on a normal
 * start. BaseActivity sends the user back to the splash screen while it reads -1.
 */
public class RestartUtils {

    public static RestartUtils instance;

    public int restartType = -1;

    public static synchronized RestartUtils getInstance() {
        // getInstance is synchronized, so concurrent first calls create only one object.
        if (instance == null) {
            instance = new RestartUtils();
        }
        return instance;
    }

    public int getRestartType() {
        return restartType;
    }

    public void setRestartType(int restartType) {
        this.restartType = restartType;
    }
}
