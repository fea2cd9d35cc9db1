// Part of the backend stand-in (see backend.BackendServer): users as the app's sign-in replies show them.
package backend.routes;

import backend.Api;
import backend.Store;

import com.alibaba.fastjson.JSONObject;

/** Finding, creating and signing in users; the UserInfoData reply. */
public class Users {

    /** Kept on the user record but never sent. */
    private static final String[] PRIVATE = {"freeCouponTaken", "cityHistory", "qq_openid", "wx_openid"};

    /** Signs user in anew: a new token and random code, which end the previous session. */
    public static JSONObject signIn(Store store, JSONObject user) {
        user.put("token", store.randomToken());
        user.put("randomcode", store.randomDigits(8));
        return userInfo(store, user);
    }

    /** {code, message, token, randomcode, splashImg, data: the user, userim: {status, accid, imtoken}}. */
    public static JSONObject userInfo(Store store, JSONObject user) {
        JSONObject content = new JSONObject(true);
        content.putAll(user);
        for (String key : PRIVATE) {
            content.remove(key);
        }
        JSONObject im = new JSONObject(true);
        im.put("status", 1);
        im.put("accid", user.getString("accid"));
        im.put("imtoken", user.getString("imtoken"));
        JSONObject reply = Api.ok(content);
        reply.put("token", user.getString("token"));
        reply.put("randomcode", user.getString("randomcode"));
        reply.put("classify", "");
        reply.put("splashImg", store.data.getString("splashImg"));
        reply.put("userim", im);
        return reply;
    }

    /** The user whose field key is value, made when there is none. */
    public static JSONObject findOrCreate(Store store, String key, String value, String nickname) {
        JSONObject user = store.find("users", key, value);
        if (user == null) {
            user = new JSONObject(true);
            String id = String.valueOf(10001 + store.list("users").size());
            while (store.user(id) != null) {
                id = String.valueOf(Integer.parseInt(id) + 1);
            }
            user.put("userid", id);
            user.put("nickname", nickname);
            user.put("phone", "phone".equals(key) ? value : "");
            user.put(key, value);
            user.put("face", store.baseUrl + "img/grey.png");
            user.put("sex", "0");
            user.put("wealth", "0");
            user.put("vip", 0);
            user.put("freeCouponTaken", false);
            user.put("cityHistory", new com.alibaba.fastjson.JSONArray());
            user.put("accid", "im" + id);
            user.put("imtoken", store.randomToken());
            store.list("users").add(user);
        }
        return user;
    }
}
