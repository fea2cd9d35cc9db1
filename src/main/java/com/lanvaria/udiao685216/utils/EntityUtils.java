/*
 * Copies field values between objects by reflection, matching declared fields by name and
 * compatible type. The copy goes either into an existing object or into a new instance built with
 * the target class's no-argument constructor. Every variant ends in copyField, which reads the
 * source field and writes the target field, opening access only for that step. The include and
 * exclude variants filter by source field name first. Only fields declared on each class itself
 * take part, not inherited ones.
 */
package com.lanvaria.udiao685216.utils;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EntityUtils {
    public static <T1 extends Object, T2 extends Object> T2 convertTo(
            T1 t1, Class<T2> clazz) {
        // clazz needs an accessible no-argument constructor; otherwise newInstanceOf returns null
        // and copyFields throws NullPointerException on it.
        T2 object = newInstanceOf(clazz);
        copyFields(t1, object);
        return object;
    }

    public static <T1 extends Object, T2 extends Object> T2 convertExcluding(
            T1 t1, Class<T2> clazz, String[] excludeFields) {
        Class<?> class1 = t1.getClass();
        T2 object = newInstanceOf(clazz);
        // Source fields come from the runtime class of t1, and target fields from clazz itself.
        copyExcludingFields(t1, object, excludeFields,
                class1.getDeclaredFields(), clazz.getDeclaredFields());
        return object;
    }

    public static <T1 extends Object, T2 extends Object> T2 convertIncluding(
            T1 t1, Class<T2> clazz, String[] includingFields) {
        Class<?> class1 = t1.getClass();
        T2 object = newInstanceOf(clazz);
        copyIncludingFields(t1, object, includingFields,
                class1.getDeclaredFields(), clazz.getDeclaredFields());
        return object;
    }

    public static <T1 extends Object, T2 extends Object> void copyExcluding(
            T1 t1, T2 t2, String[] excludeFields) {
        Class<?> class1 = t1.getClass();
        Class<?> class2 = t2.getClass();
        copyExcludingFields(t1, t2, excludeFields, class1.getDeclaredFields(),
                class2.getDeclaredFields());
    }

    public static <T1 extends Object, T2 extends Object> void copyFields(
            T1 t1, T2 t2) {
        Class<?> class1 = t1.getClass();
        Class<?> class2 = t2.getClass();
        Field[] fields = class1.getDeclaredFields();
        Field[] fields2 = class2.getDeclaredFields();
        // Every source field is tried against every target field, and copyField does the name
        // check, so the work grows with the product of the two field counts.
        for (Field sound : fields) {
            for (Field sound2 : fields2) {
                copyField(t1, t2, sound, sound2);
            }
        }
    }

    public static <T1 extends Object, T2 extends Object> void copyExcludingFields(
            T1 t1, T2 t2, String[] excludeFields, Field[] fields1,
            Field[] fields2) {
        // excludeFields must not be null, since Arrays.asList rejects a null array. Names are
        // compared exactly, with case.
        List<String> excludeList = Arrays.asList(excludeFields);
        for (Field s : fields1) {
            if (excludeList.contains(s.getName())) {
                continue;
            }
            for (Field d : fields2) {
                copyField(t1, t2, s, d);
            }
        }
    }

    public static <T1 extends Object, T2 extends Object> void copyIncluding(
            T1 t1, T2 t2, String[] excludeFields) {
        Class<?> class1 = t1.getClass();
        Class<?> class2 = t2.getClass();
        copyIncludingFields(t1, t2, excludeFields, class1.getDeclaredFields(),
                class2.getDeclaredFields());
    }

    public static <T1 extends Object, T2 extends Object> void copyIncludingFields(
            T1 t1, T2 t2, String[] excludeFields, Field[] fields1,
            Field[] fields2) {
        // The array lists the names to copy. A name must exist in both classes; one missing from
        // either is skipped silently, and a name listed twice is copied twice.
        for (String str : excludeFields) {
            for (Field s : fields1) {
                if (str.equals(s.getName())) {
                    for (Field d : fields2) {
                        if (str.equals(d.getName())) {
                            copyField(t1, t2, s, d);
                        }
                    }
                }
            }
        }
    }

    public static <T1 extends Object, T2 extends Object> void copyField(
            T1 t1, T2 t2, Field s, Field d) {
        try {
            if (s.getName().equals(d.getName())) {
                // Fields with the same name but incompatible types are left untouched on the
                // target.
                if (isFieldTypeCompatible(s, d)) {
                    // setAccessible lets private fields be read and written; both fields are reset
                    // to inaccessible after the write.
                    s.setAccessible(true);
                    Object object = s.get(t1);
                    d.setAccessible(true);
                    d.set(t2, object);
                    d.setAccessible(false);
                    s.setAccessible(false);
                }
            }
        } catch (IllegalAccessException e) {
            // Only IllegalAccessException is caught here, so the calling loop goes on with the
            // next field pair.
            e.printStackTrace();
        }
    }

    public static <T extends Object> T newInstanceOf(Class<T> cls) {
        try {
            // Calls the no-argument constructor. A class that cannot be instantiated, or whose
            // constructor is not accessible, prints the error and yields null.
            return cls.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Requires the same type, so classes with the same name from different packages do not match. A
     * primitive source also matches its boxed target, such as int to Integer, but not the reverse.
     */
    public static boolean isFieldTypeCompatible(Field s, Field d) {
        String sType = s.getType().getSimpleName();
        String dType = d.getType().getSimpleName();
        // Prints every compared pair of simple type names to standard output.
        System.out.println(sType + ":" + dType);
        Map<String, String> typeMap = new HashMap<String, String>();
        typeMap.put(int.class.getSimpleName(), Integer.class.getSimpleName());
        typeMap.put(byte.class.getSimpleName(), Byte.class.getSimpleName());
        typeMap.put(short.class.getSimpleName(), Short.class.getSimpleName());
        typeMap.put(char.class.getSimpleName(), Character.class.getSimpleName());
        typeMap.put(long.class.getSimpleName(), Long.class.getSimpleName());
        typeMap.put(float.class.getSimpleName(), Float.class.getSimpleName());
        typeMap.put(double.class.getSimpleName(), Double.class.getSimpleName());
        typeMap.put(boolean.class.getSimpleName(), Boolean.class.getSimpleName());
        Set<String> typeSet = typeMap.keySet();
        for (String type : typeSet) {
            if (type.equals(sType) && typeMap.get(type).equals(dType)) {
                return true;
            }
        }
        // Exact Class equality covers reference types and identical primitives.
        if (s.getType().equals(d.getType())) {
            return true;
        }
        return false;
    }
}
