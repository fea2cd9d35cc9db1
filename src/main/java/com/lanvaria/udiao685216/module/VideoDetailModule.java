/*
 * Models a video-detail response: status code and message, one DataBean for the video itself, a
 * list of ShopListContent items and a list of RecommendBean entries. shop and recommend have
 * getters but no setters, so they are filled only through their public fields. DataBean keeps cost
 * and trys as int while RecommendBean keeps cost as text, so copying a cost from a recommendation
 * into a detail needs parsing.
 */
package com.lanvaria.udiao685216.module;

import com.lanvaria.udiao685216.module.shoplist.ShopListContent;

import java.util.List;

public class VideoDetailModule {

    public int code;
    public String msg;
    /**
     * A single object rather than a list. It stays null until set, so check it before reading any
     * detail field.
     */
    public DataBean data;
    public List<ShopListContent> shop;
    public List<RecommendBean> recommend;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public List<ShopListContent> getShop() {
        return shop;
    }


    public List<RecommendBean> getRecommend() {
        return recommend;
    }

    /**
     * Details of one video, including per-viewer flags (is_collect, is_like, is_buy, is_follow)
     * held as strings whose "set" values are not defined here.
     */
    public static class DataBean extends BaseModel {

        public String userid;
        public String id;
        public String title;
        public String city;
        public String face;
        public String cover;
        public String video;
        public String vtime;
        public String is_collect;
        public String is_like;
        public String is_buy;
        public String is_follow;

        /**
         * Counts are text. praisecount has a getter and a setter, commentcount and valuecount have
         * only getters, and collectcount and buycount have no accessor at all.
         */
        public String praisecount;
        public String commentcount;
        public String collectcount;
        public String valuecount;
        public String buycount;
        public String nickname;
        /**
         * cost and trys are primitive ints, so they read 0 when never set rather than null, which
         * makes a missing value look the same as zero.
         */
        public int cost;
        public int trys;

        public String charge;

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }


        public String getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(String is_collect) {
            this.is_collect = is_collect;
        }

        public String getIs_like() {
            return is_like;
        }

        public void setIs_like(String is_like) {
            this.is_like = is_like;
        }

        public String getIs_buy() {
            return is_buy;
        }

        public void setIs_buy(String is_buy) {
            this.is_buy = is_buy;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }

        public String getPraisecount() {
            return praisecount;
        }

        public String getCommentcount() {
            return commentcount;
        }


        public String getValuecount() {
            return valuecount;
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

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getVtime() {
            return vtime;
        }

        public void setVtime(String vtime) {
            this.vtime = vtime;
        }


        public void setPraisecount(String praisecount) {
            this.praisecount = praisecount;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getCost() {
            return cost;
        }

        public void setCost(int cost) {
            this.cost = cost;
        }



        /**
         * trys has a getter but no setter, so it changes only through its public field.
         */
        public int getTrys() {
            return trys;
        }

        public String getCharge() {
            return charge;
        }

        public void setCharge(String charge) {
            this.charge = charge;
        }
    }


    /**
     * A recommended video entry. Every field, cost included, is text, unlike DataBean's int cost.
     */
    public static class RecommendBean {

        public String userid;
        public String id;
        public String title;
        public String cover;
        public String video;
        public String vtime;

        public String charge;
        public String nickname;
        /**
         * A String here but an int in DataBean. For example, "5" must pass through
         * Integer.parseInt before DataBean.setCost, and that call throws NumberFormatException on
         * text such as "5.0" or "abc".
         */
        public String cost;
        public String lookcount;
        public String buycount;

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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getVtime() {
            return vtime;
        }

        public void setVtime(String vtime) {
            this.vtime = vtime;
        }

        public String getCharge() {
            return charge;
        }

        public void setCharge(String charge) {
            this.charge = charge;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        /**
         * lookcount and buycount have getters only, so they are set through their public fields.
         */
        public String getLookcount() {
            return lookcount;
        }

        public String getBuycount() {
            return buycount;
        }
    }
}
