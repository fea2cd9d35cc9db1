/*
 * Finds a generic type argument at run time by walking up from the object's own class until a
 * superclass is declared with type arguments, then returns the first of them when it is a concrete
 * class.
 */
package com.elreria.baselib;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class CommonUtil {

    /**
     * The first type argument of the nearest parameterized superclass of obj's class, e.g. the
     * view model class VM of a {@code MainActivity extends BaseDBActivity<MainViewModel, ...>}.
     * Throws when no superclass is parameterized with a class.
     */
    @SuppressWarnings("unchecked")
    public static <T> Class<T> getClass(Object obj) {
        Class<?> cls = obj.getClass();
        while (cls != null) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                // Only index 0 is read; when that argument is a type variable or a parameterized
                // type, the search goes one class higher.
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    return (Class<T>) arg;
                }
            }
            cls = cls.getSuperclass();
        }
        throw new IllegalArgumentException("no type argument on " + obj.getClass().getName());
    }
}
