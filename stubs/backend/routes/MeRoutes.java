// Part of the backend stand-in (see backend.BackendServer): P10 "me". Sign-in is done; the profile,
// messages, wallet and payment routes of the part go here too (see RequestCenter's P10 section).
package backend.routes;

import backend.Api;
import backend.ApiRequest;
import backend.BackendServer;

import com.alibaba.fastjson.JSONObject;

/** api/me/*: sign-in codes, sign-in by phone, QQ and WeChat, binding a phone. */
public class MeRoutes {

    public static void register(BackendServer server) {
        String p = "/api/me/";
        server.openRoute(p + "getVerifyCode", MeRoutes::issueCode);
        server.route(p + "sendVerifyCode", MeRoutes::issueCode);
        server.openRoute(p + "loginByPhone", MeRoutes::loginByPhone);
        server.openRoute(p + "loginByQQ", r -> login(r, "qq_openid", r.param("openid")));
        server.openRoute(p + "loginByWechat", r -> login(r, "wx_openid", r.param("openid")));
        // the code the WeChat sign-in hands back stands for the WeChat account
        server.openRoute(p + "loginWithCode", r -> login(r, "wx_openid", r.param("code")));
        server.route(p + "updatePhone", MeRoutes::updatePhone);
    }

    /** phone: issues a 6-digit code for it (kept by the server, see Store.verifyCode). */
    static Object issueCode(ApiRequest r) {
        String phone = r.param("phone");
        if (!phone.matches("1\\d{10}")) {
            return Api.error(1, "请输入正确的手机号");
        }
        r.store.issueVerifyCode(phone);
        return Api.ok("验证码已发送");
    }

    /** phone + code: signs in the user of that phone, made on first sign-in. */
    static Object loginByPhone(ApiRequest r) {
        String phone = r.param("phone");
        if (!r.store.useVerifyCode(phone, r.param("code"))) {
            return Api.error(2, "验证码错误");
        }
        String nickname = "钓友" + phone.substring(Math.max(0, phone.length() - 4));
        return Users.signIn(r.store, Users.findOrCreate(r.store, "phone", phone, nickname));
    }

    static Object login(ApiRequest r, String key, String openid) {
        if (openid.isEmpty()) {
            return Api.error(1, "授权失败");
        }
        String nickname = "钓友" + openid.substring(Math.max(0, openid.length() - 4));
        return Users.signIn(r.store, Users.findOrCreate(r.store, key, openid, nickname));
    }

    /** userid + phone + code: binds the phone to the signed-in user. */
    static Object updatePhone(ApiRequest r) {
        JSONObject user = r.user();
        if (user == null || !user.getString("userid").equals(r.param("userid"))) {
            return Api.error(1, "请先登录");
        }
        if (!r.store.useVerifyCode(r.param("phone"), r.param("code"))) {
            return Api.error(2, "验证码错误");
        }
        user.put("phone", r.param("phone"));
        return Api.ok();
    }
}
