// Part of the backend stand-in (see backend.BackendServer): publishing a catch.
package backend.routes;

import backend.Api;
import backend.ApiRequest;
import backend.BackendServer;
import backend.Store;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * api/publish/* and the form posts api/act/fishing_upload.php and fishing_edit.php: a published catch
 * joins "catches" (see CatchRoutes) with its photos (the uploaded files, or addresses the server gave),
 * video, spot type (grow 1 wild / 2 farmed, cost 1 free / 2 paid), price and place; the city is the
 * nearest of "cities" to the place. Only the angler may change a catch.
 */
public class PublishRoutes {

    /** Cities further than this from a catch's place leave it to the angler's own city. */
    static final double CITY_RANGE_KM = 150;

    public static void register(BackendServer server) {
        String p = "/api/publish/";
        server.route(p + "getPublishFishInit", PublishRoutes::init);
        server.route(p + "getPublishFishData", PublishRoutes::publishData);
        server.route(p + "editFishData", PublishRoutes::publishData);
        server.route(p + "publishFish", PublishRoutes::publishFish);
        server.route(p + "pushFishing", PublishRoutes::pushFishing);
        server.route(p + "publishFishing", PublishRoutes::fishingForOlderForm);
        server.route(p + "deleteImages", PublishRoutes::deleteImages);
        server.route(p + "discardUploadedFiles", PublishRoutes::discardUploadedFiles);
        server.route("/api/act/fishing_upload.php", r -> uploadForm(r, false));
        server.route("/api/act/fishing_edit.php", r -> uploadForm(r, true));
    }

    /** The form's hints, the choices of its pickers and the user's level (a crown angler, level 4, may set a custom price). */
    static Object init(ApiRequest r) {
        JSONObject user = r.user();
        if (user == null) {
            return CatchRoutes.notSignedIn();
        }
        JSONObject reply = Api.ok();
        String level = user.getString("level");
        reply.put("userlevel", level == null ? "1" : level);
        reply.put("imgcount", 9);
        reply.put("uniqueid", r.store.newId());
        reply.put("hint", r.store.data.getString("publishHint"));
        JSONObject note = new JSONObject(true);
        note.put("note", true);
        note.put("notetext", r.store.data.getString("publishNote"));
        reply.put("addnote", note);
        reply.putAll(r.store.data.getJSONObject("publishOptions"));
        return reply;
    }

    static JSONObject ownCatch(ApiRequest r, String id) {
        JSONObject c = r.store.find("catches", "id", id);
        return c != null && r.user() != null && r.user().getString("userid").equals(c.getString("userid")) ? c : null;
    }

    /** id: the angler's catch as the publish form shows it (PublishFishDataModule). */
    static Object publishData(ApiRequest r) {
        if (r.user() == null) {
            return CatchRoutes.notSignedIn();
        }
        JSONObject c = ownCatch(r, r.param("id"));
        if (c == null) {
            return Api.error(3, "渔获不存在");
        }
        JSONObject data = new JSONObject(true);
        data.put("fish_id", c.getString("id"));
        data.put("uniqueid", c.getString("uniqueid"));
        for (String key : new String[]{"describe", "grow", "cost", "costprice", "priceCustom", "videourl", "fishingmode",
                "waters"}) {
            data.put(key, c.getString(key) == null ? "" : c.getString(key));
        }
        data.put("costAndGrow", data.getString("cost") + ";" + data.getString("grow"));
        data.put("myloaction", c.getString("location"));
        data.put("fishingaddress", c.getString("address"));
        JSONArray pictures = new JSONArray();
        JSONArray photos = CatchRoutes.list(c, "photos");
        for (int i = 0; i < photos.size(); i++) {
            JSONObject picture = new JSONObject(true);
            String url = photos.getString(i);
            picture.put("imageid", url.substring(url.lastIndexOf('/') + 1));
            picture.put("imagePath", url);
            picture.put("type", 1);
            picture.put("location", c.getString("location"));
            picture.put("status", "0");
            pictures.add(picture);
        }
        data.put("picture", pictures);
        data.put("hidepicture", new JSONArray());
        data.put("delpicture", new JSONArray());
        return Api.ok(data);
    }

    /**
     * data (PublishFishDataModule), files fileN with fileN_isvideo, fileN_location, fileN_status: a new
     * catch, or (edit) the changes to the angler's catch fish_id: its delpicture ids dropped, new files
     * added (a video's file is its cover; the video itself is at data's videourl, uploaded before). The
     * place is the location photo's (status 1), else myloaction. Replies the photos.
     */
    static Object uploadForm(ApiRequest r, boolean edit) {
        JSONObject user = r.user();
        if (user == null) {
            return CatchRoutes.notSignedIn();
        }
        JSONObject form = JSON.parseObject(r.param("data"));
        JSONObject data = form == null ? null : form.getJSONObject("data");
        if (data == null) {
            return Api.error(2, "渔获参数错误");
        }
        JSONObject c = null;
        JSONArray photos = new JSONArray();
        if (edit) {
            c = ownCatch(r, data.getString("fish_id"));
            if (c == null) {
                return Api.error(3, "渔获不存在");
            }
            JSONArray dropped = data.getJSONArray("delpicture");
            for (Object url : CatchRoutes.list(c, "photos")) {
                String name = ((String) url).substring(((String) url).lastIndexOf('/') + 1);
                if (dropped == null || !dropped.contains(name)) {
                    photos.add(url);
                }
            }
        }
        String location = data.getString("myloaction");
        String video = data.getString("videourl");
        JSONArray uploaded = new JSONArray();
        for (String field : r.files.keySet()) {
            String url = r.files.get(field);
            photos.add(url);
            if ("1".equals(r.param(field + "_status")) && !r.param(field + "_location").isEmpty()) {
                location = r.param(field + "_location");
            }
            JSONObject photo = new JSONObject(true);
            photo.put("imageid", url.substring(url.lastIndexOf('/') + 1));
            photo.put("url", url);
            photo.put("photo", url);
            photo.put("status", 1);
            uploaded.add(photo);
        }
        if (photos.isEmpty()) {
            return Api.error(2, "请上传至少一张渔获照片");
        }
        c = c == null ? newCatch(r.store, user) : c;
        c.put("photos", photos);
        if (video != null && video.startsWith("http")) {
            c.put("videourl", video);
        }
        fill(r.store, c, user, data, location);
        JSONObject reply = Api.ok(uploaded);
        reply.put("fishing_id", c.getString("id"));
        return reply;
    }

    /** The addresses of pictures (FishingImageModule) uploaded before: their imageid is the stored file's name. */
    static JSONArray uploadedPhotos(Store store, JSONArray pictures) {
        JSONArray photos = new JSONArray();
        for (int i = 0; pictures != null && i < pictures.size(); i++) {
            JSONObject picture = pictures.getJSONObject(i);
            String id = picture.getString("imageid");
            if (id != null && store.file(id) != null) {
                photos.add(store.baseUrl + "files/" + id);
            } else if (picture.getString("imagePath") != null && picture.getString("imagePath").startsWith("http")) {
                photos.add(picture.getString("imagePath"));
            }
        }
        return photos;
    }

    /** The data of a catch form (param "data"), when it holds at least one picture; else null. */
    static JSONObject formWithPictures(ApiRequest r) {
        JSONObject form = JSON.parseObject(r.param("data"));
        JSONObject data = form == null ? null : form.getJSONObject("data");
        return data == null || data.getJSONArray("picture") == null || data.getJSONArray("picture").isEmpty() ? null : data;
    }

    /** The catch a form's fish_id names: a new one for none or "-1", else the angler's own (null when not theirs). */
    static JSONObject formCatch(ApiRequest r, JSONObject user, JSONObject data) {
        String id = data.getString("fish_id");
        return id == null || id.isEmpty() || "-1".equals(id) ? newCatch(r.store, user) : ownCatch(r, id);
    }

    /** data (PublishFishDataModule) of the newest form, its catch and environment photos uploaded as they were picked. */
    static Object publishFish(ApiRequest r) {
        JSONObject user = r.user();
        if (user == null) {
            return CatchRoutes.notSignedIn();
        }
        JSONObject data = formWithPictures(r);
        if (data == null) {
            return Api.error(2, "请上传至少一张渔获照片");
        }
        JSONObject c = formCatch(r, user, data);
        if (c == null) {
            return Api.error(3, "渔获不存在");
        }
        String location = data.getString("myloaction");
        for (Object o : data.getJSONArray("picture")) {
            if ("1".equals(((JSONObject) o).getString("status"))) {
                location = ((JSONObject) o).getString("location");
            }
        }
        c.put("photos", uploadedPhotos(r.store, data.getJSONArray("picture")));
        c.put("envPhotos", uploadedPhotos(r.store, data.getJSONArray("hidepicture")));
        fill(r.store, c, user, data, location);
        return Api.ok(c.getString("id"));
    }

    /** id: the angler's catch as the older form edits it (PublishFishingModule): its photos with their place. */
    static Object fishingForOlderForm(ApiRequest r) {
        if (r.user() == null) {
            return CatchRoutes.notSignedIn();
        }
        JSONObject c = ownCatch(r, r.param("id"));
        if (c == null) {
            return Api.error(3, "渔获不存在");
        }
        JSONObject data = new JSONObject(true);
        data.put("userid", c.getString("userid"));
        data.put("fish_id", c.getString("id"));
        data.put("describe", c.getString("describe"));
        data.put("costprice", c.getString("costprice"));
        data.put("grow", c.getIntValue("grow"));
        data.put("cost", c.getIntValue("cost"));
        data.put("myloaction", c.getString("location"));
        String[] place = c.getString("location").split(",");
        JSONArray pictures = new JSONArray();
        for (Object url : CatchRoutes.list(c, "photos")) {
            JSONObject picture = new JSONObject(true);
            picture.put("imageid", ((String) url).substring(((String) url).lastIndexOf('/') + 1));
            picture.put("uniqueid", c.getString("uniqueid") == null ? c.getString("id") : c.getString("uniqueid"));
            picture.put("photo", url);
            picture.put("lng", place.length == 2 ? place[0] : "0");
            picture.put("lat", place.length == 2 ? place[1] : "0");
            picture.put("status", pictures.isEmpty() ? 1 : 0);
            pictures.add(picture);
        }
        data.put("picture", pictures);
        JSONObject reply = Api.ok();
        reply.put("data", data);
        return reply;
    }

    /** data (PublishFishingModule) of the older form: its data's picture holds the uploaded photos. */
    static Object pushFishing(ApiRequest r) {
        JSONObject user = r.user();
        if (user == null) {
            return CatchRoutes.notSignedIn();
        }
        JSONObject data = formWithPictures(r);
        if (data == null) {
            return Api.error(2, "请上传至少一张渔获照片");
        }
        JSONObject c = formCatch(r, user, data);
        if (c == null) {
            return Api.error(3, "渔获不存在");
        }
        JSONArray photos = new JSONArray();
        for (Object o : data.getJSONArray("picture")) {
            JSONObject picture = (JSONObject) o;
            photos.add(picture.getString("url").isEmpty() ? picture.getString("photo") : picture.getString("url"));
        }
        c.put("photos", photos);
        data.put("grow", String.valueOf(data.getIntValue("grow")));
        data.put("cost", String.valueOf(data.getIntValue("cost")));
        fill(r.store, c, user, data, data.getString("myloaction"));
        JSONObject reply = Api.ok();
        reply.put("fishing_id", c.getString("id"));
        return reply;
    }

    /**
     * uniqueid, imageids (comma separated): the uploaded files the angler took off the form are deleted,
     * and dropped from the angler's catch of that uniqueid.
     */
    static Object deleteImages(ApiRequest r) {
        JSONObject user = r.user();
        if (user == null) {
            return CatchRoutes.notSignedIn();
        }
        JSONObject c = r.store.find("catches", "uniqueid", r.param("uniqueid"));
        for (String id : r.param("imageids").split(",")) {
            if (id.isEmpty() || !r.store.deleteFile(id)) {
                continue;
            }
            if (c != null && user.getString("userid").equals(c.getString("userid"))) {
                CatchRoutes.list(c, "photos").remove(r.store.baseUrl + "files/" + id);
                CatchRoutes.list(c, "envPhotos").remove(r.store.baseUrl + "files/" + id);
            }
        }
        return Api.ok();
    }

    /**
     * type (1 catch photos, 2 environment photos), userid, uniqueid, device: the form's upload session
     * ends; the files it uploaded stay only where the angler's catch of that uniqueid shows them, and the
     * stand-in keeps no other record of a session, so there is nothing more to drop.
     */
    static Object discardUploadedFiles(ApiRequest r) {
        return r.user() == null ? CatchRoutes.notSignedIn() : Api.ok();
    }

    static JSONObject newCatch(Store store, JSONObject user) {
        JSONObject c = new JSONObject(true);
        c.put("id", store.newId());
        c.put("userid", user.getString("userid"));
        c.put("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        c.put("spotprice", "100");
        store.list("catches").add(c);
        return c;
    }

    /** Sets the form's fields on the catch, its place and the city nearest to it. */
    static void fill(Store store, JSONObject c, JSONObject user, JSONObject data, String location) {
        c.put("usernick", user.getString("nickname"));
        c.put("userface", user.getString("face"));
        for (String key : new String[]{"describe", "grow", "cost", "costprice", "priceCustom", "uniqueid", "fishingmode",
                "waters"}) {
            if (data.getString(key) != null) {
                c.put(key, data.getString(key));
            }
        }
        if (data.getString("priceCustom") != null && !data.getString("priceCustom").isEmpty()) {
            c.put("spotprice", data.getString("priceCustom"));
        }
        String place = location == null ? "" : location.trim().replace(" ", ",");
        c.put("location", place);
        JSONObject nearest = null;
        double best = CITY_RANGE_KM;
        for (Object o : store.list("cities")) {
            JSONObject city = (JSONObject) o;
            double km = CatchRoutes.distance(place, city.getString("lng") + "," + city.getString("lat"));
            if (km >= 0 && km < best) {
                best = km;
                nearest = city;
            }
        }
        c.put("city", nearest == null ? user.getString("newcityname") : nearest.getString("name"));
        c.put("cityid", nearest == null ? "" : nearest.getString("id"));
        c.put("address", data.getString("fishingaddress") == null ? c.getString("city") : data.getString("fishingaddress"));
    }
}
