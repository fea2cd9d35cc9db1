/*
 * Wraps one lazily opened SharedPreferences file behind a singleton. Every getter and saver goes
 * through getPreferences, which opens the file on the first call with BaseApplication's context
 * and caches it. Each save opens its own editor and calls apply, so consecutive saves are separate
 * commits and none of them reports a write failure.
 */
package com.lanvaria.udiao685216;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value settings (login ids and token, chosen city, one-time flags, pending pay
 * order), kept in one SharedPreferences file of the application. Writes are applied at once in
 * memory and saved in the background.
 */
public class SPManager {

    /**
     * The file name. Changing it would start from an empty store and leave the old values unread.
     */
    public static final String SP_NAME = "udiao_sp";

    /** The one instance; it reaches the preferences only on first use, after the application exists. */
    public static final SPManager instance = new SPManager();

    public SharedPreferences preferences;

    public static SPManager getInstance() {
        return instance;
    }

    public SharedPreferences getPreferences() {
        // Opened lazily because the singleton is built at class load, when the application context
        // may not exist yet.
        if (preferences == null) {
            preferences = BaseApplication.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public void saveString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public void saveInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public void saveBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    /** Stores a String, Boolean, Integer, Long or Float under its own type; anything else as its text. */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        // Each boxed type goes to its own typed setter. put("n", 5) stores an int and put("n", 5L)
        // stores a long, and reading a key with the other type's getter throws ClassCastException.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Covers String and any other object through toString, so a Double 1.5 becomes "1.5".
            // A null value becomes a null string, which SharedPreferences treats as removing the
            // key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public void remove(String key) {
        getPreferences().edit().remove(key).apply();
    }
}
