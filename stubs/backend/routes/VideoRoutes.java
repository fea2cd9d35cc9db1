// Part of the backend stand-in (see backend.BackendServer): videos, teaching and short videos.
package backend.routes;

import backend.Api;
import backend.ApiRequest;
import backend.BackendServer;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * api/video/*: teaching ("videoTeachings"), videos ("videoVideos"), small videos ("videoSmall"),
 * background music ("videoMusic", each track a tone served under files/), coin packs ("videoCharges") and comments ("videoComments").
 * Per-user state lives on the user: "videoBought" (ids of paid teaching bought) and "wealth" (coins).
 */
public class VideoRoutes {

    static final int PAGE = 10;

    public static void register(BackendServer server) {
        String p = "/api/video/";
        server.route(p + "getVideoList", r -> page(r, r.store.list("videoVideos"), r.intParam("page", 1), PAGE));
        server.route(p + "getMyVideoList", r -> page(r, byUser(r.store.list("videoVideos"), r.param("userid")), r.intParam("page", 1), PAGE));
        server.route(p + "getVideoNum", VideoRoutes::countLook);
        server.route(p + "getTeachingList", r -> teachings(r, r.store.list("videoTeachings"), true));
        server.route(p + "getUserTeachingList", r -> teachings(r, byUser(r.store.list("videoTeachings"), r.param("userid")), false));
        server.route(p + "getVideoDetail", r -> detail(r, "videoVideos"));
        server.route(p + "getTeachDetail", r -> detail(r, "videoTeachings"));
        server.route(p + "buyWithCoins", VideoRoutes::buy);
        server.route(p + "getSmallVideoList", r -> page(r, r.param("userid").isEmpty() ? r.store.list("videoSmall")
                : byUser(r.store.list("videoSmall"), r.param("userid")), r.intParam("page", 1), 20));
        server.route(p + "getSmallVideoDetail", VideoRoutes::smallVideos);
        for (String add : new String[]{"addComment", "comment", "postComment", "replyPaidComment"}) {
            server.route(p + add, VideoRoutes::addComment);
        }
        server.route(p + "getVideoComments", r -> page(r, comments(r, r.param("id"), ""), r.intParam("page", 1), PAGE));
        server.route(p + "getCommentReplies", VideoRoutes::moreReplies);
        server.route(p + "getPaidCommentList", VideoRoutes::paidComments);
        server.route(p + "getMusicList", r -> page(r, r.store.list("videoMusic"), r.intParam("page", 1), 20));
        server.route(p + "getMyMoney", VideoRoutes::money);
        int tone = 440;
        for (Object o : server.store.list("videoMusic")) {
            JSONObject track = (JSONObject) o;
            track.put("fileUrl", server.store.saveFile(track.getString("id") + ".wav", toneWav(tone, 1)));
            tone += 110;
        }
    }

    /** A track to download: seconds of a sine tone of hz as a 8 kHz 16-bit mono WAV file. */
    static byte[] toneWav(int hz, int seconds) {
        int rate = 8000;
        int samples = rate * seconds;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + samples * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            b.putShort((short) (Math.sin(2 * Math.PI * hz * i / rate) * 8000));
        }
        return b.array();
    }

    static JSONObject page(ApiRequest r, List<?> items, int page, int size) {
        JSONArray shown = new JSONArray();
        for (Object o : items) {
            shown.add(withUserState(r, (JSONObject) o));
        }
        return Api.page(shown, page, size);
    }

    static List<Object> byUser(JSONArray items, String userid) {
        List<Object> mine = new ArrayList<>();
        for (Object o : items) {
            if (userid.equals(((JSONObject) o).getString("userid"))) {
                mine.add(o);
            }
        }
        return mine;
    }

    /** A copy of item with url (for the small-video list) and what the signed-in user did to it. */
    static JSONObject withUserState(ApiRequest r, JSONObject item) {
        JSONObject copy = new JSONObject(true);
        copy.putAll(item);
        if (item.containsKey("filename")) {
            copy.put("url", item.getString("filename"));
        }
        JSONObject user = r.user();
        if (item.containsKey("cost")) {
            boolean bought = item.getIntValue("cost") == 0 || user != null && bought(user).contains(item.getString("id"));
            copy.put("is_buy", bought ? "1" : "0");
        }
        // likes, collections and follows are kept on the user by the community routes the screens call
        copy.put("is_like", CommunityRoutes.flag(r, "likes", item.getString("id")));
        copy.put("is_collect", CommunityRoutes.flag(r, "collects", item.getString("id")));
        copy.put("is_follow", CommunityRoutes.following(r, item.getString("userid")));
        return copy;
    }

    static JSONArray bought(JSONObject user) {
        JSONArray bought = user.getJSONArray("videoBought");
        if (bought == null) {
            bought = new JSONArray();
            user.put("videoBought", bought);
        }
        return bought;
    }

    /** The page of teaching, with the featured ones ("perfact") on the first page of the whole list. */
    static Object teachings(ApiRequest r, List<Object> items, boolean featured) {
        int page = r.intParam("page", 1);
        JSONObject reply = page(r, items, page, PAGE);
        JSONArray perfect = new JSONArray();
        if (featured && page <= 1) {
            for (Object o : items) {
                if (((JSONObject) o).getBooleanValue("perfect")) {
                    perfect.add(withUserState(r, (JSONObject) o));
                }
            }
        }
        reply.put("perfact", perfect);
        return reply;
    }

    static Object countLook(ApiRequest r) {
        JSONObject video = r.store.find("videoVideos", "id", r.param("id"));
        if (video == null) {
            return Api.error(4, "视频不存在");
        }
        video.put("lookcount", String.valueOf(video.getIntValue("lookcount") + 1));
        return Api.ok(video.getString("lookcount"));
    }

    /** {data: the item with the user's state, recommend: the others of the list, shop: []}. */
    static Object detail(ApiRequest r, String list) {
        JSONObject item = r.store.find(list, "id", r.param("id"));
        if (item == null) {
            return Api.error(4, "视频不存在");
        }
        JSONObject reply = Api.ok(withUserState(r, item));
        // the 买家评价 tab's count: the comments getPaidCommentList answers
        reply.getJSONObject("data").put("valuecount", String.valueOf(comments(r, item.getString("id"), "").size()));
        JSONArray recommend = new JSONArray();
        for (Object o : r.store.list(list)) {
            if (o != item) {
                recommend.add(withUserState(r, (JSONObject) o));
            }
        }
        reply.put("recommend", recommend);
        reply.put("shop", new JSONArray());
        return reply;
    }

    /** Pays a paid teaching with the user's coins ("wealth"); the author gets them. */
    static Object buy(ApiRequest r) {
        JSONObject user = r.user();
        if (user == null) {
            return Api.error(1, "请先登录");
        }
        JSONObject item = r.store.find("videoTeachings", "id", r.param("id"));
        if (item == null) {
            return Api.error(4, "视频不存在");
        }
        if (bought(user).contains(item.getString("id")) || item.getIntValue("cost") == 0) {
            return Api.error(3, "您已打赏此教学");
        }
        int cost = item.getIntValue("cost");
        int coins = user.getIntValue("wealth");
        if (coins < cost) {
            return Api.error(2, "钓币不足");
        }
        user.put("wealth", String.valueOf(coins - cost));
        JSONObject author = r.store.user(item.getString("userid"));
        if (author != null) {
            author.put("wealth", String.valueOf(author.getIntValue("wealth") + cost));
        }
        bought(user).add(item.getString("id"));
        item.put("buycount", String.valueOf(item.getIntValue("buycount") + 1));
        return Api.ok();
    }

    /** The player's pages: the chosen small video first, then the others (of its author when type is "1"). */
    static Object smallVideos(ApiRequest r) {
        JSONObject first = r.store.find("videoSmall", "id", r.param("id"));
        List<Object> items = new ArrayList<>();
        if (first != null) {
            items.add(first);
        }
        for (Object o : r.store.list("videoSmall")) {
            boolean sameAuthor = first == null || first.getString("userid").equals(((JSONObject) o).getString("userid"));
            if (o != first && (!"1".equals(r.param("type")) || sameAuthor)) {
                items.add(o);
            }
        }
        return page(r, items, r.intParam("page", 1), PAGE);
    }

    /** id + content (+ commentid being replied to, touserid): a comment by the signed-in user. */
    static Object addComment(ApiRequest r) {
        JSONObject user = r.user();
        if (user == null) {
            return Api.error(1, "请先登录");
        }
        if (r.param("content").trim().isEmpty()) {
            return Api.error(5, "评论内容不能为空");
        }
        JSONObject parent = r.param("commentid").isEmpty() ? null : r.store.find("videoComments", "id", r.param("commentid"));
        JSONObject comment = new JSONObject(true);
        comment.put("id", r.store.newId());
        comment.put("videoid", r.param("id"));
        comment.put("type", r.param("type"));
        comment.put("userid", user.getString("userid"));
        comment.put("nickname", user.getString("nickname"));
        comment.put("face", user.getString("face"));
        comment.put("city", user.getString("newcityname"));
        comment.put("comment", r.param("content"));
        comment.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        comment.put("parentid", parent == null ? "" : parent.getString("parentid").isEmpty() ? parent.getString("id") : parent.getString("parentid"));
        comment.put("touserid", parent == null ? r.param("touserid") : parent.getString("userid"));
        comment.put("tousernick", parent == null ? "" : parent.getString("nickname"));
        comment.put("floor", String.valueOf(comments(r, r.param("id"), "").size() + 1));
        r.store.list("videoComments").add(comment);
        for (String list : new String[]{"videoSmall", "videoVideos", "videoTeachings"}) {
            JSONObject item = r.store.find(list, "id", r.param("id"));
            if (item != null) {
                String key = item.containsKey("comment") ? "comment" : "commentcount";
                item.put(key, String.valueOf(item.getIntValue(key) + 1));
            }
        }
        return Api.ok(comment);
    }

    static List<Object> comments(ApiRequest r, String videoId, String parentId) {
        List<Object> found = new ArrayList<>();
        for (Object o : r.store.list("videoComments")) {
            JSONObject c = (JSONObject) o;
            if (videoId.equals(c.getString("videoid")) && parentId.equals(c.getString("parentid"))) {
                JSONObject shown = new JSONObject(true);
                shown.putAll(c);
                shown.put("commentNum", String.valueOf(replies(r, c.getString("id")).size()));
                found.add(shown);
            }
        }
        return found;
    }

    static List<Object> replies(ApiRequest r, String commentId) {
        List<Object> found = new ArrayList<>();
        for (Object o : r.store.list("videoComments")) {
            if (commentId.equals(((JSONObject) o).getString("parentid"))) {
                found.add(o);
            }
        }
        return found;
    }

    /** commentid + page, which here is the number of replies already shown: the next ones. */
    static Object moreReplies(ApiRequest r) {
        List<Object> all = replies(r, r.param("commentid"));
        int from = Math.min(Math.max(r.intParam("page", 0), 0), all.size());
        JSONObject reply = Api.ok(new JSONArray(all.subList(from, Math.min(from + PAGE, all.size()))));
        reply.put("pagesize", PAGE);
        return reply;
    }

    /**
     * The teaching's or video's comments as CommentBean (getPaidCommentList, and getCommentList of type 3
     * or 4): {data: [{..., nickName, userface, createDate, replyList}]}.
     */
    static Object paidComments(ApiRequest r) {
        JSONArray data = new JSONArray();
        for (Object o : comments(r, r.param("id"), "")) {
            JSONObject c = (JSONObject) o;
            JSONObject shown = new JSONObject(true);
            shown.putAll(c);
            shown.put("nickName", c.getString("nickname"));
            shown.put("userface", c.getString("face"));
            shown.put("createDate", c.getString("time"));
            shown.put("replyList", replies(r, c.getString("id")));
            data.add(shown);
        }
        return Api.page(data, r.intParam("page", 1), PAGE);
    }

    /** The coin packs of the top-up dialog: {myrmbmoney: [...]}. */
    static Object money(ApiRequest r) {
        JSONObject reply = Api.ok();
        reply.put("myrmbmoney", r.store.list("videoCharges"));
        return reply;
    }
}
