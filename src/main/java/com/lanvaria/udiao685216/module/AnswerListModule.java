/*
 * Response holder for one parent entry and its answers. code and msg report the outcome, data
 * carries the entry's own details (title, details, counts, author and photo list), and answer
 * carries the answer entries. Both nested types extend BaseModel, so a whole response can go
 * through Java serialization as long as its list objects are serializable. Every count and flag is
 * held as a String, so callers must parse counts and compare flags as text.
 */
package com.lanvaria.udiao685216.module;

import java.util.ArrayList;
import java.util.List;

public class AnswerListModule extends BaseModel {

    public int code;
    public String msg;
    /**
     * Null until assigned; unlike the defaults inside DataBean, nothing is created here.
     */
    public DataBean data;
    /**
     * Also null until assigned, so an empty answer list and a missing one are different states to
     * a reader.
     */
    public List<AnswerBean> answer;

    public List<AnswerBean> getAnswer() {
        return answer;
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setAnswer(List<AnswerBean> answer) {
        this.answer = answer;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * One answer entry, static nested so it needs no outer instance. It is serializable through
     * BaseModel.
     */
    public static class AnswerBean extends BaseModel {
        public String id;

        public String getUserid() {
            return userid;
        }

        public String getCity() {
            return city;
        }

        public String getExplain() {
            return explain;
        }

        public String getFace() {
            return face;
        }

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getCommentcount() {
            return commentcount;
        }

        public String getIs_like() {
            return is_like;
        }

        public String getIs_oppo() {
            return is_oppo;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPraisecount() {
            return praisecount;
        }

        public String getTime() {
            return time;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setIs_like(String is_like) {
            this.is_like = is_like;
        }

        public void setIs_oppo(String is_oppo) {
            this.is_oppo = is_oppo;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPraisecount(String praisecount) {
            this.praisecount = praisecount;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String praisecount;
        /**
         * imgcount, content_path and problem_id have no accessors, so they are reached only
         * through the public fields.
         */
        public String imgcount;
        public String explain;

        public String content_path;
        public String commentcount;
        public String time;
        public String userid;
        public String face;
        public String nickname;
        public String img;
        public String city;
        public String is_follow;
        /**
         * is_like, is_oppo and is_follow are string flags; comparisons on them must be string
         * comparisons.
         */
        public String is_like;
        public String is_oppo;

        public String getOpposecount() {
            return opposecount;
        }

        public List<String> getPhoto() {
            return photo;
        }

        public void setOpposecount(String opposecount) {
            this.opposecount = opposecount;
        }

        public void setPhoto(List<String> photo) {
            this.photo = photo;
        }

        /**
         * Separate from the single img string; the list and img are never synced here.
         */
        public List<String> photo;
        /**
         * Kept as text like praisecount, so a difference between the two counts needs both parsed
         * first.
         */
        public String opposecount;

        public String problem_id;

        public String getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }
    }

    /**
     * Each String in the first group defaults to "", and photo defaults to an empty ArrayList. A
     * freshly built DataBean therefore gives non-null values from every getter. examine and
     * is_edit have no default and start null.
     */
    public static class DataBean extends BaseModel {
        public String title = "";
        /**
         * Has a getter but no setter, so it changes only through the public field.
         */
        public String answercount = "";
        public String id = "";
        public String details = "";
        public String collectcount = "";
        public String time = "";
        public String userid = "";
        public String face = "";
        public String nickname = "";
        public String city = "";
        public String is_collect = "";
        public String is_problem_follow = "";
        /**
         * A new list per instance, so adding to one DataBean's photos never touches another;
         * setPhoto(null) drops the non-null guarantee.
         */
        public List<String> photo = new ArrayList<>();

        /**
         * No accessors; null unless assigned directly.
         */
        public String examine;
        public String is_edit;

        public String getAnswercount() {
            return answercount;
        }

        public String getCity() {
            return city;
        }

        public String getCollectcount() {
            return collectcount;
        }

        public String getDetails() {
            return details;
        }

        public String getFace() {
            return face;
        }

        public String getId() {
            return id;
        }

        public String getIs_collect() {
            return is_collect;
        }

        public String getIs_problem_follow() {
            return is_problem_follow;
        }

        public String getNickname() {
            return nickname;
        }

        public List<String> getPhoto() {
            return photo;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public String getUserid() {
            return userid;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCollectcount(String collectcount) {
            this.collectcount = collectcount;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_collect(String is_collect) {
            this.is_collect = is_collect;
        }

        public void setIs_problem_follow(String is_problem_follow) {
            this.is_problem_follow = is_problem_follow;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPhoto(List<String> photo) {
            this.photo = photo;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

    }

}
