/*
 * Carries one top-level comment for an expandable list: author id, nickname and face, city, text,
 * date, counters, photo strings and the replies written under it. As a MultiItemEntity it reports
 * view type 0, while ReplyDetailBean reports 1, so a multi-type adapter can tell a comment row
 * from a reply row. The expandable base keeps its own sub-item list, and nothing in this class
 * fills that list from replyList.
 */
package com.lanvaria.udiao685216.module.comment;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A comment with its replies (shown under it).
 */
public class CommentDetailBean extends AbstractExpandableItem<ReplyDetailBean> implements MultiItemEntity, Serializable {

    public String id;
    public String userid;
    public String nickName;
    public String userface;
    public String city;
    public String comment;
    public String createDate;
    /**
     * star, floor and lookcount are kept as text, so they must be parsed before any arithmetic or
     * comparison.
     */
    public String star;
    public String floor;
    public String title;
    public String lookcount;
    /**
     * Both lists start null. For Java serialization of this object to succeed, every element in
     * replyList must itself be serializable.
     */
    public ArrayList<String> photo;
    public ArrayList<ReplyDetailBean> replyList;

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

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserface() {
        return userface;
    }

    public void setUserface(String userface) {
        this.userface = userface;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public ArrayList<ReplyDetailBean> getReplyList() {
        return replyList;
    }

    public void setReplyList(ArrayList<ReplyDetailBean> replyList) {
        this.replyList = replyList;
    }


    /**
     * Fixed at 0 for every comment. Keep it distinct from the reply type 1, or a multi-type
     * adapter could no longer give comments and replies different layouts.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
