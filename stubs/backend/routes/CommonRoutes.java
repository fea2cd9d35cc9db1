// Part of the backend stand-in (see backend.BackendServer): the common routes.
package backend.routes;

import backend.Api;
import backend.ApiRequest;
import backend.BackendServer;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/** api/common/*: uploads (stored, served under files/), the region tree of the address form; nos/upload. */
public class CommonRoutes {

    public static void register(BackendServer server) {
        String p = "/api/common/";
        for (String upload : new String[]{"uploadFile", "uploadFishImg", "uploadFishingImg", "uploadEnvImg",
                "marketUploadImage", "marketUploadImages"}) {
            server.route(p + upload, CommonRoutes::upload);
        }
        server.route(p + "addressData", r -> r.store.list("regions"));
        // the NetEase NOS video store's stand-in uploader (NOSUpload) posts each file here as "file"
        server.openRoute("/nos/upload", CommonRoutes::nosUpload);
    }

    /** The stored file's address: {code 0, data: {url}}. */
    static Object nosUpload(ApiRequest r) {
        String url = r.files.get("file");
        if (url == null) {
            return Api.error(1, "没有文件");
        }
        JSONObject data = new JSONObject(true);
        data.put("url", url);
        return Api.ok(data);
    }

    /**
     * Every file part, in order: {imageid, id, uniqueid, url, photo, photopath, isvideo, localCode (as the
     * part sent it), status}, so each upload bean finds its fields.
     */
    static Object upload(ApiRequest r) {
        if (r.files.isEmpty()) {
            return Api.error(1, "没有文件");
        }
        JSONArray data = new JSONArray();
        for (Map.Entry<String, String> file : r.files.entrySet()) {
            String url = file.getValue();
            String id = url.substring(url.lastIndexOf('/') + 1);
            JSONObject item = new JSONObject(true);
            item.put("imageid", id);
            item.put("id", id);
            item.put("uniqueid", r.param("uniqueid"));
            item.put("url", url);
            item.put("photo", url);
            item.put("photopath", url);
            item.put("isvideo", "1".equals(r.param(file.getKey() + "_isvideo")));
            item.put("localCode", r.param(file.getKey() + "_localCode"));
            item.put("status", 1);
            data.add(item);
        }
        return Api.ok(data);
    }
}
