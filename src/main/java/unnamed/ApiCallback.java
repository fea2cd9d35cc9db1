/*
 * ApiClient calls exactly one of these per request, always on the main thread.
 */
package unnamed;

import java.util.HashMap;

/** Answer of an ApiClient request: the parsed reply map, or the failure message. */
public interface ApiCallback {
    void onFailure(String msg);

    void onResponse(HashMap<String, Object> response);
}
