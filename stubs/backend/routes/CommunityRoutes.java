// Part of the backend stand-in (see backend.BackendServer): community (Q&A, skills, news, nearby anglers, search).
package backend.routes;

import backend.Api;
import backend.ApiRequest;
import backend.BackendServer;
import backend.Store;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

/**
 * api/community/*: the 钓圈 feeds, questions and answers, articles (skills and news), comments, votes,
 * collections, follows, search with its per-user history, nearby anglers, and the article pages and
 * image uploads of the editors.
 * Data: communityPosts (itemType 1 question, 2 skill, 5 news), communityAnswers (problem_id),
 * communityComments (type + target id; floor = the id of the comment a reply answers, else ""),
 * communityHotKeywords, communityAnglers (where start users fish). Per user, added at run time:
 * likes, opposes, collects (ids), follows (user ids), communitySearchHistory, lastPlace.
 */
public class CommunityRoutes {

    static final int PAGE = 10;
    static final int QUESTION = 1, SKILL = 2, NEWS = 5;

    public static void register(BackendServer server) {
        String p = "/api/community/";
        server.route(p + "getRecommendList", CommunityRoutes::recommend);
        server.route(p + "getSkillList", r -> feed(r, post -> type(post) == SKILL));
        server.route(p + "getProblemList", r -> feed(r, post -> type(post) == QUESTION));
        server.route(p + "getMySkillList", r -> feed(r, post -> type(post) == SKILL && byUser(post, r)));
        server.route(p + "getNewsList", r -> feed(r, post -> type(post) == NEWS));
        server.route(p + "getMyNews", r -> feed(r, post -> type(post) == NEWS && byUser(post, r)));
        server.route(p + "getUserQandAList", CommunityRoutes::userQandA);
        server.route(p + "getSkillDetail", CommunityRoutes::articleDetail);
        server.openRoute(p + "page", CommunityRoutes::page);
        server.route(p + "getAnswerList", CommunityRoutes::answerList);
        server.route(p + "getAnswerDetail", CommunityRoutes::answerDetail);
        server.route(p + "getMyAnswerList", CommunityRoutes::waitingForMyAnswer);
        server.route(p + "getNearUserList", CommunityRoutes::nearUsers);
        // type 3 a teaching's, 4 a video's comments (posted through api/video/comment)
        server.route(p + "getCommentList", r -> r.param("type").matches("[34]") ? VideoRoutes.paidComments(r) : comments(r));
        server.route(p + "publishComment", CommunityRoutes::comment);
        server.route(p + "sendComment", CommunityRoutes::comment);
        server.route(p + "praiseComment", r -> vote(r, "0".equals(r.param("type"))));
        server.route(p + "likeOrOpposeAnswer", r -> vote(r, "0".equals(r.param("type"))));
        server.route(p + "sendPraise", r -> vote(r, false));
        server.route(p + "like", r -> vote(r, false));
        server.route(p + "collect", CommunityRoutes::collect);
        server.route(p + "collectAnswer", CommunityRoutes::collect);
        server.route(p + "toggleCollect", CommunityRoutes::collect);
        server.route(p + "followUser", CommunityRoutes::follow);
        server.route(p + "toggleFollowUser", CommunityRoutes::follow);
        server.route(p + "getEditData", CommunityRoutes::editData);
        server.route(p + "requestEditData", CommunityRoutes::editData);
        server.route(p + "publishQuestion", CommunityRoutes::publishQuestion);
        server.route(p + "publishSkillOrAnswer", CommunityRoutes::publishSkillOrAnswer);
        server.route(p + "getSearchHistory", CommunityRoutes::searchHistory);
        server.route(p + "clearSearchHistory", CommunityRoutes::clearSearchHistory);
        server.route(p + "searchQuestions", CommunityRoutes::search);
        server.route(p + "uploadImgVideo", CommunityRoutes::upload);
    }

    // ------------------------------------------------------------------ feeds

    /** A page of feed rows, newest first, of the posts that pass filter; {code, pagesize, data}. */
    static Object feed(ApiRequest r, Predicate<JSONObject> filter) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject post : newestFirst(r.store.list("communityPosts"))) {
            if (filter.test(post)) {
                rows.add(row(r, post));
            }
        }
        return Api.page(rows, r.intParam("page", 1), PAGE);
    }

    /** The 推荐 feed: all posts, page 1 headed by the 精彩小视频 section (itemType 8, the small videos as "videos"). */
    static Object recommend(ApiRequest r) {
        JSONObject reply = (JSONObject) feed(r, post -> true);
        if (r.intParam("page", 1) <= 1 && !r.store.list("videoSmall").isEmpty()) {
            JSONObject section = new JSONObject(true);
            section.put("itemType", 8);
            section.put("videos", r.store.list("videoSmall"));
            reply.getJSONArray("data").add(0, section);
        }
        return reply;
    }

    /** The user's questions (tagged 提问) and answers (tagged 回答), newest first, as Q&A rows. */
    static Object userQandA(ApiRequest r) {
        List<JSONObject> items = new ArrayList<>();
        for (Object o : r.store.list("communityPosts")) {
            if (type((JSONObject) o) == QUESTION && byUser((JSONObject) o, r)) items.add((JSONObject) o);
        }
        for (Object o : r.store.list("communityAnswers")) {
            if (byUser((JSONObject) o, r)) items.add((JSONObject) o);
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject item : newestFirst(items)) {
            JSONObject row;
            if (item.containsKey("problem_id")) {
                JSONObject question = r.store.find("communityPosts", "id", item.getString("problem_id"));
                row = questionRow(r, question, item);
                row.put("differ", "回答");
            } else {
                row = questionRow(r, item, null);
                row.put("differ", "提问");
            }
            rows.add(row);
        }
        return Api.page(rows, r.intParam("page", 1), PAGE);
    }

    /** One feed row: a question shows its latest answer (id "0" when it has none). */
    static JSONObject row(ApiRequest r, JSONObject post) {
        if (type(post) == QUESTION) {
            List<JSONObject> answers = answersOf(r.store, post.getString("id"));
            return questionRow(r, post, answers.isEmpty() ? null : answers.get(0));
        }
        JSONObject row = withAuthor(r.store, post);
        row.remove("details");
        row.remove("shop");
        row.put("imgcount", String.valueOf(photos(post).size()));
        row.put("vtime", "0");
        row.put("is_like", flag(r, "likes", post.getString("id")));
        row.put("is_collect", flag(r, "collects", post.getString("id")));
        return row;
    }

    static JSONObject questionRow(ApiRequest r, JSONObject question, JSONObject answer) {
        JSONObject row = new JSONObject(true);
        row.put("itemType", QUESTION);
        row.put("id", answer == null ? "0" : answer.getString("id"));
        row.put("problem_id", question.getString("id"));
        row.put("title", question.getString("title"));
        row.put("explain", answer == null ? question.getString("explain") : answer.getString("explain"));
        row.put("photo", photos(question));
        row.put("imgcount", String.valueOf(photos(question).size()));
        JSONObject author = withAuthor(r.store, answer == null ? question : answer);
        row.put("userid", author.getString("userid"));
        row.put("nickname", author.getString("nickname"));
        row.put("time", author.getString("time"));
        row.put("lookcount", question.getString("lookcount"));
        row.put("answercount", String.valueOf(answersOf(r.store, question.getString("id")).size()));
        row.put("praisecount", answer == null ? "0" : answer.getString("praisecount"));
        row.put("commentcount", answer == null ? "0" : answer.getString("commentcount"));
        row.put("is_like", answer == null ? "0" : flag(r, "likes", answer.getString("id")));
        return row;
    }

    // ------------------------------------------------------------------ details

    /** id: a skill or news article with its recommended articles and goods; counts a look. */
    static Object articleDetail(ApiRequest r) {
        JSONObject post = r.store.find("communityPosts", "id", r.param("id"));
        if (post == null || type(post) == QUESTION) {
            return Api.error(404, "内容不存在或已删除");
        }
        post.put("lookcount", String.valueOf(count(post, "lookcount") + 1));
        JSONObject data = withAuthor(r.store, post);
        data.remove("shop");
        data.put("details", r.store.baseUrl + "api/community/page?id=" + post.getString("id"));
        data.put("img", photos(post).isEmpty() ? "" : photos(post).get(0));
        data.put("is_like", flag(r, "likes", post.getString("id")));
        data.put("is_collect", flag(r, "collects", post.getString("id")));
        data.put("is_follow", following(r, post.getString("userid")));
        JSONArray recommend = new JSONArray();
        for (JSONObject other : newestFirst(r.store.list("communityPosts"))) {
            if (recommend.size() < 3 && type(other) == type(post) && !other.getString("id").equals(post.getString("id"))) {
                JSONObject item = new JSONObject(true);
                item.put("id", other.getString("id"));
                item.put("userid", other.getString("userid"));
                item.put("title", other.getString("title"));
                item.put("nickName", withAuthor(r.store, other).getString("nickname"));
                item.put("lookcount", other.getString("lookcount"));
                item.put("photo", photos(other));
                recommend.add(item);
            }
        }
        JSONObject reply = Api.ok(data);
        reply.put("recommend", recommend);
        reply.put("shop", post.getJSONArray("shop") == null ? new JSONArray() : post.getJSONArray("shop"));
        return reply;
    }

    /** id: the HTML body of an article or an answer, as the detail screens show it. */
    static Object page(ApiRequest r) {
        JSONObject item = r.store.find("communityPosts", "id", r.param("id"));
        if (item == null) {
            item = r.store.find("communityAnswers", "id", r.param("id"));
        }
        if (item == null) {
            return "<!DOCTYPE html><html><body><p>内容不存在或已删除</p></body></html>";
        }
        String title = item.getString("title") == null ? "" : item.getString("title");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + item.getString("details") + "</body></html>";
    }

    /** page + id: the question (page 1 counts a look) and a page of its answers, best first. */
    static Object answerList(ApiRequest r) {
        JSONObject question = r.store.find("communityPosts", "id", r.param("id"));
        if (question == null || type(question) != QUESTION) {
            return Api.error(404, "问题不存在或已删除");
        }
        int page = Math.max(1, r.intParam("page", 1));
        if (page == 1) {
            question.put("lookcount", String.valueOf(count(question, "lookcount") + 1));
        }
        JSONObject data = withAuthor(r.store, question);
        data.put("details", question.getString("explain"));
        data.put("answercount", String.valueOf(answersOf(r.store, question.getString("id")).size()));
        data.put("collectcount", String.valueOf(count(question, "collectcount")));
        data.put("is_collect", flag(r, "collects", question.getString("id")));
        data.put("is_problem_follow", following(r, question.getString("userid")));
        data.put("is_edit", r.user() != null && r.user().getString("userid").equals(question.getString("userid")) ? "1" : "0");
        List<JSONObject> answers = answersOf(r.store, question.getString("id"));
        answers.sort((a, b) -> count(b, "praisecount") - count(a, "praisecount"));
        JSONArray page10 = new JSONArray();
        for (int i = (page - 1) * PAGE; i < answers.size() && i < page * PAGE; i++) {
            JSONObject answer = withAuthor(r.store, answers.get(i));
            answer.remove("details");
            answer.put("imgcount", String.valueOf(photos(answers.get(i)).size()));
            answer.put("img", photos(answers.get(i)).isEmpty() ? "" : photos(answers.get(i)).get(0));
            answer.put("is_like", flag(r, "likes", answer.getString("id")));
            answer.put("is_oppo", flag(r, "opposes", answer.getString("id")));
            answer.put("is_follow", following(r, answer.getString("userid")));
            page10.add(answer);
        }
        JSONObject reply = Api.ok(data);
        reply.put("answer", page10);
        return reply;
    }

    /** id: one answer with its question's title; details is the address of its page. */
    static Object answerDetail(ApiRequest r) {
        JSONObject answer = r.store.find("communityAnswers", "id", r.param("id"));
        if (answer == null) {
            return Api.error(404, "回答不存在或已删除");
        }
        JSONObject question = r.store.find("communityPosts", "id", answer.getString("problem_id"));
        JSONObject data = new JSONObject(true);
        data.put("id", answer.getString("id"));
        data.put("userid", answer.getString("userid"));
        data.put("problem_id", answer.getString("problem_id"));
        data.put("title", question == null ? "" : question.getString("title"));
        data.put("details", r.store.baseUrl + "api/community/page?id=" + answer.getString("id"));
        data.put("nickName", withAuthor(r.store, answer).getString("nickname"));
        data.put("floor", String.valueOf(answersOf(r.store, answer.getString("problem_id")).size()));
        data.put("commentcount", String.valueOf(count(answer, "commentcount")));
        data.put("praisecount", String.valueOf(count(answer, "praisecount")));
        data.put("opposecount", String.valueOf(count(answer, "opposecount")));
        data.put("is_like", flag(r, "likes", answer.getString("id")));
        data.put("is_oppo", flag(r, "opposes", answer.getString("id")));
        data.put("is_follow", following(r, answer.getString("userid")));
        return Api.ok(data);
    }

    /** page: questions of others that the signed-in user has not answered yet, newest first. */
    static Object waitingForMyAnswer(ApiRequest r) {
        JSONObject me = r.user();
        if (me == null) {
            return Api.error(1, "请先登录");
        }
        String myId = me.getString("userid");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject question : newestFirst(r.store.list("communityPosts"))) {
            if (type(question) != QUESTION || myId.equals(question.getString("userid"))) continue;
            boolean answered = false;
            for (JSONObject answer : answersOf(r.store, question.getString("id"))) {
                answered |= myId.equals(answer.getString("userid"));
            }
            if (!answered) {
                JSONObject row = new JSONObject(true);
                row.put("id", question.getString("id"));
                row.put("title", question.getString("title"));
                row.put("answercount", String.valueOf(answersOf(r.store, question.getString("id")).size()));
                row.put("collectcount", String.valueOf(count(question, "collectcount")));
                rows.add(row);
            }
        }
        return Api.page(rows, r.intParam("page", 1), PAGE);
    }

    // ------------------------------------------------------------------ nearby anglers

    /** page + location "lng,lat": anglers by distance (the signed-in user's place is kept for others). */
    static Object nearUsers(ApiRequest r) {
        String[] at = r.param("location").split(",");
        double lng, lat;
        try {
            lng = Double.parseDouble(at[0].trim());
            lat = Double.parseDouble(at[1].trim());
        } catch (RuntimeException e) {
            return Api.error(1, "定位失败");
        }
        String myId = r.user() == null ? "" : r.user().getString("userid");
        if (r.user() != null) {
            JSONObject place = new JSONObject(true);
            place.put("lng", lng);
            place.put("lat", lat);
            r.user().put("lastPlace", place);
        }
        List<JSONObject> anglers = new ArrayList<>();
        for (Object o : r.store.list("communityAnglers")) {
            JSONObject spot = (JSONObject) o;
            JSONObject user = r.store.user(spot.getString("userid"));
            if (user != null && user.get("lastPlace") == null) {
                anglers.add(angler(r, user, spot.getDoubleValue("lng"), spot.getDoubleValue("lat"), lng, lat, spot.getString("fishing")));
            }
        }
        for (Object o : r.store.list("users")) {
            JSONObject user = (JSONObject) o;
            JSONObject place = user.getJSONObject("lastPlace");
            if (place != null) {
                anglers.add(angler(r, user, place.getDoubleValue("lng"), place.getDoubleValue("lat"), lng, lat, "0"));
            }
        }
        anglers.removeIf(a -> a.getString("userid").equals(myId));
        anglers.sort((a, b) -> Double.compare(a.getDoubleValue("km"), b.getDoubleValue("km")));
        anglers.forEach(a -> a.remove("km"));
        return Api.page(anglers, r.intParam("page", 1), PAGE);
    }

    static JSONObject angler(ApiRequest r, JSONObject user, double lng, double lat, double fromLng, double fromLat, String fishing) {
        double km = distanceKm(fromLat, fromLng, lat, lng);
        JSONObject item = new JSONObject(true);
        item.put("userid", user.getString("userid"));
        item.put("nickname", user.getString("nickname"));
        item.put("face", user.getString("face"));
        item.put("distance", km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km));
        item.put("fishing", fishing == null ? "0" : fishing);
        item.put("is_follow", following(r, user.getString("userid")));
        item.put("km", km);
        return item;
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ------------------------------------------------------------------ comments, votes, collections, follows

    /** id + type + page: the top comments of a post, oldest first, each with its replies. */
    static Object comments(ApiRequest r) {
        List<JSONObject> top = new ArrayList<>();
        for (Object o : r.store.list("communityComments")) {
            JSONObject c = (JSONObject) o;
            if (onTarget(c, r) && c.getString("floor").isEmpty()) {
                JSONObject item = commentView(r.store, c);
                item.put("userface", r.store.user(c.getString("userid")) == null ? "" : r.store.user(c.getString("userid")).getString("face"));
                item.put("city", cityOf(r.store, c.getString("userid")));
                item.put("createDate", c.getString("time"));
                item.put("floor", String.valueOf(top.size() + 1));
                JSONArray replies = new JSONArray();
                for (Object o2 : r.store.list("communityComments")) {
                    JSONObject reply = (JSONObject) o2;
                    if (c.getString("id").equals(reply.getString("floor"))) {
                        JSONObject view = commentView(r.store, reply);
                        view.put("floor", c.getString("id"));
                        JSONObject to = r.store.user(reply.getString("touserid"));
                        view.put("tousernick", to == null ? "" : to.getString("nickname"));
                        view.put("time", reply.getString("time"));
                        replies.add(view);
                    }
                }
                item.put("replyList", replies);
                top.add(item);
            }
        }
        return Api.page(top, r.intParam("page", 1), PAGE);
    }

    static JSONObject commentView(Store store, JSONObject c) {
        JSONObject item = new JSONObject(true);
        item.put("id", c.getString("id"));
        item.put("userid", c.getString("userid"));
        JSONObject user = store.user(c.getString("userid"));
        item.put("nickName", user == null ? "" : user.getString("nickname"));
        item.put("touserid", c.getString("touserid"));
        item.put("comment", c.getString("comment"));
        return item;
    }

    /** id + touserid + type + content (+ floor: the comment replied to): a comment by the signed-in user. */
    static Object comment(ApiRequest r) {
        JSONObject me = r.user();
        if (me == null) {
            return Api.error(1, "请先登录");
        }
        String content = r.param("content").trim();
        if (content.isEmpty()) {
            return Api.error(2, "评论内容不能为空");
        }
        String floor = r.param("floor");
        if (floor.equals("null") || floor.equals("0")) {
            floor = "";
        }
        if (!floor.isEmpty() && r.store.find("communityComments", "id", floor) == null) {
            return Api.error(404, "评论不存在或已删除");
        }
        JSONObject c = new JSONObject(true);
        c.put("id", r.store.newId());
        c.put("type", r.param("type"));
        c.put("target", r.param("id"));
        c.put("userid", me.getString("userid"));
        c.put("touserid", r.param("touserid"));
        c.put("comment", content);
        c.put("floor", floor);
        c.put("time", now());
        r.store.list("communityComments").add(c);
        JSONObject target = target(r.store, r.param("id"));
        if (target != null) {
            target.put("commentcount", String.valueOf(count(target, "commentcount") + 1));
        }
        return Api.ok(c.getString("id"));
    }

    /**
     * id: toggles the signed-in user's like (or, when oppose, their opposition) of a post, answer or
     * comment; liking ends an opposition and opposing ends a like. Replies {is_like, is_oppo, counts}.
     */
    static Object vote(ApiRequest r, boolean oppose) {
        JSONObject me = r.user();
        if (me == null) {
            return Api.error(1, "请先登录");
        }
        String id = r.param("id");
        JSONObject target = target(r.store, id);
        // a small video counts its likes as "good"
        String likes = target != null && target.containsKey("good") ? "good" : "praisecount";
        boolean on = toggle(me, oppose ? "opposes" : "likes", id);
        adjust(target, oppose ? "opposecount" : likes, on ? 1 : -1);
        if (on && ids(me, oppose ? "likes" : "opposes").remove(id)) {
            adjust(target, oppose ? likes : "opposecount", -1);
        }
        JSONObject data = new JSONObject(true);
        data.put("is_like", flag(r, "likes", id));
        data.put("is_oppo", flag(r, "opposes", id));
        if (target != null) {
            data.put("praisecount", String.valueOf(count(target, "praisecount")));
            data.put("opposecount", String.valueOf(count(target, "opposecount")));
        }
        return Api.ok(data);
    }

    /** id: toggles the signed-in user's collection of a post or answer; replies {is_collect}. */
    static Object collect(ApiRequest r) {
        JSONObject me = r.user();
        if (me == null) {
            return Api.error(1, "请先登录");
        }
        String id = r.param("id");
        boolean on = toggle(me, "collects", id);
        adjust(target(r.store, id), "collectcount", on ? 1 : -1);
        JSONObject data = new JSONObject(true);
        data.put("is_collect", on ? "1" : "0");
        return Api.ok(data);
    }

    /** userid: the signed-in user (myuid) follows or, when already following, unfollows that user. */
    static Object follow(ApiRequest r) {
        JSONObject me = r.user();
        if (me == null || !r.params.containsKey("myuid")) {
            return Api.error(1, "请先登录");
        }
        String other = r.param("userid");
        if (r.store.user(other) == null) {
            return Api.error(404, "用户不存在");
        }
        if (other.equals(me.getString("userid"))) {
            return Api.error(2, "不能关注自己");
        }
        JSONObject data = new JSONObject(true);
        data.put("is_follow", toggle(me, "follows", other) ? "1" : "0");
        return Api.ok(data);
    }

    // ------------------------------------------------------------------ publishing

    /** id + type (3 question, 2 skill, 1 answer): the signed-in author's own item to edit. */
    static Object editData(ApiRequest r) {
        JSONObject me = r.user();
        if (me == null) {
            return Api.error(1, "请先登录");
        }
        JSONObject item = "1".equals(r.param("type")) ? r.store.find("communityAnswers", "id", r.param("id"))
                : r.store.find("communityPosts", "id", r.param("id"));
        if (item == null) {
            return Api.error(404, "内容不存在或已删除");
        }
        if (!me.getString("userid").equals(item.getString("userid"))) {
            return Api.error(3, "只能编辑自己发布的内容");
        }
        JSONObject data = new JSONObject(true);
        data.put("id", item.getString("id"));
        JSONObject question = item.containsKey("problem_id") ? r.store.find("communityPosts", "id", item.getString("problem_id")) : item;
        data.put("title", question == null ? "" : question.getString("title"));
        data.put("explain", item.getString("explain"));
        data.put("details", item.getString("details"));
        data.put("photo", photos(item));
        return Api.ok(data);
    }

    /** title (5+ characters) + content + photo (up to 3, comma-joined) [+ id: the own question edited]. */
    static Object publishQuestion(ApiRequest r) {
        JSONObject me = r.user();
        if (me == null) {
            return Api.error(1, "请先登录");
        }
        String title = r.param("title").trim();
        if (title.length() < 5) {
            return Api.error(2, "标题不能少于五个字！");
        }
        JSONArray photos = new JSONArray();
        for (String url : r.param("photo").split(",")) {
            if (!url.trim().isEmpty()) photos.add(url.trim());
        }
        if (photos.size() > 3) {
            return Api.error(2, "最多上传3张图片");
        }
        JSONObject question = editable(r, me, "communityPosts");
        if (question instanceof ErrorReply) {
            return question;
        }
        if (question == null) {
            question = newPost(r, me, QUESTION);
        }
        question.put("title", title);
        question.put("explain", r.param("content"));
        question.put("details", escape(r.param("content")));
        question.put("photo", photos);
        return Api.ok(question.getString("id"));
    }

    /**
     * type 2: a skill article (title 5+ characters), type 1: an answer to problemid; content is the
     * editor's HTML; with id, the signed-in author's own item is changed.
     */
    static Object publishSkillOrAnswer(ApiRequest r) {
        JSONObject me = r.user();
        if (me == null) {
            return Api.error(1, "请先登录");
        }
        String html = r.param("content");
        if (html.trim().isEmpty()) {
            return Api.error(2, "请输入发布内容");
        }
        boolean answer = "1".equals(r.param("type"));
        JSONObject item = editable(r, me, answer ? "communityAnswers" : "communityPosts");
        if (item instanceof ErrorReply) {
            return item;
        }
        if (answer) {
            if (item == null) {
                JSONObject question = r.store.find("communityPosts", "id", r.param("problemid"));
                if (question == null || type(question) != QUESTION) {
                    return Api.error(404, "问题不存在或已删除");
                }
                item = new JSONObject(true);
                item.put("id", r.store.newId());
                item.put("problem_id", question.getString("id"));
                item.put("userid", me.getString("userid"));
                item.put("time", now());
                item.put("praisecount", "0");
                item.put("opposecount", "0");
                item.put("commentcount", "0");
                r.store.list("communityAnswers").add(item);
            }
        } else {
            if (r.param("title").trim().length() < 5) {
                return Api.error(2, "标题不能少于五个字");
            }
            if (item == null) {
                item = newPost(r, me, SKILL);
            }
            item.put("title", r.param("title").trim());
        }
        item.put("details", html);
        item.put("explain", plainText(html));
        item.put("photo", imagesOf(html));
        return Api.ok(item.getString("id"));
    }

    /** Marks the error reply of editable. */
    static final class ErrorReply extends JSONObject {
        ErrorReply(JSONObject error) {
            super(error);
        }
    }

    /** The item named by id (to be edited), null for a new one, or an ErrorReply when it is not the user's. */
    static JSONObject editable(ApiRequest r, JSONObject me, String list) {
        String id = r.param("id");
        if (id.isEmpty() || id.equals("null") || id.equals("-1")) {
            return null;
        }
        JSONObject item = r.store.find(list, "id", id);
        if (item == null) {
            return new ErrorReply(Api.error(404, "内容不存在或已删除"));
        }
        if (!me.getString("userid").equals(item.getString("userid"))) {
            return new ErrorReply(Api.error(3, "只能编辑自己发布的内容"));
        }
        return item;
    }

    static JSONObject newPost(ApiRequest r, JSONObject me, int itemType) {
        JSONObject post = new JSONObject(true);
        post.put("id", r.store.newId());
        post.put("itemType", itemType);
        post.put("userid", me.getString("userid"));
        post.put("time", now());
        post.put("lookcount", "0");
        post.put("praisecount", "0");
        post.put("commentcount", "0");
        post.put("collectcount", "0");
        r.store.list("communityPosts").add(post);
        return post;
    }

    /** Uploaded files: {code, data: their addresses}. */
    static Object upload(ApiRequest r) {
        if (r.files.isEmpty()) {
            return Api.error(1, "没有文件");
        }
        return Api.ok(new JSONArray(new ArrayList<>(r.files.values())));
    }

    // ------------------------------------------------------------------ search

    /** {data: the user's recent keywords, newest first; red: the hot keywords}. */
    static Object searchHistory(ApiRequest r) {
        JSONArray history = new JSONArray();
        if (r.user() != null) {
            for (Object keyword : ids(r.user(), "communitySearchHistory")) {
                history.add(keyword(String.valueOf(keyword)));
            }
        }
        JSONArray hot = new JSONArray();
        for (Object keyword : r.store.list("communityHotKeywords")) {
            hot.add(keyword(String.valueOf(keyword)));
        }
        JSONObject reply = Api.ok(history);
        reply.put("red", hot);
        return reply;
    }

    static Object clearSearchHistory(ApiRequest r) {
        if (r.user() == null) {
            return Api.error(1, "请先登录");
        }
        ids(r.user(), "communitySearchHistory").clear();
        return Api.ok();
    }

    /**
     * keyword + page: questions (type 1), skills (2) and news (5) whose title or text holds the
     * keyword, newest first; the keyword joins the front of the user's history (10 kept).
     */
    static Object search(ApiRequest r) {
        String keyword = r.param("keyword").trim();
        if (keyword.isEmpty()) {
            return Api.error(2, "请输入您感兴趣的内容");
        }
        if (r.user() != null) {
            JSONArray history = ids(r.user(), "communitySearchHistory");
            history.remove(keyword);
            history.add(0, keyword);
            while (history.size() > 10) history.remove(10);
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject post : newestFirst(r.store.list("communityPosts"))) {
            String text = post.getString("title") + " " + post.getString("explain");
            if (text.contains(keyword)) {
                JSONObject row = row(r, post);
                row.put("type", type(post));
                row.put("types", type(post));
                row.remove("itemType");
                rows.add(row);
            }
        }
        return Api.page(rows, r.intParam("page", 1), PAGE);
    }

    static JSONObject keyword(String keyword) {
        JSONObject item = new JSONObject(true);
        item.put("keyword", keyword);
        return item;
    }

    // ------------------------------------------------------------------ helpers

    static int type(JSONObject post) {
        return post.getIntValue("itemType");
    }

    static boolean byUser(JSONObject item, ApiRequest r) {
        return r.param("userid").equals(item.getString("userid"));
    }

    static boolean onTarget(JSONObject comment, ApiRequest r) {
        return r.param("id").equals(comment.getString("target")) && r.param("type").equals(comment.getString("type"));
    }

    /** A post, answer or comment by id, or null. */
    static JSONObject target(Store store, String id) {
        for (String list : new String[]{"communityPosts", "communityAnswers", "communityComments", "videoTeachings", "videoVideos", "videoSmall"}) {
            JSONObject item = store.find(list, "id", id);
            if (item != null) return item;
        }
        return null;
    }

    static List<JSONObject> answersOf(Store store, String questionId) {
        List<JSONObject> answers = new ArrayList<>();
        for (Object o : store.list("communityAnswers")) {
            if (questionId.equals(((JSONObject) o).getString("problem_id"))) answers.add((JSONObject) o);
        }
        return newestFirst(answers);
    }

    /** Newest first: by time, then by id. */
    static List<JSONObject> newestFirst(List<?> items) {
        List<JSONObject> sorted = new ArrayList<>();
        for (Object o : items) sorted.add((JSONObject) o);
        sorted.sort((a, b) -> {
            int byTime = String.valueOf(b.getString("time")).compareTo(String.valueOf(a.getString("time")));
            return byTime != 0 ? byTime : Long.compare(b.getLongValue("id"), a.getLongValue("id"));
        });
        return sorted;
    }

    /** A copy of item with its author's nickname, face and city. */
    static JSONObject withAuthor(Store store, JSONObject item) {
        JSONObject copy = new JSONObject(true);
        copy.putAll(item);
        JSONObject user = store.user(item.getString("userid"));
        copy.put("nickname", user == null ? "" : user.getString("nickname"));
        copy.put("face", user == null ? "" : user.getString("face"));
        copy.put("city", cityOf(store, item.getString("userid")));
        copy.put("photo", photos(item));
        return copy;
    }

    static String cityOf(Store store, String userid) {
        JSONObject user = store.user(userid);
        return user == null || user.getString("newcityname") == null ? "" : user.getString("newcityname");
    }

    static JSONArray photos(JSONObject item) {
        JSONArray photos = item.getJSONArray("photo");
        return photos == null ? new JSONArray() : photos;
    }

    static int count(JSONObject item, String key) {
        try {
            return Integer.parseInt(String.valueOf(item.get(key)));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static void adjust(JSONObject item, String key, int by) {
        if (item != null) {
            item.put(key, String.valueOf(Math.max(0, count(item, key) + by)));
        }
    }

    /** The user's list under key, made when missing. */
    static JSONArray ids(JSONObject user, String key) {
        JSONArray list = user.getJSONArray(key);
        if (list == null) {
            list = new JSONArray();
            user.put(key, list);
        }
        return list;
    }

    /** Adds id to the user's list, or removes it when there; true when it is there now. */
    static boolean toggle(JSONObject user, String key, String id) {
        JSONArray list = ids(user, key);
        if (list.remove(id)) {
            return false;
        }
        list.add(id);
        return true;
    }

    static String flag(ApiRequest r, String key, String id) {
        return r.user() != null && ids(r.user(), key).contains(id) ? "1" : "0";
    }

    static String following(ApiRequest r, String userid) {
        return flag(r, "follows", userid);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String plainText(String html) {
        return html.replaceAll("<[^>]*>", "").replace("&nbsp;", " ").trim();
    }

    static JSONArray imagesOf(String html) {
        JSONArray images = new JSONArray();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("<img[^>]*src=\"([^\"]+)\"").matcher(html);
        while (m.find()) images.add(m.group(1));
        return images;
    }

    static String escape(String text) {
        return "<p>" + text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</p>";
    }
}
