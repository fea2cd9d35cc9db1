/*
 * Maps one detail reply as three independent parts: the item itself in data, a list of
 * RecommendBean entries, and a list of ShopListContent goods from the shoplist package. None is
 * pre-filled, so any part the reply omits is null and each must be checked separately. The getters
 * return the stored references, so changes made through them edit this object.
 */
package com.lanvaria.udiao685216.module;

import com.lanvaria.udiao685216.module.shoplist.ShopListContent;
import java.util.ArrayList;

/**
 * A skill article or news item, with recommendations and goods.
 */
public class SkillDetailsModule extends BaseModel {

    public int code;
    public String message;
    /**
     * Null when the reply lacks it, even if recommend and shop are present.
     */
    public DataBean data;
    public ArrayList<RecommendBean> recommend;
    /**
     * Goods reuse ShopListContent rather than a local nested type, so their shape is set by that
     * class.
     */
    public ArrayList<ShopListContent> shop;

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

    public ArrayList<RecommendBean> getRecommend() {
        return recommend;
    }

    public void setRecommend(ArrayList<RecommendBean> recommend) {
        this.recommend = recommend;
    }

    public ArrayList<ShopListContent> getShop() {
        return shop;
    }

    public void setShop(ArrayList<ShopListContent> shop) {
        this.shop = shop;
    }

    /**
     * Static nested type that can be built without an outer SkillDetailsModule. All its fields are
     * public, null until set, and mirrored by getters and setters.
     */
    public static class DataBean extends BaseModel {
        public String id;
        public String userid;
        public String title;
        public String details;
        /**
         * img is a single string while photo is a list of strings; they are stored separately, and
         * neither is derived from the other here.
         */
        public String img;
        public ArrayList<String> photo;
        public String nickname;
        public String face;
        public String city;
        public String time;
        /**
         * commentcount and praisecount are text, so incrementing one means parsing it first and
         * handling null or non-numeric text.
         */
        public String commentcount;
        public String praisecount;
        /**
         * is_like, is_collect and is_follow are flags stored as strings; this class does not
         * interpret their values.
         */
        public String is_like;
        public String is_collect;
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

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public ArrayList<String> getPhoto() {
            return photo;
        }

        public void setPhoto(ArrayList<String> photo) {
            this.photo = photo;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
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

        public String getIs_like() {
            return is_like;
        }

        public void setIs_like(String is_like) {
            this.is_like = is_like;
        }

        public String getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(String is_collect) {
            this.is_collect = is_collect;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }
    }

    /**
     * A lighter record than DataBean: id, userid, title, name, view count and a photo list, with
     * no body text.
     */
    public static class RecommendBean extends BaseModel {
        public String id;
        public String userid;
        public String title;
        /**
         * This field is camel-cased as nickName while DataBean uses nickname, so code that reads
         * both types must use each name as it stands.
         */
        public String nickName;
        /**
         * lookcount is text, like the other counters.
         */
        public String lookcount;
        /**
         * photo may be null or empty, so check its size before picking an entry.
         */
        public ArrayList<String> photo;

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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getLookcount() {
            return lookcount;
        }

        public void setLookcount(String lookcount) {
            this.lookcount = lookcount;
        }

        public ArrayList<String> getPhoto() {
            return photo;
        }

        public void setPhoto(ArrayList<String> photo) {
            this.photo = photo;
        }
    }
}
