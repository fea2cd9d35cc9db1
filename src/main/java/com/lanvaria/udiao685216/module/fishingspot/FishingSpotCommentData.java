/*
 * Carries one comment on a fishing ground for an expandable list: author id, nickname and face,
 * text, add time, picture strings and its replies. It mirrors CommentDetailBean with different
 * field names and pairs with FishingSpotReplymodule: this type reports 0 and replies report 1.
 * This class does not place the entries in reply into the expandable base's sub-items.
 */
package com.lanvaria.udiao685216.module.fishingspot;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A comment on a fishing ground with its replies (shown under it).
 */
public class FishingSpotCommentData extends AbstractExpandableItem<FishingSpotReplymodule> implements MultiItemEntity, Serializable {

    public String id;
    public String userid;
    public String nickname;
    public String face;
    public String comment;
    public String addtime;
    /**
     * Both lists start null. Java serialization of this object also needs every
     * FishingSpotReplymodule in reply to be serializable.
     */
    public ArrayList<String> picture;
    public ArrayList<FishingSpotReplymodule> reply;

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

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public ArrayList<String> getPicture() {
        return picture;
    }

    public void setPicture(ArrayList<String> picture) {
        this.picture = picture;
    }

    public ArrayList<FishingSpotReplymodule> getReply() {
        return reply;
    }

    public void setReply(ArrayList<FishingSpotReplymodule> reply) {
        this.reply = reply;
    }


    /**
     * Fixed at 0 so that comments and their replies (type 1) get different rows.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
