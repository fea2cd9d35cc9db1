/*
 * Holds one page of product reviews: total count, page number, page size and the reviews
 * themselves. Unlike the other market responses here, it extends BaseModel rather than
 * BaseMarketModule. Each review is a serializable DataBean with author, rating, text, time, spec
 * and photo list.
 */
package com.lanvaria.udiao685216.module.market;

import com.lanvaria.udiao685216.module.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class MarketCommentDetailModule extends  BaseModel{

    /**
     * Paging numbers come straight from the response; nothing here checks that data holds at most
     * pagesize entries or that count matches.
     */
    public int count;
    public int page;
    public int pagesize;
    public ArrayList<DataBean> data;

    public int getCount() {
        return count;
    }

    public int getPage() {
        return page;
    }

    public int getPagesize() {
        return pagesize;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        public String id;
        public String nickname;
        public String face;
        /**
         * Rating is a float here, so fractional stars are kept, while GoodsCommentModule submits
         * an int star.
         */
        public float star;
        public String content;
        /**
         * Review time is kept as the response's text, with no parsing.
         */
        public String addtime;
        public String userid;
        public String specs;
        /**
         * The photo list is null unless set; nothing here defaults it to an empty list.
         */
        public ArrayList<String> photo;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getFace() {
            return face;
        }

        public float getStar() {
            return star;
        }

        public String getContent() {
            return content;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getUserid() {
            return userid;
        }

        public String getSpecs() {
            return specs;
        }

        public ArrayList<String> getPhoto() {
            return photo;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setFace(String face) {
            this.face = face;
        }

        public void setStar(float star) {
            this.star = star;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setSpecs(String specs) {
            this.specs = specs;
        }

        public void setPhoto(ArrayList<String> photo) {
            this.photo = photo;
        }
    }
}
