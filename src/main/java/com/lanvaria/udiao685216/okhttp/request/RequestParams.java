/*
 * Collects the key/value pairs that CommonRequest turns into a form body, a multipart body or a
 * query. Text goes into stringParams and files into fileParams, both insertion-ordered maps keyed
 * by name, so putting a key again replaces its value but keeps its first position.
 * removeParamsContaining prunes one numbered upload's keys from a params object.
 */
package com.lanvaria.udiao685216.okhttp.request;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters of one request: text fields, and files sent as a multipart body. Keeps the order
 * they were added in; a null value is left out.
 */
public class RequestParams {

    public final Map<String, String> stringParams = new LinkedHashMap<>();
    public final Map<String, Object> fileParams = new LinkedHashMap<>();

    public RequestParams() {
    }

    public void put(String key, String value) {
        addParam(key, value);
    }

    /**
     * A File is sent as a file part and must exist; any other value as text.
     */
    public void put(String key, Object value) throws FileNotFoundException {
        // A File that does not exist fails here, before it can reach a multipart body.
        if (value instanceof File) {
            if (!((File) value).exists()) {
                throw new FileNotFoundException(((File) value).getPath());
            }
            fileParams.put(key, value);
        } else {
            addParam(key, value);
        }
    }

    public void addParam(String key, Object value) {
        if (key != null && value != null) {
            // Values are stored as text through String.valueOf, so the number 12 is sent as "12".
            stringParams.put(key, String.valueOf(value));
        }
    }

    public void addFile(String key, File file) {
        if (key != null && file != null) {
            fileParams.put(key, file);
        }
    }

    public boolean hasFiles() {
        return !fileParams.isEmpty();
    }

    /**
     * Drops the entries of upload index {@code index} ("file3", "file3_isvideo", "file3_location",
     * ... for 3) from params and returns it with what is left.
     */
    public RequestParams removeParamsContaining(RequestParams params, int index) {
        // Works on the params argument, not on this object. For index 3 it removes "file3" and
        // every key starting with "file3_", but keeps "file30", because only the exact key or the
        // key plus an underscore matches.
        String key = "file" + index;
        removeKeys(params.fileParams, key);
        removeKeys(params.stringParams, key);
        return params;
    }

    private static void removeKeys(Map<String, ?> map, String key) {
        // Removal goes through the iterator so the map can shrink during the loop without a
        // ConcurrentModificationException.
        for (Iterator<String> it = map.keySet().iterator(); it.hasNext(); ) {
            String k = it.next();
            if (k.equals(key) || k.startsWith(key + "_")) {
                it.remove();
            }
        }
    }
}
