/*
 * Models a teaching-video list response with a status code, a message and two lists of the same
 * entry type, data and perfact. Each DataBean implements the adapter library's MultiItemEntity, so
 * one list can mix header rows and video rows, told apart by itemType through getItemType.
 */
package com.lanvaria.udiao685216.module;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class TeachingListModule extends BaseModel {

    public int code;
    public String msg;
    public List<DataBean> data;
    /**
     * Uses the same DataBean type as data but is a separate list. Neither list is given a default,
     * so both may be null.
     */
    public List<DataBean> perfact;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public List<DataBean> getPerfact() {
        return perfact;
    }

    public void setPerfact(List<DataBean> perfact) {
        this.perfact = perfact;
    }

    /**
     * Header rows are built with DataBean(TYPE_HEADER, name) and keep their label in
     * pinnedHeaderName; data rows carry the video fields instead.
     */
    public static class DataBean extends BaseModel implements MultiItemEntity {

        public String cost;
        public String cover;
        public String nickname;
        public String userid;
        public String id;
        public String video;
        public String title;
        public String buycount;
        public String lookcount;
        public String charge;
        public String vtime;
        public String trys;

        /**
         * Multi-item adapters read this through getItemType to pick a row layout. It defaults to
         * 0, which equals neither TYPE_HEADER nor TYPE_DATA.
         */
        public int itemType;

        @Override
        public int getItemType() {
            return itemType;
        }

        /**
         * Set only by the two-argument constructor or by direct assignment, so it is null on rows
         * built any other way.
         */
        public String pinnedHeaderName;

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }


        public static final int TYPE_HEADER = 1;
        public static final int TYPE_DATA = 2;

        /**
         * Leaves itemType at 0 and every field null, so a row built this way matches neither type
         * constant until setItemType is called.
         */
        public DataBean() {
        }

        public DataBean(int itemType) {
            this.itemType = itemType;
        }

        /**
         * Delegates to DataBean(int) first, then stores the label. For example, new
         * DataBean(TYPE_HEADER, "A") gives itemType 1 and pinnedHeaderName "A".
         */
        public DataBean(int itemType, String data) {
            this(itemType);
            pinnedHeaderName = data;
        }


        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * buycount and lookcount have getters but no setters, and trys has neither, so these three
         * change only through their public fields.
         */
        public String getBuycount() {
            return buycount;
        }

        public String getLookcount() {
            return lookcount;
        }

        public String getCharge() {
            return charge;
        }

        public void setCharge(String charge) {
            this.charge = charge;
        }

        public String getVtime() {
            return vtime;
        }

        public void setVtime(String vtime) {
            this.vtime = vtime;
        }
    }
}
