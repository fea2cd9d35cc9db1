// Part of the backend stand-in (see backend.BackendServer): start chain and main screen.
package backend.routes;

import backend.Api;
import backend.ApiRequest;
import backend.BackendServer;
import backend.Store;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * api/start/*: token check, upgrade (the new APK served under files/), free coupon, weather bar, cities,
 * geocoding both ways, market defaults.
 */
public class StartRoutes {

    /** The ad server's envelope: code 1 and the data as Base64 JSON, or code 0 when the app/position is unknown. */
    private static JSONObject adReply(JSONObject data) {
        JSONObject reply = new JSONObject(true);
        reply.put("code", data == null ? 0 : 1);
        reply.put("msg", data == null ? "无此广告配置" : "ok");
        if (data != null) {
            reply.put("data", java.util.Base64.getEncoder().encodeToString(data.toJSONString().getBytes(StandardCharsets.UTF_8)));
        }
        return reply;
    }

    public static void register(BackendServer server) {
        String p = "/api/start/";
        server.route(p + "verifyUserToken", StartRoutes::verifyUserToken);
        JSONObject upgrade = server.store.data.getJSONObject("upgrade");
        upgrade.put("downloadurl", server.store.saveFile("udiao.apk", releaseApk(upgrade.getString("hostversion"))));
        server.route(p + "checkUpgrade", r -> {
            JSONObject reply = Api.ok();
            reply.putAll(r.store.data.getJSONObject("upgrade"));
            return reply;
        });
        server.route(p + "getFreeCoupon", StartRoutes::getFreeCoupon);
        server.route(p + "getWeatherBar", StartRoutes::getWeatherBar);
        server.route(p + "getCityList", StartRoutes::getCityList);
        server.route(p + "getHotHistoryCities", StartRoutes::getHotHistory);
        server.route(p + "getCityHotHistory", StartRoutes::getHotHistory);
        server.route(p + "geocode", StartRoutes::geocode);
        server.route(p + "geocodeAddress", StartRoutes::geocode);
        server.route(p + "getMarketDefaultConfig", r -> Api.ok(r.store.data.getJSONObject("marketConfig")));
        // the ad mediation server (AdLoadHelper through unnamed.ApiClient): app init and a position's channels
        server.openRoute("/ad/sets/init", r -> adReply(r.store.data.getJSONObject("adApps").getJSONObject(r.param("appId"))));
        server.openRoute("/ad/sets/v1/position", r -> adReply(r.store.data.getJSONObject("adPositions").getJSONObject(r.param("positionId"))));
        // what is left of a removed voice-chat feature: the reports are kept
        for (String report : new String[]{"joinChat", "leaveChat", "leaveChatAt", "deleteChat", "reportCallId", "reportCallError"}) {
            server.route(p + report, r -> {
                JSONObject entry = new JSONObject(true);
                entry.put("type", report);
                entry.putAll(r.params);
                r.store.list("chatReports").add(entry);
                return Api.ok();
            });
        }
    }

    /** The release the server offers for download: a package (zip) that names its version. */
    static byte[] releaseApk(String version) {
        // Only assets/release.txt with its version line goes into the package, so unlike a real
        // Android APK it has no AndroidManifest.xml, no code and no signature, and Android cannot
        // install it.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("assets/release.txt"));
            zip.write(("version=" + version).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    /**
     * userid + token: the user's data when the token is theirs (a wrong token was already answered);
     * a frozen account is refused with the reason.
     */
    static Object verifyUserToken(ApiRequest r) {
        if (r.user() == null) {
            return Api.error(1, "请先登录");
        }
        if (r.user().getBooleanValue("frozen")) {
            return Api.error(3, "账号已被冻结，请联系客服");
        }
        return Users.userInfo(r.store, r.user());
    }

    /** The new-user coupon, once per user: {code 0, endtime} the first time. */
    static Object getFreeCoupon(ApiRequest r) {
        JSONObject user = r.user();
        if (user == null) {
            return Api.error(1, "请先登录");
        }
        if (user.getBooleanValue("freeCouponTaken")) {
            return Api.error(2, "新人券已领取");
        }
        JSONObject rule = r.store.data.getJSONObject("freeCoupon");
        String endtime = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                .format(new Date(System.currentTimeMillis() + rule.getIntValue("days") * 86_400_000L));
        JSONObject coupon = new JSONObject(true);
        coupon.put("id", r.store.newId());
        coupon.put("userid", user.getString("userid"));
        coupon.put("name", rule.getString("name"));
        coupon.put("type", rule.getIntValue("type"));
        coupon.put("val", rule.getString("val"));
        coupon.put("requirement", rule.getString("requirement"));
        coupon.put("endtime", endtime);
        r.store.list("coupons").add(coupon);
        user.put("freeCouponTaken", true);
        JSONObject reply = Api.ok();
        reply.put("endtime", endtime);
        return reply;
    }

    /** location "lng,lat": the weather of the nearest city, {data: {city, weather}}. */
    static Object getWeatherBar(ApiRequest r) {
        JSONObject city = nearestCity(r.store, r.param("location"));
        if (city == null) {
            return Api.error(1, "位置无效");
        }
        JSONObject data = new JSONObject(true);
        data.put("city", city.getString("name"));
        data.put("weather", city.getJSONObject("weather"));
        return Api.ok(data);
    }

    /** Cities grouped by initial letter: {data: {A: [...], B: [...]}}. */
    static Object getCityList(ApiRequest r) {
        Map<String, JSONArray> groups = new TreeMap<>();
        for (Object o : r.store.list("cities")) {
            JSONObject city = (JSONObject) o;
            JSONObject bean = new JSONObject(true);
            bean.put("id", city.getString("id"));
            bean.put("area_id", city.getString("id"));
            bean.put("parent_id", city.getString("provinceid"));
            bean.put("name", city.getString("name"));
            bean.put("provinceName", city.getString("provinceName"));
            groups.computeIfAbsent(city.getString("initial"), k -> new JSONArray()).add(bean);
        }
        JSONObject data = new JSONObject(true);
        data.putAll(groups);
        return Api.ok(data);
    }

    /** {data: {hot: the hot cities, history: the cities the user looked up, latest first}}. */
    static Object getHotHistory(ApiRequest r) {
        JSONArray hot = new JSONArray();
        for (Object o : r.store.list("cities")) {
            if (((JSONObject) o).getBooleanValue("hot")) {
                hot.add(cityBean((JSONObject) o));
            }
        }
        JSONArray history = new JSONArray();
        if (r.user() != null && r.user().getJSONArray("cityHistory") != null) {
            for (Object id : r.user().getJSONArray("cityHistory")) {
                JSONObject city = r.store.find("cities", "id", id);
                if (city != null) history.add(cityBean(city));
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("hot", hot);
        data.put("history", history);
        return Api.ok(data);
    }

    /** address naming a city: {status 0, result: {location: {lat, lng}}}; the city joins the user's history. */
    static Object geocode(ApiRequest r) {
        String address = r.param("address").trim();
        for (Object o : r.store.list("cities")) {
            JSONObject city = (JSONObject) o;
            String name = city.getString("name");
            if (!address.isEmpty() && (address.contains(name) || name.contains(address))) {
                if (r.user() != null) {
                    JSONArray history = r.user().getJSONArray("cityHistory");
                    history.remove(city.getString("id"));
                    history.add(0, city.getString("id"));
                }
                JSONObject location = new JSONObject(true);
                location.put("lat", city.getDoubleValue("lat"));
                location.put("lng", city.getDoubleValue("lng"));
                JSONObject result = new JSONObject(true);
                result.put("location", location);
                JSONObject reply = Api.ok();
                reply.put("result", result);
                return reply;
            }
        }
        return Api.error(1, "未找到该地址");
    }

    /** The city nearest to "lng,lat", or null when location is not two numbers. */
    public static JSONObject nearestCity(Store store, String location) {
        String[] parts = location.split(",");
        double lng, lat;
        try {
            lng = Double.parseDouble(parts[0].trim());
            lat = Double.parseDouble(parts[1].trim());
        } catch (RuntimeException e) {
            return null;
        }
        JSONObject best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Object o : store.list("cities")) {
            JSONObject city = (JSONObject) o;
            double dLat = city.getDoubleValue("lat") - lat;
            double dLng = (city.getDoubleValue("lng") - lng) * Math.cos(Math.toRadians(lat));
            double distance = dLat * dLat + dLng * dLng;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = city;
            }
        }
        return best;
    }

    private static JSONObject cityBean(JSONObject city) {
        JSONObject bean = new JSONObject(true);
        bean.put("id", city.getString("id"));
        bean.put("cityname", city.getString("name"));
        bean.put("ncityid", city.getIntValue("id"));
        bean.put("ncityname", city.getString("name"));
        bean.put("provinceid", city.getIntValue("provinceid"));
        bean.put("nprovinceid", city.getIntValue("provinceid"));
        bean.put("nprovincename", city.getString("provinceName"));
        return bean;
    }
}
