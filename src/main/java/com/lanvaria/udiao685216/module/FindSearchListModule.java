/*
 * Models one page of search results: a code, a msg, a pagesize and a list of DataBean entries for
 * a multi-type adapter. Each entry carries two integer fields, type and types. getItemType returns
 * types, so the row layout depends on whatever fills types, while type is read separately through
 * getType. Counters such as answercount, commentcount and lookcount are strings, and so is cost.
 */
package com.lanvaria.udiao685216.module;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class FindSearchListModule extends BaseModel {

    public int code;
    public String msg;
    public int pagesize;
    public List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getPagesize() {
        return pagesize;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Implements MultiItemEntity, so the adapter reads getItemType to pick each search row's
     * layout. Nothing in this class derives that value from type or photo, so types must already
     * hold a view type before the list reaches the adapter.
     */
    public static class DataBean extends BaseModel implements MultiItemEntity {

        /**
         * type is kept apart from types and has no effect on the layout returned by getItemType.
         */
        public int type;
        public String id;
        public String title;
        public String time;
        public String explain;
        /**
         * cost is a String here, while FindListMultipleItem.DataBean keeps cost as an int, so
         * values cannot be copied directly between the two models.
         */
        public String cost;
        public String charge;
        public String video;
        public String problem_id;
        public String userid;
        public String answercount;
        public String commentcount;
        public String lookcount;
        public String vtime;
        public String praisecount;
        public String imgcount;
        public String nickname;
        public List<String> photo;
        /**
         * types backs getItemType. If nothing sets it, it stays 0, and every such entry reports
         * view type 0.
         */
        public int types;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getExplain() {
            return explain;
        }


        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public String getCharge() {
            return charge;
        }

        public void setCharge(String charge) {
            this.charge = charge;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getProblem_id() {
            return problem_id;
        }



        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }



        public String getCommentcount() {
            return commentcount;
        }

        public String getLookcount() {
            return lookcount;
        }

        public String getVtime() {
            return vtime;
        }

        public void setVtime(String vtime) {
            this.vtime = vtime;
        }

        public String getPraisecount() {
            return praisecount;
        }

        public void setPraisecount(String praisecount) {
            this.praisecount = praisecount;
        }

        public String getImgcount() {
            return imgcount;
        }



        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public List<String> getPhoto() {
            return photo;
        }

        public void setPhoto(List<String> photo) {
            this.photo = photo;
        }

        public int getTypes() {
            return types;
        }

        public void setTypes(int types) {
            this.types = types;
        }

        @Override
        public int getItemType() {
            return types;
        }
    }
}
