/*
 * Holds one user's review draft for a product: cover image URL, text, SKU id, star rating and two
 * lists of picture strings, kept serializable so it can be passed on as a whole.
 */
package com.lanvaria.udiao685216.module.market;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 保存评论信息
 */
public class GoodsCommentModule implements Serializable{

    public String goodCoverUrl;//图片封面Url
    /**
     * Text and SKU id start as empty strings rather than null, so reading them before any input
     * returns "".
     */
    public String commentText="";//用户输入的评论
    public  String skuId="";

    public String getGoodCoverUrl() {
        return goodCoverUrl;
    }

    public String getCommentText() {
        return commentText;
    }

    public void setGoodCoverUrl(String goodCoverUrl) {
        this.goodCoverUrl = goodCoverUrl;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    /**
     * Both picture lists start empty, so callers can add to them without a null check unless a
     * setter replaces one with null.
     */
    public ArrayList<String> picList=new ArrayList<>();

    public ArrayList<String> getPicList() {
        return picList;
    }

    public void setPicList(ArrayList<String> picList) {
        this.picList = picList;
    }

    public ArrayList<String> getPicIdList() {
        return picIdList;
    }

    public void setPicIdList(ArrayList<String> picIdList) {
        this.picIdList = picIdList;
    }

    public ArrayList<String> picIdList=new ArrayList<>();
    /**
     * Rating defaults to 5 until setStar changes it, and setStar applies no range check.
     */
    public int star=5;

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }
}
