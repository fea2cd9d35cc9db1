// Part of the backend stand-in (see backend.BackendServer): catches, catch detail and check-in diary.
package backend.routes;

import backend.Api;
import backend.ApiRequest;
import backend.BackendServer;
import backend.Store;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * api/catch/*: the catches ("catches" of the data: angler, city, photos, counts, spot and its price in
 * coins, comments and evaluations), each user's likes, collects, follows and bought spots (kept on the
 * user), the coin balance (the user's "wealth"), the home banner, and the check-in diary ("diaries").
 */
public class CatchRoutes {

    static final int PAGE_SIZE = 10;

    public static void register(BackendServer server) {
        String p = "/api/catch/";
        server.route(p + "getFishBanner", r -> Api.ok(r.store.list("catchBanners")));
        server.route(p + "getRemainValue", CatchRoutes::remainValue);
        server.route(p + "getFishList", CatchRoutes::fishList);
        server.route(p + "getFishingShowDetail", CatchRoutes::detail);
        server.route(p + "getFishingSpotInfo", CatchRoutes::spotInfo);
        server.route(p + "getFishComments", r -> comments(r, "comments"));
        server.route(p + "getFishingEvaluate", r -> comments(r, "evaluations"));
        server.route(p + "addFishComment", CatchRoutes::addComment);
        server.route(p + "replyFishValue", CatchRoutes::reply);
        server.route(p + "likeFish", CatchRoutes::like);
        server.route(p + "likeFishing", CatchRoutes::like);
        server.route(p + "collectFish", CatchRoutes::collect);
        server.route(p + "followAuthor", CatchRoutes::follow);
        server.route(p + "getBalance", CatchRoutes::balance);
        server.route(p + "buyFishSpot", CatchRoutes::buySpot);
        server.route(p + "getDiaryHome", r -> diaryDay(r, today()));
        server.route(p + "getDiaryByDay", r -> diaryDay(r, r.param("date")));
        server.route(p + "getDiaryCurve", CatchRoutes::diaryCurve);
        server.route(p + "getDiaryDetail", CatchRoutes::diaryDetail);
        server.route(p + "saveDiary", CatchRoutes::saveDiary);
    }

    // ------------------------------------------------------------------ catches

    static JSONObject notSignedIn() {
        return Api.error(1, "请先登录");
    }

    /** The catch's list under key (comments, evaluations, photos), made when it has none. */
    static JSONArray list(JSONObject c, String key) {
        if (c.getJSONArray(key) == null) {
            c.put(key, new JSONArray());
        }
        return c.getJSONArray(key);
    }

    static JSONObject catchOf(ApiRequest r) {
        return r.store.find("catches", "id", r.param("id"));
    }

    /** The ids the user keeps under key (likes, collects, follows, bought spots), made on first use. */
    static JSONArray ids(JSONObject user, String key) {
        JSONArray list = user.getJSONArray(key);
        if (list == null) {
            list = new JSONArray();
            user.put(key, list);
        }
        return list;
    }

    static boolean has(JSONObject user, String key, String id) {
        return user != null && ids(user, key).contains(id);
    }

    /** Adds id to the user's list under key, or takes it out when there: true when now in. */
    static boolean toggle(JSONObject user, String key, String id) {
        JSONArray list = ids(user, key);
        if (list.remove(id)) {
            return false;
        }
        list.add(id);
        return true;
    }

    static Object remainValue(ApiRequest r) {
        JSONObject reply = Api.ok();
        reply.put("ide", r.store.data.getString("catchEvaluatePeriod"));
        return reply;
    }

    /** Distance in km between "lng,lat" a and b, or -1 when either is missing. */
    static double distance(String a, String b) {
        try {
            String[] x = a.split(","), y = b.split(",");
            double lng1 = Math.toRadians(Double.parseDouble(x[0])), lat1 = Math.toRadians(Double.parseDouble(x[1]));
            double lng2 = Math.toRadians(Double.parseDouble(y[0])), lat2 = Math.toRadians(Double.parseDouble(y[1]));
            double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                    + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lng2 - lng1) / 2), 2);
            return 6371 * 2 * Math.asin(Math.sqrt(h));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /**
     * page, cityid, cityname, type (1 a city's catches, "全国" for all; 4 nearby the "lng,lat" location),
     * location: newest first (nearest first for type 4), 10 a page. A city with no catches, or nearby
     * without a location, gives the nationwide list with tips "1".
     */
    static Object fishList(ApiRequest r) {
        // the city as the location reports it ("武汉市") or as the city list names it ("武汉")
        String cityId = r.param("cityid"), cityName = r.param("cityname").replaceFirst("市$", ""), location = r.param("location");
        boolean nearby = r.intParam("type", 1) == 4;
        List<JSONObject> all = new ArrayList<>();
        for (Object o : r.store.list("catches")) {
            all.add((JSONObject) o);
        }
        all.sort(Comparator.comparing((JSONObject c) -> c.getString("addtime")).reversed());
        List<JSONObject> chosen = new ArrayList<>();
        String tips = "0";
        if (nearby) {
            if (distance(location, location) < 0) {
                tips = "1";
                chosen = all;
            } else {
                chosen.addAll(all);
                chosen.sort(Comparator.comparingDouble(c -> distance(location, c.getString("location"))));
            }
        } else if (cityName.isEmpty() && cityId.isEmpty() || "全国".equals(cityName)) {
            chosen = all;
        } else {
            for (JSONObject c : all) {
                if (cityId.isEmpty() ? cityName.equals(c.getString("city")) : cityId.equals(c.getString("cityid"))) {
                    chosen.add(c);
                }
            }
            if (chosen.isEmpty()) {
                tips = "1";
                chosen = all;
            }
        }
        JSONObject user = r.user();
        JSONArray page = new JSONArray();
        int from = (Math.max(r.intParam("page", 1), 1) - 1) * PAGE_SIZE;
        for (int i = from; i < chosen.size() && i < from + PAGE_SIZE; i++) {
            page.add(listItem(chosen.get(i), user, location));
        }
        JSONObject reply = Api.ok(page);
        reply.put("page_s", r.intParam("page", 1));
        reply.put("count", chosen.size());
        reply.put("tips", tips);
        JSONObject city = cityId.isEmpty() ? r.store.find("cities", "name", cityName) : r.store.find("cities", "id", cityId);
        reply.put("city_id", city == null ? "" : city.getString("id"));
        reply.put("cityName", city == null ? "全国" : city.getString("name"));
        return reply;
    }

    /** A catch as a row of the list (FishListModule.DataBean): item type 1, the user's like and collect. */
    static JSONObject listItem(JSONObject c, JSONObject user, String location) {
        JSONObject item = new JSONObject(true);
        for (String key : new String[]{"id", "userid", "usernick", "userface", "city", "cityid", "describe", "addtime",
                "grow", "cost", "costprice", "spotprice", "videourl"}) {
            item.put(key, c.get(key));
        }
        item.put("time", c.getString("addtime").substring(0, 10));
        item.put("photo_time", c.getString("addtime"));
        item.put("isvideo", c.getString("videourl"));
        item.put("look", String.valueOf(c.getIntValue("look")));
        JSONArray photos = c.getJSONArray("photos");
        item.put("photos", photos);
        item.put("photo", photos.isEmpty() ? "" : photos.getString(0));
        item.put("photo_num", photos.size());
        item.put("good", String.valueOf(c.getIntValue("good")));
        item.put("collect", String.valueOf(c.getIntValue("collect")));
        item.put("comment", String.valueOf(list(c, "comments").size()));
        item.put("is_good", has(user, "catchLikes", c.getString("id")));
        item.put("is_collect", has(user, "catchCollects", c.getString("id")));
        double km = distance(location, c.getString("location"));
        item.put("distance", km < 0 ? "" : String.format("%.1fkm", km));
        item.put("itemType", 1);
        return item;
    }

    /** id: the catch with its angler, spot (its place only once bought, or the angler's own) and the user's relation. */
    static Object detail(ApiRequest r) {
        JSONObject c = catchOf(r);
        if (c == null) {
            return Api.error(3, "渔获不存在");
        }
        c.put("look", String.valueOf(c.getIntValue("look") + 1));
        JSONObject user = r.user();
        String id = c.getString("id");
        boolean mine = user != null && user.getString("userid").equals(c.getString("userid"));
        boolean bought = has(user, "catchSpots", id);

        JSONObject fishing = new JSONObject(true);
        for (String key : new String[]{"id", "describe", "addtime", "grow", "cost", "costprice"}) {
            fishing.put(key, c.get(key));
        }
        fishing.put("time", c.getString("addtime").substring(0, 10));
        fishing.put("address", mine || bought ? c.getString("address") : c.getString("city"));
        fishing.put("photo", c.getJSONArray("photos"));
        fishing.put("good", String.valueOf(c.getIntValue("good")));
        fishing.put("collect", String.valueOf(c.getIntValue("collect")));
        fishing.put("comment", String.valueOf(list(c, "comments").size()));
        fishing.put("locationhide", mine || bought ? "0" : "1");

        JSONObject angler = new JSONObject(true);
        angler.put("userid", c.getString("userid"));
        angler.put("usernick", c.getString("usernick"));
        angler.put("userface", c.getString("userface"));

        JSONObject spot = new JSONObject(true);
        spot.put("spottype", c.getString("grow"));
        spot.put("spotprice", c.getString("spotprice"));
        spot.put("spotbought", bought ? "1" : "0");
        spot.put("spotmy", mine ? "1" : "0");
        spot.put("tishi", "支付" + c.getString("spotprice") + "钓币查看钓点位置");
        spot.put("location", mine || bought ? c.getString("location") : "");
        spot.put("spotaddress", mine || bought ? c.getString("address") : c.getString("city"));

        JSONObject relation = new JSONObject(true);
        relation.put("mygood", has(user, "catchLikes", id) ? "1" : "0");
        relation.put("mycollect", has(user, "catchCollects", id) ? "1" : "0");
        relation.put("myfollow", has(user, "follows", c.getString("userid")) ? "1" : "0");

        JSONObject data = new JSONObject(true);
        data.put("fishing", fishing);
        data.put("user", angler);
        data.put("spot", spot);
        data.put("relation", relation);
        data.put("hasFish", user != null && hasCatch(r.store, user.getString("userid")) ? "1" : "0");
        return Api.ok(data);
    }

    static boolean hasCatch(Store store, String userid) {
        return store.find("catches", "userid", userid) != null;
    }

    /** spotid: the catch's spot as text (its place only for whoever may see it). */
    static Object spotInfo(ApiRequest r) {
        JSONObject c = r.store.find("catches", "id", r.param("spotid"));
        if (c == null) {
            return Api.error(3, "钓点不存在");
        }
        JSONObject user = r.user();
        boolean open = user != null && (user.getString("userid").equals(c.getString("userid"))
                || has(user, "catchSpots", c.getString("id")));
        return Api.ok(open ? c.getString("address") + " " + c.getString("location") : c.getString("city"));
    }

    /** id, page: the catch's comments (or evaluations), oldest first, 10 a page, with their replies. */
    static Object comments(ApiRequest r, String kind) {
        JSONObject c = catchOf(r);
        if (c == null) {
            return Api.error(3, "渔获不存在");
        }
        return Api.page(list(c, kind), r.intParam("page", 1), PAGE_SIZE);
    }

    /** id, content: adds the signed-in user's comment as the next floor. */
    static Object addComment(ApiRequest r) {
        JSONObject user = r.user();
        if (user == null) {
            return notSignedIn();
        }
        JSONObject c = catchOf(r);
        if (c == null) {
            return Api.error(3, "渔获不存在");
        }
        if (r.param("content").trim().isEmpty()) {
            return Api.error(2, "评论内容不能为空");
        }
        JSONArray list = list(c, "comments");
        JSONObject comment = new JSONObject(true);
        comment.put("id", r.store.newId());
        comment.put("userid", user.getString("userid"));
        comment.put("nickName", user.getString("nickname"));
        comment.put("userface", user.getString("face"));
        comment.put("comment", r.param("content"));
        comment.put("createDate", now());
        comment.put("floor", String.valueOf(list.size() + 1));
        comment.put("replyList", new JSONArray());
        list.add(comment);
        JSONObject reply = Api.ok("评论成功");
        reply.put("comment", list.size());
        reply.put("message", "评论成功");
        return reply;
    }

    /** id, floor, touserid, content: a reply under the comment or evaluation of that floor. */
    static Object reply(ApiRequest r) {
        JSONObject user = r.user();
        if (user == null) {
            return notSignedIn();
        }
        JSONObject c = catchOf(r);
        if (c == null) {
            return Api.error(3, "渔获不存在");
        }
        JSONObject target = null;
        for (String kind : new String[]{"evaluations", "comments"}) {
            for (Object o : list(c, kind)) {
                if (r.param("floor").equals(((JSONObject) o).getString("floor"))) {
                    target = target == null ? (JSONObject) o : target;
                }
            }
        }
        if (target == null) {
            return Api.error(3, "评论不存在");
        }
        JSONObject to = r.store.user(r.param("touserid"));
        JSONObject reply = new JSONObject(true);
        reply.put("id", r.store.newId());
        reply.put("userid", user.getString("userid"));
        reply.put("nickName", user.getString("nickname"));
        reply.put("touserid", r.param("touserid"));
        reply.put("tousernick", to == null ? "" : to.getString("nickname"));
        reply.put("comment", r.param("content"));
        reply.put("floor", target.getString("floor"));
        reply.put("time", now());
        target.getJSONArray("replyList").add(reply);
        return Api.ok();
    }

    /** id: likes the catch, or takes the like back. */
    static Object like(ApiRequest r) {
        JSONObject user = r.user();
        if (user == null) {
            return notSignedIn();
        }
        JSONObject c = catchOf(r);
        if (c == null) {
            return Api.error(3, "渔获不存在");
        }
        boolean liked = toggle(user, "catchLikes", c.getString("id"));
        c.put("good", c.getIntValue("good") + (liked ? 1 : -1));
        JSONObject reply = Api.ok(liked ? "1" : "0");
        reply.put("good", liked ? "1" : "0");
        reply.put("goodtotal", String.valueOf(c.getIntValue("good")));
        reply.put("message", liked ? "点赞成功" : "已取消点赞");
        return reply;
    }

    /** id: collects the catch, or drops it. */
    static Object collect(ApiRequest r) {
        JSONObject user = r.user();
        if (user == null) {
            return notSignedIn();
        }
        JSONObject c = catchOf(r);
        if (c == null) {
            return Api.error(3, "渔获不存在");
        }
        boolean collected = toggle(user, "catchCollects", c.getString("id"));
        c.put("collect", c.getIntValue("collect") + (collected ? 1 : -1));
        JSONObject reply = Api.ok();
        reply.put("collect", collected ? "1" : "0");
        reply.put("total", String.valueOf(c.getIntValue("collect")));
        reply.put("message", collected ? "收藏成功" : "已取消收藏");
        return reply;
    }

    /** userid: follows that angler, or unfollows. The session user is myuid. */
    static Object follow(ApiRequest r) {
        JSONObject user = r.user();
        if (user == null) {
            return notSignedIn();
        }
        String angler = r.param("userid");
        if (r.store.user(angler) == null || angler.equals(user.getString("userid"))) {
            return Api.error(3, "不能关注该用户");
        }
        boolean now = toggle(user, "follows", angler);
        return Api.ok(now ? "1" : "0");
    }

    static long coins(JSONObject user) {
        try {
            return Long.parseLong(user.getString("wealth"));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The signed-in user's coins; complete when they have a phone bound. */
    static Object balance(ApiRequest r) {
        JSONObject user = r.user();
        if (user == null) {
            return notSignedIn();
        }
        JSONObject reply = Api.ok();
        reply.put("balance", coins(user));
        reply.put("complete", !user.getString("phone").isEmpty());
        reply.put("olduser", hasCatch(r.store, user.getString("userid")));
        return reply;
    }

    /** id: pays the catch's spot price from the user's coins to the angler; then the spot shows. */
    static Object buySpot(ApiRequest r) {
        JSONObject user = r.user();
        if (user == null) {
            return notSignedIn();
        }
        JSONObject c = catchOf(r);
        if (c == null) {
            return Api.error(3, "渔获不存在");
        }
        String id = c.getString("id");
        if (user.getString("userid").equals(c.getString("userid")) || has(user, "catchSpots", id)) {
            return Api.ok();
        }
        long price = c.getLongValue("spotprice");
        if (coins(user) < price) {
            return Api.error(2, "钓币不足，请先充值");
        }
        user.put("wealth", String.valueOf(coins(user) - price));
        JSONObject angler = r.store.user(c.getString("userid"));
        if (angler != null) {
            angler.put("wealth", String.valueOf(coins(angler) + price));
        }
        ids(user, "catchSpots").add(id);
        return Api.ok();
    }

    // ------------------------------------------------------------------ check-in diary

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static List<JSONObject> diaries(ApiRequest r) {
        List<JSONObject> mine = new ArrayList<>();
        for (Object o : r.store.list("diaries")) {
            if (r.user().getString("userid").equals(((JSONObject) o).getString("userid"))) {
                mine.add((JSONObject) o);
            }
        }
        mine.sort(Comparator.comparing(d -> d.getString("day")));
        return mine;
    }

    static JSONObject total(String title, List<JSONObject> entries, String prefix) {
        int count = 0, days = 0;
        double weight = 0;
        for (JSONObject d : entries) {
            if (d.getString("day").startsWith(prefix)) {
                days++;
                count += d.getIntValue("fish_count");
                weight += d.getDoubleValue("fish_weight");
            }
        }
        JSONObject t = new JSONObject(true);
        t.put("title", title);
        t.put("card", String.valueOf(days));
        t.put("number", String.valueOf(count));
        t.put("weight", String.format("%.1f", weight));
        return t;
    }

    /** The day's check-in (id "0" when none) and the month, year and total counts of the user's check-ins. */
    static Object diaryDay(ApiRequest r, String day) {
        if (r.user() == null) {
            return notSignedIn();
        }
        if (!day.matches("\\d{4}-\\d{2}-\\d{2}")) {
            return Api.error(2, "日期错误");
        }
        List<JSONObject> mine = diaries(r);
        JSONObject today = new JSONObject(true);
        today.put("id", "0");
        today.put("number", "0");
        today.put("weight", "0");
        for (JSONObject d : mine) {
            if (day.equals(d.getString("day"))) {
                today.put("id", d.getString("id"));
                today.put("number", d.getString("fish_count"));
                today.put("weight", d.getString("fish_weight"));
            }
        }
        JSONArray history = new JSONArray();
        history.add(total("月累计", mine, day.substring(0, 7)));
        history.add(total("年累计", mine, day.substring(0, 4)));
        history.add(total("总累计", mine, ""));
        JSONObject data = new JSONObject(true);
        data.put("today", today);
        data.put("history", history);
        return Api.ok(data);
    }

    /** The user's check-ins by day, for the chart. */
    static Object diaryCurve(ApiRequest r) {
        if (r.user() == null) {
            return notSignedIn();
        }
        JSONArray data = new JSONArray();
        for (JSONObject d : diaries(r)) {
            JSONObject point = new JSONObject(true);
            point.put("id", d.getString("id"));
            point.put("day", d.getString("day"));
            point.put("title", d.getString("address"));
            point.put("fish_count", d.getIntValue("fish_count"));
            data.add(point);
        }
        JSONObject reply = Api.ok(data);
        reply.put("text", "累计打卡" + data.size() + "次");
        reply.put("background", r.store.baseUrl + "img/blue.png");
        return reply;
    }

    static Object diaryDetail(ApiRequest r) {
        if (r.user() == null) {
            return notSignedIn();
        }
        JSONObject d = r.store.find("diaries", "id", r.param("id"));
        if (d == null || !r.user().getString("userid").equals(d.getString("userid"))) {
            return Api.error(3, "打卡记录不存在");
        }
        JSONObject data = new JSONObject(true);
        data.put("id", d.getString("id"));
        data.put("day", d.getString("day"));
        data.put("num", d.getString("fish_count"));
        data.put("weight", d.getString("fish_weight"));
        data.put("start_time", d.getString("start_time"));
        data.put("end_time", d.getString("end_time"));
        data.put("address", d.getString("address"));
        data.put("gps", d.getString("gps"));
        data.put("text", d.getString("content"));
        data.put("weather", d.getString("condition"));
        data.put("temperature", d.getString("temp"));
        data.put("winddir", d.getString("winddir"));
        data.put("windlevel", d.getString("windlevel"));
        data.put("humidity", d.getString("humidity"));
        data.put("pressure", d.getString("pressure"));
        JSONArray images = d.getJSONArray("images");
        data.put("picture", images);
        data.put("photo", images == null || images.isEmpty() ? "" : images.getString(0));
        return Api.ok(data);
    }

    /**
     * data (a DiaryBean): a check-in for the day of its selectTime (one a day: a second one for that day
     * changes the first), or, with an id, a change to that entry of the user's. No check-in for a day to come.
     */
    static Object saveDiary(ApiRequest r) {
        JSONObject user = r.user();
        if (user == null) {
            return notSignedIn();
        }
        JSONObject bean = JSON.parseObject(r.param("data"));
        if (bean == null) {
            return Api.error(2, "打卡内容为空");
        }
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(bean.getLongValue("selectTime")));
        if (day.compareTo(today()) > 0) {
            return Api.error(2, "不能为以后的日子打卡");
        }
        String id = bean.getString("id");
        JSONObject entry = null;
        if (id != null && !id.isEmpty()) {
            entry = r.store.find("diaries", "id", id);
            if (entry == null || !user.getString("userid").equals(entry.getString("userid"))) {
                return Api.error(3, "打卡记录不存在");
            }
        } else {
            for (JSONObject d : diaries(r)) {
                entry = day.equals(d.getString("day")) ? d : entry;
            }
        }
        if (entry == null) {
            entry = new JSONObject(true);
            entry.put("id", r.store.newId());
            r.store.list("diaries").add(entry);
        }
        for (String key : new String[]{"address", "condition", "content", "start_time", "end_time", "fish_count",
                "fish_weight", "gps", "humidity", "pressure", "temp", "winddir", "windlevel", "images"}) {
            entry.put(key, bean.get(key));
        }
        entry.put("userid", user.getString("userid"));
        entry.put("day", day);
        return Api.ok(entry.getString("id"));
    }
}
