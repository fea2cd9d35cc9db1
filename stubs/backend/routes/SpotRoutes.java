// Part of the backend stand-in (see backend.BackendServer): fishing grounds, maps and weather.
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
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * api/spot/*: fishing grounds ("spots": gps "lng,lat" WGS84, type 0 river..3 farm, paytype 0 free,
 * 1 by day, 2 by weight), their comments ("spotComments"), collections (users' "spotCollects") and
 * error reports ("spotReports"); the weather of the cities (start data "cities"), each user's followed
 * weather cities; and the reverse geocoding the location helper asks for (regeo).
 */
public class SpotRoutes {

    static final int PAGE_SIZE = 10;
    static final String NOT_SIGNED_IN = "请先登录";

    public static void register(BackendServer server) {
        String p = "/api/spot/";
        server.route(p + "getFishingSpotList", SpotRoutes::list);
        server.route(p + "getFishingSpotDetail", SpotRoutes::detail);
        server.route(p + "getFishingSpotComments", SpotRoutes::comments);
        server.route(p + "collectFishingSpot", SpotRoutes::collect);
        server.route(p + "commentFishingSpot", SpotRoutes::comment);
        server.route(p + "reportFishingSpot", SpotRoutes::report);
        server.route(p + "publishFishingSpot", SpotRoutes::publish);
        server.route(p + "getWeather", r -> weather(r, StartRoutes.nearestCity(r.store, r.param("location")), false));
        server.route(p + "getWeatherCity", r -> weather(r, r.store.find("cities", "id", r.param("cityid")), true));
        server.route(p + "getWeatherUserCity", r -> cities(r, followed(r)));
        server.route(p + "getHotWeatherCities", SpotRoutes::hotCities);
        server.route(p + "searchWeatherCity", SpotRoutes::searchCity);
        server.route(p + "deleteWeatherCity", SpotRoutes::deleteCity);
        server.route(p + "regeo", SpotRoutes::regeo);
        server.route(p + "placeSearch", SpotRoutes::placeSearch);
    }

    // ------------------------------------------------------------------ fishing grounds

    /** location "lng,lat", keyword (the city), spottype [..], paytype (-1 any), range ("0" whole city, km, or a district), page, sorttype (1 nearest, 2 newest, 3 most comments). */
    static Object list(ApiRequest r) {
        double[] from = point(r.param("location"));
        if (from == null) {
            return Api.error(1, "位置无效");
        }
        String city = r.param("keyword");
        String range = r.param("range").isEmpty() ? "0" : r.param("range");
        JSONArray types = r.param("spottype").startsWith("[") ? JSON.parseArray(r.param("spottype")) : new JSONArray();
        int paytype = r.intParam("paytype", -1);
        List<JSONObject> found = new ArrayList<>();
        for (Object o : r.store.list("spots")) {
            JSONObject spot = (JSONObject) o;
            double km = distance(from, point(spot.getString("gps")));
            boolean inRange = range.equals("0") || (range.matches("\\d+(\\.\\d+)?") ? km <= Double.parseDouble(range)
                    : range.equals(spot.getString("area")));
            if (sameCity(city, spot.getString("city")) && inRange
                    && (types.isEmpty() || types.contains(spot.getIntValue("type")))
                    && (paytype < 0 || paytype == spot.getIntValue("paytype"))) {
                found.add(item(r.store, spot, from));
            }
        }
        int sort = r.intParam("sorttype", 2);
        Comparator<JSONObject> order = sort == 1 ? Comparator.comparingDouble(s -> s.getDoubleValue("km"))
                : sort == 3 ? Comparator.comparingInt((JSONObject s) -> s.getIntValue("comments")).reversed()
                : Comparator.comparing((JSONObject s) -> s.getString("addtime")).reversed();
        found.sort(order);
        JSONObject reply = Api.page(found, r.intParam("page", 1), PAGE_SIZE);
        reply.put("area", districts(r.store, city));
        return reply;
    }

    /** id, location (the viewer's "lng,lat"): the ground, whether the user collected it, and up to 5 grounds near it. */
    static Object detail(ApiRequest r) {
        JSONObject spot = r.store.find("spots", "id", r.param("id"));
        if (spot == null) {
            return Api.error(2, "钓场不存在");
        }
        double[] viewer = point(r.param("location"));
        double[] here = point(spot.getString("gps"));
        JSONObject data = new JSONObject(true);
        data.putAll(spot);
        data.remove("collectors");
        data.put("is_collect", r.user() != null && collects(r.user()).contains(spot.getString("id")));
        List<JSONObject> nearby = new ArrayList<>();
        for (Object o : r.store.list("spots")) {
            JSONObject other = (JSONObject) o;
            if (other != spot && distance(here, point(other.getString("gps"))) <= 50) {
                nearby.add(item(r.store, other, viewer == null ? here : viewer));
            }
        }
        nearby.sort(Comparator.comparingDouble(s -> distance(here, point(r.store.find("spots", "id", s.getString("id")).getString("gps")))));
        JSONObject reply = Api.ok(data);
        reply.put("nearby", nearby.size() > 5 ? nearby.subList(0, 5) : nearby);
        return reply;
    }

    /** id, page, pagesize: the comments of a ground, newest first, each with its replies. */
    static Object comments(ApiRequest r) {
        if (r.store.find("spots", "id", r.param("id")) == null) {
            return Api.error(2, "钓场不存在");
        }
        List<Object> list = new ArrayList<>();
        for (Object o : r.store.list("spotComments")) {
            if (r.param("id").equals(((JSONObject) o).getString("spotid"))) {
                list.add(0, o);
            }
        }
        JSONObject reply = Api.page(list, r.intParam("page", 1), Math.max(1, r.intParam("pagesize", PAGE_SIZE)));
        reply.put("comment_count", String.valueOf(list.size()));
        return reply;
    }

    /** id: collects the ground for the signed-in user, or uncollects it when collected. */
    static Object collect(ApiRequest r) {
        if (r.user() == null) {
            return Api.error(1, NOT_SIGNED_IN);
        }
        if (r.store.find("spots", "id", r.param("id")) == null) {
            return Api.error(2, "钓场不存在");
        }
        JSONArray collects = collects(r.user());
        boolean collected = collects.remove(r.param("id"));
        if (!collected) {
            collects.add(r.param("id"));
        }
        JSONObject reply = Api.ok();
        reply.put("is_collect", !collected);
        return reply;
    }

    /** id, content, replyid (a comment or a reply, absent for a new comment), image files: adds the comment or reply. */
    static Object comment(ApiRequest r) {
        JSONObject user = r.user();
        if (user == null) {
            return Api.error(1, NOT_SIGNED_IN);
        }
        if (r.store.find("spots", "id", r.param("id")) == null) {
            return Api.error(2, "钓场不存在");
        }
        JSONArray pictures = new JSONArray();
        pictures.addAll(r.files.values());
        if (r.param("content").trim().isEmpty() && pictures.isEmpty()) {
            return Api.error(3, "输入内容为空");
        }
        JSONObject entry = new JSONObject(true);
        entry.put("id", r.store.newId());
        entry.put("userid", user.getString("userid"));
        entry.put("nickname", user.getString("nickname"));
        entry.put("comment", r.param("content"));
        entry.put("addtime", now());
        String replyId = r.param("replyid");
        if (replyId.isEmpty()) {
            entry.put("spotid", r.param("id"));
            entry.put("face", user.getString("face"));
            entry.put("picture", pictures);
            entry.put("reply", new JSONArray());
            r.store.list("spotComments").add(entry);
            return Api.ok(entry);
        }
        for (Object o : r.store.list("spotComments")) {
            JSONObject top = (JSONObject) o;
            JSONObject answered = replyId.equals(top.getString("id")) ? top : null;
            for (Object reply : top.getJSONArray("reply")) {
                if (replyId.equals(((JSONObject) reply).getString("id"))) answered = (JSONObject) reply;
            }
            if (answered != null && r.param("id").equals(top.getString("spotid"))) {
                entry.put("touserid", answered.getString("userid"));
                entry.put("to_user_nickname", answered.getString("nickname"));
                top.getJSONArray("reply").add(entry);
                return Api.ok(entry);
            }
        }
        return Api.error(2, "评论不存在");
    }

    /** id, type (1 closed, 2 location, 3 info, 4 other), item (the reason), content: keeps the report. */
    static Object report(ApiRequest r) {
        if (r.user() == null) {
            return Api.error(1, NOT_SIGNED_IN);
        }
        if (r.store.find("spots", "id", r.param("id")) == null) {
            return Api.error(2, "钓场不存在");
        }
        int type = r.intParam("type", 0);
        if (type < 1 || type > 4 || r.param("item").isEmpty()) {
            return Api.error(3, "请填写报错原因");
        }
        JSONObject report = new JSONObject(true);
        report.put("id", r.store.newId());
        report.put("spotid", r.param("id"));
        report.put("userid", r.user().getString("userid"));
        report.put("type", type);
        report.put("item", r.param("item"));
        report.put("content", r.param("content"));
        report.put("addtime", now());
        r.store.list("spotReports").add(report);
        return Api.ok();
    }

    /** A new ground (no id) of the signed-in user, or a change to one of theirs. */
    static Object publish(ApiRequest r) {
        if (r.user() == null) {
            return Api.error(1, NOT_SIGNED_IN);
        }
        if (r.param("title").trim().isEmpty() || point(r.param("gps")) == null) {
            return Api.error(3, "请填写钓场名称和位置");
        }
        JSONObject spot = r.param("id").isEmpty() ? null : r.store.find("spots", "id", r.param("id"));
        if (!r.param("id").isEmpty() && (spot == null || !r.user().getString("userid").equals(spot.getString("userid")))) {
            return Api.error(2, "钓场不存在");
        }
        if (spot == null) {
            spot = new JSONObject(true);
            spot.put("id", r.store.newId());
            spot.put("userid", r.user().getString("userid"));
            spot.put("number", "No." + spot.getString("id"));
            spot.put("addtime", now());
            r.store.list("spots").add(spot);
        }
        boolean free = Boolean.parseBoolean(r.param("free"));
        boolean byDay = Boolean.parseBoolean(r.param("daycost"));
        for (String key : new String[]{"title", "phone", "gps", "address", "province", "city", "area", "introduce"}) {
            spot.put(key, r.param(key));
        }
        spot.put("type", r.intParam("type", 0));
        spot.put("manor", Boolean.parseBoolean(r.param("farm")) ? "1" : "");
        spot.put("paytype", free ? 0 : byDay ? 1 : 2);
        spot.put("charge_text", free ? "免费" : r.param("cost") + (byDay ? "元/天" : "元/斤"));
        spot.put("waters", WATERS[Math.max(0, Math.min(3, r.intParam("type", 0)))]);
        JSONArray pictures = r.param("pictures").startsWith("[") ? JSON.parseArray(r.param("pictures")) : new JSONArray();
        spot.put("video", "");
        spot.put("video_cover", "");
        for (String file : r.files.values()) {
            if (file.endsWith(".mp4")) {
                spot.put("video", file);
            } else {
                pictures.add(file);
            }
        }
        spot.put("pictures", pictures);
        JSONObject reply = Api.ok();
        reply.put("id", spot.getString("id"));
        return reply;
    }

    static final String[] WATERS = {"江河", "湖库", "鱼塘", "农家乐"};

    private static JSONObject item(Store store, JSONObject spot, double[] from) {
        JSONObject item = new JSONObject(true);
        for (String key : new String[]{"id", "title", "address", "introduce", "waters", "charge_text", "addtime"}) {
            item.put(key, spot.getString(key));
        }
        JSONArray pictures = spot.getJSONArray("pictures");
        item.put("picture", pictures == null || pictures.isEmpty() ? "" : pictures.getString(0));
        double km = distance(from, point(spot.getString("gps")));
        item.put("km", km);
        item.put("distance", String.format(Locale.US, "%.1fkm", km));
        int comments = 0;
        for (Object o : store.list("spotComments")) {
            if (spot.getString("id").equals(((JSONObject) o).getString("spotid"))) comments++;
        }
        item.put("comments", comments);
        return item;
    }

    /** The districts of the city named (from the start data "regions"), as the city picker's cities. */
    private static JSONArray districts(Store store, String city) {
        JSONArray areas = new JSONArray();
        for (Object p : store.list("regions")) {
            JSONObject province = (JSONObject) p;
            for (Object c : province.getJSONArray("city")) {
                JSONObject region = (JSONObject) c;
                if (!city.isEmpty() && sameCity(city, region.getString("name"))) {
                    for (Object a : region.getJSONArray("area")) {
                        JSONObject area = new JSONObject(true);
                        area.put("name", a);
                        area.put("province", province.getString("name"));
                        areas.add(area);
                    }
                }
            }
        }
        return areas;
    }

    private static boolean sameCity(String asked, String city) {
        return asked.isEmpty() || city != null && (asked.contains(city) || city.contains(asked));
    }

    private static JSONArray collects(JSONObject user) {
        if (user.getJSONArray("spotCollects") == null) {
            user.put("spotCollects", new JSONArray());
        }
        return user.getJSONArray("spotCollects");
    }

    /** "lng,lat" as {lng, lat}, or null. */
    static double[] point(String text) {
        if (text == null) return null;
        String[] parts = text.split(",");
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Kilometres between two points (haversine). */
    static double distance(double[] a, double[] b) {
        double dLat = Math.toRadians(b[1] - a[1]);
        double dLng = Math.toRadians(b[0] - a[0]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[1])) * Math.cos(Math.toRadians(b[1])) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    // ------------------------------------------------------------------ weather

    /**
     * The weather of city for type now, hours (the next 24 hours) or days (15 days from yesterday), as the
     * Weather bean. Asking for a city by its id follows it for the user.
     */
    static Object weather(ApiRequest r, JSONObject city, boolean follow) {
        if (city == null) {
            return Api.error(1, "未找到该城市");
        }
        if (follow) {
            JSONArray followed = followed(r);
            if (!followed.contains(city.getString("id"))) followed.add(city.getString("id"));
        }
        JSONObject base = city.getJSONObject("weather");
        int temp = base.getIntValue("temp");
        JSONObject data = new JSONObject(true);
        JSONObject place = new JSONObject(true);
        place.put("province", city.getString("provinceName"));
        place.put("city", city.getString("name"));
        place.put("county", "");
        data.put("city", place);
        String type = r.param("type");
        if (type.equals("now")) {
            JSONObject now = new JSONObject(true);
            now.putAll(base);
            now.put("forecast", base.getString("condition") + "，" + base.getString("winddir") + base.getString("windlevel") + "级");
            int score = Math.max(1, 5 - Math.abs(temp - 20) / 4 - (base.getString("condition").contains("雨") ? 1 : 0));
            now.put("fishings", score >= 4 ? "适宜" : score >= 2 ? "较适宜" : "不宜");
            now.put("fishingd", base.getString("condition") + "，气温" + temp + "℃，" + base.getString("winddir") + base.getString("windlevel") + "级");
            data.put("now", now);
        }
        Calendar at = Calendar.getInstance();
        if (type.equals("hours")) {
            JSONArray hours = new JSONArray();
            for (int i = 0; i < 24; i++) {
                int h = at.get(Calendar.HOUR_OF_DAY);
                JSONObject hour = new JSONObject(true);
                hour.put("hour", String.valueOf(h));
                hour.put("condition", base.getString("condition"));
                // warmest at 14:00, coolest at 02:00
                hour.put("temp", String.valueOf(temp + (int) Math.round(4 * Math.cos(Math.PI * (h - 14) / 12))));
                hour.put("pressure", base.getString("pressure"));
                hour.put("windSpeed", String.valueOf(WIND_KMH[Math.min(12, base.getIntValue("windlevel"))]));
                hours.add(hour);
                at.add(Calendar.HOUR_OF_DAY, 1);
            }
            data.put("hours", hours);
        }
        if (type.equals("days")) {
            JSONArray days = new JSONArray();
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            at.add(Calendar.DAY_OF_MONTH, -1);
            for (int i = 0; i < 15; i++) {
                String date = day.format(at.getTime());
                JSONObject entry = new JSONObject(true);
                entry.put("predictDate", date);
                entry.put("conditionDay", base.getString("condition"));
                entry.put("conditionNight", base.getString("condition"));
                // All 15 days repeat one condition and wind. The day temperatures cycle through
                // temp+4, +3 and +2, the nights alternate between temp−4 and −5, and sunrise and
                // sunset are fixed at 06:00 and 18:30, unlike a real daily forecast.
                entry.put("tempDay", String.valueOf(temp + 4 - i % 3));
                entry.put("tempNight", String.valueOf(temp - 4 - i % 2));
                entry.put("windDirDay", base.getString("winddir"));
                entry.put("windLevelDay", base.getString("windlevel"));
                entry.put("sunrise", date + " 06:00:00");
                entry.put("sunset", date + " 18:30:00");
                days.add(entry);
                at.add(Calendar.DAY_OF_MONTH, 1);
            }
            data.put("days", days);
        }
        JSONObject reply = Api.ok(data);
        reply.put("lat", city.getDoubleValue("lat"));
        reply.put("lng", city.getDoubleValue("lng"));
        return reply;
    }

    /** Wind speed in km/h (the middle of each Beaufort level 0..12). */
    static final int[] WIND_KMH = {1, 3, 9, 15, 24, 34, 44, 55, 68, 82, 96, 110, 125};

    /** The cities the user (or, signed out, the device) follows, by id. */
    private static JSONArray followed(ApiRequest r) {
        if (r.user() != null) {
            if (r.user().getJSONArray("weatherCities") == null) r.user().put("weatherCities", new JSONArray());
            return r.user().getJSONArray("weatherCities");
        }
        String device = r.param("device").isEmpty() ? r.param("accountid") : r.param("device");
        JSONObject byDevice = r.store.data.getJSONObject("weatherDeviceCities");
        if (byDevice == null) {
            byDevice = new JSONObject();
            r.store.data.put("weatherDeviceCities", byDevice);
        }
        if (byDevice.getJSONArray(device) == null) byDevice.put(device, new JSONArray());
        return byDevice.getJSONArray(device);
    }

    private static Object cities(ApiRequest r, List<?> ids) {
        JSONArray data = new JSONArray();
        for (Object id : ids) {
            JSONObject city = r.store.find("cities", "id", id);
            if (city != null) {
                JSONObject bean = new JSONObject(true);
                bean.put("cityid", city.getString("id"));
                bean.put("province", city.getString("provinceName"));
                bean.put("city", city.getString("name"));
                bean.put("county", "");
                data.add(bean);
            }
        }
        return Api.ok(data);
    }

    static Object hotCities(ApiRequest r) {
        List<String> ids = new ArrayList<>();
        for (Object o : r.store.list("cities")) {
            if (((JSONObject) o).getBooleanValue("hot")) ids.add(((JSONObject) o).getString("id"));
        }
        return cities(r, ids);
    }

    static Object searchCity(ApiRequest r) {
        String keyword = r.param("keyword").trim();
        List<String> ids = new ArrayList<>();
        for (Object o : r.store.list("cities")) {
            JSONObject city = (JSONObject) o;
            if (!keyword.isEmpty() && (city.getString("name").contains(keyword) || city.getString("provinceName").contains(keyword))) {
                ids.add(city.getString("id"));
            }
        }
        return cities(r, ids);
    }

    static Object deleteCity(ApiRequest r) {
        if (!followed(r).remove(r.param("cityid"))) {
            return Api.error(2, "未关注该城市");
        }
        return Api.ok();
    }

    /** location "lng,lat": {regeocode: {formatted_address, addressComponent: {province, city}}} of the nearest city. */
    static Object regeo(ApiRequest r) {
        // This stub's reverse geocoding gives only the province and city names of the city
        // StartRoutes.nearestCity returns. It has no district or street in formatted_address or
        // addressComponent, as a real reverse geocoder would give.
        JSONObject city = StartRoutes.nearestCity(r.store, r.param("location"));
        if (city == null) {
            return Api.error(1, "位置无效");
        }
        JSONObject component = new JSONObject(true);
        component.put("province", city.getString("provinceName"));
        component.put("city", city.getString("name"));
        JSONObject regeocode = new JSONObject(true);
        regeocode.put("formatted_address", city.getString("provinceName") + city.getString("name"));
        regeocode.put("addressComponent", component);
        JSONObject reply = Api.ok();
        reply.put("regeocode", regeocode);
        return reply;
    }

    /** keyword, city (none: anywhere): the grounds and cities whose name holds the keyword, {data: [{name, lat, lng}]}. */
    static Object placeSearch(ApiRequest r) {
        String keyword = r.param("keyword").trim();
        JSONArray places = new JSONArray();
        if (keyword.isEmpty()) {
            return Api.ok(places);
        }
        for (Object o : r.store.list("spots")) {
            JSONObject spot = (JSONObject) o;
            double[] at = point(spot.getString("gps"));
            if (spot.getString("title").contains(keyword) && sameCity(r.param("city"), spot.getString("city")) && at != null) {
                places.add(place(spot.getString("title"), at[1], at[0]));
            }
        }
        for (Object o : r.store.list("cities")) {
            JSONObject city = (JSONObject) o;
            if (city.getString("name").contains(keyword) && sameCity(r.param("city"), city.getString("name"))) {
                places.add(place(city.getString("name"), city.getDoubleValue("lat"), city.getDoubleValue("lng")));
            }
        }
        return Api.ok(places);
    }

    private static JSONObject place(String name, double lat, double lng) {
        JSONObject place = new JSONObject(true);
        place.put("name", name);
        place.put("lat", lat);
        place.put("lng", lng);
        return place;
    }
}
