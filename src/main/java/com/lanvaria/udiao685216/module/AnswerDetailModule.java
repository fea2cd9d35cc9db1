/*
 * Holds a response carrying one answer: a status code, a message and a DataBean with the answer's
 * ids, text, author, floor, counters and the viewer's flags. Every class here is a plain holder
 * whose fields are public and also reachable through getters and setters that store values as
 * given, with no checks.
 */
package com.lanvaria.udiao685216.module;

/**
 * One answer of a question.
 */
public class AnswerDetailModule extends BaseModel {

    /**
     * code defaults to 0, and message and data to null, until they are filled in.
     */
    public int code;
    public String message;
    public DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every value, counts and flags included, is held as a String, so numeric or yes/no use needs
     * parsing by the reader.
     */
    public static class DataBean extends BaseModel {
        public String id;
        public String userid;
        public String problem_id;
        public String title;
        public String details;
        public String nickName;
        /**
         * floor is kept as text like the counters below it.
         */
        public String floor;
        public String commentcount;
        public String praisecount;
        public String opposecount;
        /**
         * is_like, is_oppo and is_follow are stored as raw strings; nothing here interprets their
         * values.
         */
        public String is_like;
        public String is_oppo;
        public String is_follow;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        /**
         * Accessor names keep the underscore of the field problem_id.
         */
        public String getProblem_id() {
            return problem_id;
        }

        public void setProblem_id(String problem_id) {
            this.problem_id = problem_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getFloor() {
            return floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public String getCommentcount() {
            return commentcount;
        }

        public void setCommentcount(String commentcount) {
            this.commentcount = commentcount;
        }

        public String getPraisecount() {
            return praisecount;
        }

        public void setPraisecount(String praisecount) {
            this.praisecount = praisecount;
        }

        public String getOpposecount() {
            return opposecount;
        }

        public void setOpposecount(String opposecount) {
            this.opposecount = opposecount;
        }

        public String getIs_like() {
            return is_like;
        }

        public void setIs_like(String is_like) {
            this.is_like = is_like;
        }

        public String getIs_oppo() {
            return is_oppo;
        }

        public void setIs_oppo(String is_oppo) {
            this.is_oppo = is_oppo;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }
    }
}
