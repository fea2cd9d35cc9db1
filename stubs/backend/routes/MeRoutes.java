// Part of the backend stand-in (see backend.BackendServer): "me": sign-in, the profile,
// messages, wallet and payment routes (see RequestCenter's me section).
package backend.routes;

import backend.Api;
import backend.ApiRequest;
import backend.BackendServer;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * api/me/*: sign-in codes, sign-in by phone, QQ and WeChat, binding a phone; profiles and profile
 * edits; messages (list "userMessages": message_id, to, category 2 interaction / 3 trade / 4 reward,
 * type, message, look) and system notices ("notices"); top-up packages ("topUpPackages"), VIP
 * packages ("vipPackages") and pay orders ("payOrders": order_no, userid, kind, item, channel,
 * rmb, status 0 unpaid / 2 paid). Orders are made unpaid; nothing here pays them.
 */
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
        server.route(p + "getPersonInfo", r -> person(r, r.user()));
        server.route(p + "getMyInfo", r -> person(r, r.store.user(r.param("userid"))));
        server.route(p + "updateProfile", MeRoutes::updateProfile);
        server.route(p + "deletePhoto", MeRoutes::deletePhoto);
        // the profile editor's image uploads: the stored file's address as text
        server.route("/api/act/uploadface.php", r -> uploadImage(r, "face"));
        server.route("/api/act/uploadback.php", r -> uploadImage(r, "back"));
        server.route("/api/act/uploadphoto.php", r -> uploadImage(r, "photos"));
        server.route(p + "getUnreadNew", MeRoutes::unreadNew);
        server.route(p + "getSysNotification", MeRoutes::sysNotification);
        server.route(p + "getMessageList", MeRoutes::messageList);
        server.route(p + "setMessageRead", MeRoutes::readMessages);
        server.route(p + "readMessage", MeRoutes::readMessages);
        server.route(p + "markMessageRead", MeRoutes::readMessages);
        server.route(p + "deleteMessage", MeRoutes::deleteMessage);
        server.route(p + "getMoneyList", MeRoutes::moneyList);
        server.route(p + "createProductOrder", r -> createOrder(r, r.store.find("videoCharges", "id", r.param("id")) != null
                ? "videoCharges" : "topUpPackages", r.param("id")));
        server.route(p + "createRechargeOrder", r -> createOrder(r, "topUpPackages", r.param("id")));
        server.route(p + "createPackageOrder", r -> createOrder(r, "vipPackages", r.param("id")));
        server.route(p + "createOrderByProductId", r -> createOrder(r, productList(r, r.param("productid")), r.param("productid")));
        server.route(p + "queryPayOrder", MeRoutes::queryPayOrder);
    }

    private static JSONObject signedIn(ApiRequest r) {
        return r.user() == null ? Api.error(1, "请先登录") : null;
    }

    /** The PersonModule of user as the signed-in user sees it: counts, follow flag, photo wall. */
    static Object person(ApiRequest r, JSONObject user) {
        if (signedIn(r) != null) return signedIn(r);
        if (user == null) return Api.error(3, "用户不存在");
        String id = user.getString("userid");
        JSONObject info = new JSONObject(true);
        info.put("userid", id);
        info.put("usernick", user.getString("nickname"));
        info.put("userface", user.getString("face"));
        info.put("back", user.getString("back"));
        info.put("city", user.getString("city"));
        info.put("sex", user.getString("sex"));
        info.put("birthday", user.getString("birthday"));
        info.put("signature", user.getString("signature"));
        int fans = 0, follow = 0;
        boolean following = false;
        // follows: the ids a user follows, kept on the user (the follow routes of catches and community)
        for (Object o : r.store.list("users")) {
            JSONObject u = (JSONObject) o;
            JSONArray follows = u.getJSONArray("follows");
            if (follows != null && follows.contains(id)) {
                fans++;
                following |= r.user().getString("userid").equals(u.getString("userid"));
            }
        }
        follow = user.getJSONArray("follows") == null ? 0 : user.getJSONArray("follows").size();
        info.put("fans", String.valueOf(fans));
        info.put("follow", String.valueOf(follow));
        info.put("is_follow", following ? "1" : "0");
        info.put("income", user.getString("wealth"));
        info.put("rankval", String.valueOf(user.getIntValue("rank")));
        int deals = 0;
        for (Object o : r.store.list("payOrders")) {
            JSONObject order = (JSONObject) o;
            if (id.equals(order.getString("userid")) && order.getIntValue("status") == 2) deals++;
        }
        info.put("deal", String.valueOf(deals));
        info.put("fishingcount", "0");
        info.put("invite", "0");
        // the home page's tabs: "1" for each kind of item the user has
        info.put("fish", owns(r, "catches", id, 0));
        info.put("problem", owns(r, "communityPosts", id, 1).equals("1") ? "1" : owns(r, "communityAnswers", id, 0));
        info.put("skill", owns(r, "communityPosts", id, 2));
        info.put("news", owns(r, "communityPosts", id, 5));
        info.put("teaching", owns(r, "videoTeachings", id, 0));
        info.put("video", owns(r, "videoVideos", id, 0));
        info.put("svideo", owns(r, "videoSmall", id, 0));
        JSONObject reply = Api.ok();
        reply.put("userinfo", info);
        reply.put("userphoto", photos(user));
        reply.put("is_activity", "0");
        reply.put("residue", "0");
        return reply;
    }

    /** "1" when list holds an item of userid (of that itemType, unless itemType is 0), else "0". */
    private static String owns(ApiRequest r, String list, String userid, int itemType) {
        for (Object o : r.store.list(list)) {
            JSONObject item = (JSONObject) o;
            if (userid.equals(item.getString("userid")) && (itemType == 0 || itemType == item.getIntValue("itemType"))) return "1";
        }
        return "0";
    }

    private static JSONArray photos(JSONObject user) {
        if (user.getJSONArray("photos") == null) user.put("photos", new JSONArray());
        return user.getJSONArray("photos");
    }

    /** The changed fields of the signed-in user's profile (city as province_name / city_name). */
    static Object updateProfile(ApiRequest r) {
        if (signedIn(r) != null) return signedIn(r);
        JSONObject user = r.user();
        String nickname = r.params.get("nickname");
        if (nickname != null && (nickname.trim().isEmpty() || nickname.length() > 10)) {
            return Api.error(2, "昵称为1到10个字");
        }
        for (String key : new String[]{"nickname", "signature", "sex", "birthday", "province_name"}) {
            if (r.params.containsKey(key)) user.put(key, r.param(key));
        }
        if (r.params.containsKey("city_name")) user.put("city", r.param("city_name"));
        return Api.ok();
    }

    /** file (+ number, the photo replaced, for the photo wall): kept as the user's face, back or photo. */
    static Object uploadImage(ApiRequest r, String key) {
        String url = r.files.get("file");
        if (url == null) return Api.error(1, "没有文件");
        if (!key.equals("photos")) {
            r.user().put(key, url);
        } else if (r.param("number").matches("\\d+") && Integer.parseInt(r.param("number")) < photos(r.user()).size()) {
            photos(r.user()).set(Integer.parseInt(r.param("number")), url);
        } else {
            photos(r.user()).add(url);
        }
        return url;
    }

    /** userid + index: removes the index-th photo of the signed-in user's wall. */
    static Object deletePhoto(ApiRequest r) {
        if (signedIn(r) != null) return signedIn(r);
        JSONArray photos = photos(r.user());
        int index = r.intParam("index", -1);
        if (index < 0 || index >= photos.size()) return Api.error(3, "照片不存在");
        photos.remove(index);
        return Api.ok();
    }

    private static List<JSONObject> messagesOf(ApiRequest r, String category) {
        List<JSONObject> mine = new ArrayList<>();
        String me = r.user().getString("userid");
        for (Object o : r.store.list("userMessages")) {
            JSONObject m = (JSONObject) o;
            if (me.equals(m.getString("to")) && (category == null || category.equals(m.getString("category")))) {
                mine.add(m);
            }
        }
        return mine;
    }

    /** msgred: the signed-in user has an unread message. */
    static Object unreadNew(ApiRequest r) {
        if (signedIn(r) != null) return signedIn(r);
        boolean unread = false;
        for (JSONObject m : messagesOf(r, null)) unread |= "0".equals(m.getString("look"));
        JSONObject reply = Api.ok();
        reply.put("msgred", unread);
        reply.put("fishred", false);
        return reply;
    }

    /** The notices sent after time last ("yyyy-MM-dd HH:mm:ss"; the app keeps the newest one's), newest first. */
    static Object sysNotification(ApiRequest r) {
        if (signedIn(r) != null) return signedIn(r);
        String last = r.param("last");
        JSONArray data = new JSONArray();
        for (Object o : r.store.list("notices")) {
            if (((JSONObject) o).getString("time").compareTo(last) > 0) data.add(0, o);
        }
        return Api.ok(data);
    }

    /** page (10 a page) of the signed-in user's messages of category type, newest first. */
    static Object messageList(ApiRequest r) {
        if (signedIn(r) != null) return signedIn(r);
        List<JSONObject> mine = messagesOf(r, r.param("type"));
        java.util.Collections.reverse(mine);
        return Api.page(mine, r.intParam("page", 1), 10);
    }

    /** id (0: all) of category type: marked read. */
    static Object readMessages(ApiRequest r) {
        if (signedIn(r) != null) return signedIn(r);
        String id = r.param("id");
        for (JSONObject m : messagesOf(r, r.param("type"))) {
            if ("0".equals(id) || id.equals(m.getString("message_id"))) m.put("look", "1");
        }
        return Api.ok();
    }

    static Object deleteMessage(ApiRequest r) {
        if (signedIn(r) != null) return signedIn(r);
        for (JSONObject m : messagesOf(r, null)) {
            if (r.param("id").equals(m.getString("message_id"))) {
                r.store.list("userMessages").remove(m);
                return Api.ok();
            }
        }
        return Api.error(3, "消息不存在");
    }

    /** The top-up packages; a once-only one (once: true) the user has paid for is no longer available. */
    static Object moneyList(ApiRequest r) {
        if (signedIn(r) != null) return signedIn(r);
        JSONArray list = new JSONArray();
        for (Object o : r.store.list("topUpPackages")) {
            JSONObject item = ((JSONObject) o).clone();
            boolean taken = item.getBooleanValue("once") && paidOrder(r, item.getString("id")) != null;
            item.put("available", taken ? "0" : "1");
            list.add(item);
        }
        JSONObject reply = Api.ok();
        reply.put("myrmbmoney", list);
        return reply;
    }

    private static JSONObject paidOrder(ApiRequest r, String item) {
        for (Object o : r.store.list("payOrders")) {
            JSONObject order = (JSONObject) o;
            if (r.user().getString("userid").equals(order.getString("userid")) && item.equals(order.getString("item"))
                    && order.getIntValue("status") == 2) {
                return order;
            }
        }
        return null;
    }

    /** The list holding product id: the top-up packs (by id or productId), else the teaching or the videos (by id). */
    static String productList(ApiRequest r, String id) {
        if (r.store.find("topUpPackages", "id", id) != null || r.store.find("topUpPackages", "productId", id) != null) return "topUpPackages";
        return r.store.find("videoTeachings", "id", id) != null ? "videoTeachings" : "videoVideos";
    }

    /**
     * An unpaid order for the item (id, or productId) of list at its rmb, price or cost (a teaching's or
     * video's, in fen): {code, order_no, data: {payinfo}}.
     */
    static Object createOrder(ApiRequest r, String list, String itemId) {
        if (signedIn(r) != null) return signedIn(r);
        JSONObject item = r.store.find(list, "id", itemId);
        if (item == null) item = r.store.find(list, "productId", itemId);
        if (item == null) return Api.error(3, "商品不存在");
        String channel = r.param("channel");
        if (!channel.equals("android-ali") && !channel.equals("android-wx")) return Api.error(4, "不支持的支付方式");
        JSONObject order = new JSONObject(true);
        order.put("order_no", "PAY" + r.store.newId() + r.store.randomDigits(6));
        order.put("userid", r.user().getString("userid"));
        order.put("kind", list);
        order.put("item", item.getString("id"));
        order.put("channel", channel);
        order.put("rmb", item.containsKey("cost") ? String.valueOf(item.getIntValue("cost") / 100.0)
                : item.getString(item.containsKey("rmb") ? "rmb" : "price"));
        order.put("status", 0);
        r.store.list("payOrders").add(order);
        JSONObject data = new JSONObject(true);
        if (channel.equals("android-ali")) {
            // Alipay's own app order string is signed and carries the trade number and amount
            // inside biz_content, together with the app id and other fields. This string holds
            // only those two fields and no signature.
            data.put("payinfo", "out_trade_no=" + order.getString("order_no") + "&total_amount=" + order.getString("rmb"));
        } else {
            JSONObject pay = new JSONObject(true);
            // The WeChat Pay fields here are not ones WeChat's payment service would accept. The
            // partner id is fixed and the prepay id is built from the order number, whereas WeChat
            // issues both. The sign is a random token rather than a signature computed over the
            // other fields, so WeChat's check of the sign cannot pass.
            pay.put("partnerid", "stand-in");
            pay.put("prepayid", "wx" + order.getString("order_no"));
            pay.put("noncestr", r.store.randomDigits(16));
            pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.put("sign", r.store.randomToken());
            data.put("payinfo", pay);
        }
        JSONObject reply = Api.ok(data);
        reply.put("order_no", order.getString("order_no"));
        return reply;
    }

    /** orderno: {code, data: {orderno, status}} of the signed-in user's order. */
    static Object queryPayOrder(ApiRequest r) {
        if (signedIn(r) != null) return signedIn(r);
        JSONObject order = r.store.find("payOrders", "order_no", r.param("orderno"));
        if (order == null || !order.getString("userid").equals(r.user().getString("userid"))) {
            return Api.error(3, "订单不存在");
        }
        JSONObject data = new JSONObject(true);
        data.put("orderno", order.getString("order_no"));
        data.put("status", order.getIntValue("status"));
        return Api.ok(data);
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
