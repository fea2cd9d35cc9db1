/*
 * Thin wrappers over fastjson: parseObject maps one JSON object onto clazz, and parseList maps a
 * JSON array onto a list of clazz.
 */
package com.lanvaria.udiao685216.utils;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * JSON text to beans, by their field and property names.
 */
public class JsonUtils {

    public static <T> T parseObject(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static <T> List<T> parseList(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }
}
