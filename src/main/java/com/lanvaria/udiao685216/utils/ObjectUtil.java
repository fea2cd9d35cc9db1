/*
 * Lets code walk a bean generically. getFieldNames or getSerializableFieldNames list field names,
 * and getFieldValue reads each one by calling its public getter. Only fields declared on the
 * object's own class are listed, not inherited ones, while the getter lookup also finds inherited
 * public methods.
 */
package com.lanvaria.udiao685216.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a bean by its field names, as the city list does: one list field per initial letter,
 * walked in declaration order.
 */
public class ObjectUtil {

    /** The names of the object's own fields, static ones included. */
    public static List<String> getFieldNames(Object o) {
        List<String> names = new ArrayList<>();
        for (Field field : o.getClass().getDeclaredFields()) {
            // Synthetic fields are left out, so only fields written in the class appear.
            if (!field.isSynthetic()) {
                names.add(field.getName());
            }
        }
        return names;
    }

    /** The names of the fields that hold the object's state: neither static nor transient. */
    public static List<String> getSerializableFieldNames(Object o) {
        List<String> names = new ArrayList<>();
        for (Field field : o.getClass().getDeclaredFields()) {
            int mod = field.getModifiers();
            if (!field.isSynthetic() && !Modifier.isStatic(mod) && !Modifier.isTransient(mod)) {
                names.add(field.getName());
            }
        }
        return names;
    }

    /** The value of the named field through its getter; null when there is none. */
    public static Object getFieldValue(String fieldName, Object o) {
        return invokeGetter(fieldName, o);
    }

    /** Calls get + the field name with its first letter upper-cased; null when that fails. */
    public static Object invokeGetter(String fieldName, Object o) {
        if (fieldName == null || fieldName.isEmpty()) {
            return null;
        }
        // "cityA" becomes getCityA and "a" becomes getA; a boolean getter named isX is never found
        // this way.
        String getter = "get" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
        try {
            Method method = o.getClass().getMethod(getter);
            return method.invoke(o);
        } catch (Exception e) {
            return null;
        }
    }
}
