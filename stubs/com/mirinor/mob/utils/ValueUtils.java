// Stand-in for the mirinor ad SDK's ValueUtils: lenient reads of values from parsed JSON maps.
package com.mirinor.mob.utils;

import java.util.Collection;
import java.util.Map;

public class ValueUtils {

    public static String getString(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    public static int getInt(Object value) {
        return getInt(value, 0);
    }

    public static int getInt(Object value, int def) {
        return (int) getLong(value, def);
    }

    public static long getLong(Object value) {
        return getLong(value, 0L);
    }

    public static long getLong(Object value, long def) {
        if (value instanceof Number) return ((Number) value).longValue();
        if (value instanceof Boolean) return (Boolean) value ? 1 : 0;
        try {
            return value == null ? def : (long) Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static boolean getBoolean(Object value) {
        if (value instanceof Boolean) return (Boolean) value;
        if (value instanceof Number) return ((Number) value).intValue() != 0;
        return value != null && ("true".equalsIgnoreCase(value.toString()) || "1".equals(value.toString()));
    }

    /** The value when it fits def's type; a map or list of another kind is copied into def; else def. */
    @SuppressWarnings("unchecked")
    public static <T> T getValue(Object value, T def) {
        if (value == null || def == null) return def;
        if (def.getClass().isInstance(value)) return (T) value;
        if (value instanceof Map && def instanceof Map) {
            ((Map<Object, Object>) def).putAll((Map<Object, Object>) value);
        } else if (value instanceof Collection && def instanceof Collection) {
            ((Collection<Object>) def).addAll((Collection<Object>) value);
        }
        return def;
    }
}
