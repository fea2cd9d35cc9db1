// Part of the backend stand-in (see BackendServer): the reply envelopes the app reads.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/** Envelopes: code 0 (and status 0, success true) for success, msg and message for the text, data. */
public class Api {

    public static final String LOGIN_AGAIN = "登录状态已失效，请重新登录";

    public static JSONObject ok() {
        return envelope(0, "ok");
    }

    public static JSONObject ok(Object data) {
        JSONObject reply = ok();
        reply.put("data", data);
        return reply;
    }

    public static JSONObject error(int code, String message) {
        JSONObject reply = envelope(code, message);
        reply.put("success", false);
        return reply;
    }

    /** Page `page` (1-based) of items, size items a page: {code, page, pagesize, count, data}. */
    public static JSONObject page(List<?> items, int page, int size) {
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        JSONArray data = new JSONArray();
        for (int i = from; i < items.size() && i < from + size; i++) {
            data.add(items.get(i));
        }
        JSONObject reply = ok(data);
        reply.put("page", Math.max(page, 1));
        reply.put("pagesize", size);
        reply.put("count", items.size());
        return reply;
    }

    private static JSONObject envelope(int code, String message) {
        JSONObject reply = new JSONObject(true);
        reply.put("code", code);
        reply.put("status", code);
        reply.put("success", code == 0);
        reply.put("msg", message);
        reply.put("message", message);
        return reply;
    }
}
