/*
 * Copies values between two objects by pairing each getter-like method declared on the source
 * class with the setter of the same suffix declared on the target class, and invoking both by
 * reflection. The excluding variant skips id getters and the listed names, while the including
 * variant copies only the listed names. Both skip null values and empty collections, so the target
 * keeps what it had. Only methods declared on each runtime class itself take part, not inherited
 * ones. Reflection errors propagate to the caller.
 */
package com.lanvaria.udiao685216.utils;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class CopyPropertiesUtil {

    public static void copyProperties(Object fromObject, Object toObject) throws Exception{
        // With no exclusions, only getters whose names contain "getId" are skipped.
        copyPropertiesExcluding(fromObject, toObject, null);
    }

    public static void copyPropertiesExcluding(Object fromObject, Object toObject,
                                               String[] excludeProperty) throws Exception {
        // 获取属性
        List<String> excludeSet = null;
        if (excludeProperty != null && excludeProperty.length > 0){
            excludeSet = Arrays.asList(excludeProperty);
        }
        Method[] fromMethods = fromObject.getClass().getDeclaredMethods();
        Method[] toMethods = toObject.getClass().getDeclaredMethods();
        Method fromMethod = null, toMethod = null;
        String fromMethodName = null, toMethodName = null;
        for (int i = 0; i < fromMethods.length; i++) {
            fromMethod = fromMethods[i];
            fromMethodName = fromMethod.getName();
            // The filter only checks that the name contains "get"; the later substring(3) takes
            // what follows the first three characters, e.g. getName gives Name.
            if (!fromMethodName.contains("get"))
                continue;

            if (fromMethodName.contains("getId") || (excludeSet != null
                    && excludeSet.contains(fromMethodName.substring(3).toLowerCase()))){
                continue;
            }

            // 再次过滤出get、set
            toMethodName = "set" + fromMethodName.substring(3);
            // findMethod matches by name only, so with overloaded setters the first match in the
            // array is used, and invoke throws if its parameter type cannot take the value.
            toMethod = findMethod(toMethods, toMethodName);
            if (toMethod == null)
                continue;
            // The getter is called with no arguments, so a getter that needs parameters throws and
            // ends the whole copy.
            Object value = fromMethod.invoke(fromObject);
            // get 方法返回 null 或空集合时不注入
            if (value instanceof Collection<?>) {
                if(((Collection<?>)value).size()>0){
                    toMethod.invoke(toObject, value);
                }
            }else{
                if(value!=null){
                    toMethod.invoke(toObject, value);
                }
            }
        }
    }

    public static void copyPropertiesIncluding(Object fromObject, Object toObject,
                                               String[] includeProperty) throws Exception {
        // 获取属性
        List<String> includeSet = null;
        if (includeProperty != null && includeProperty.length > 0){
            includeSet = Arrays.asList(includeProperty);
        } else{
            // A null or empty include list copies nothing.
            return;
        }
        Method[] fromMethods = fromObject.getClass().getDeclaredMethods();
        Method[] toMethods = toObject.getClass().getDeclaredMethods();
        Method fromMethod = null, toMethod = null;
        String fromMethodName = null, toMethodName = null;
        for (int i = 0; i < fromMethods.length; i++) {
            fromMethod = fromMethods[i];
            fromMethodName = fromMethod.getName();
            if (!fromMethodName.contains("get"))
                continue;

            String fieldName = fromMethodName.substring(3);
            // Only the first letter is lowercased here, so getUserName matches "userName", unlike
            // the excluding variant.
            fieldName = fieldName.substring(0,1).toLowerCase() + fieldName.substring(1);
            if (includeSet.contains(fieldName)){
                // 再次过滤出get、set
                toMethodName = "set" + fromMethodName.substring(3);
                toMethod = findMethod(toMethods, toMethodName);
                if (toMethod == null)
                    continue;
                Object value = fromMethod.invoke(fromObject);
                // get 方法返回 null 或空集合时不注入
                if (value instanceof Collection<?>) {
                    if(((Collection<?>)value).size()>0){
                        toMethod.invoke(toObject, value);
                    }
                }else{
                    if(value!=null){
                        toMethod.invoke(toObject, value);
                    }
                }
            }
        }
    }

    public static Method findMethod(Method[] methods, String methodName) {
        for (int i = 0; i < methods.length; i++) {
            if (methods[i].getName().equals(methodName)){
                return methods[i];
            }
        }
        return null;
    }
}
