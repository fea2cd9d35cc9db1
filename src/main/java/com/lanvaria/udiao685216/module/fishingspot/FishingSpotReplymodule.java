/*
 * Carries one reply to a fishing-ground comment: the writer's id and nickname, the addressed
 * user's id and nickname, the text and the add time. It reports view type 1, against 0 for
 * FishingSpotCommentData, so a multi-type adapter can draw replies apart from comments.
 */
package com.lanvaria.udiao685216.module.fishingspot;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanvaria.udiao685216.module.BaseModel;

/**
 * A reply to a fishing-ground comment.
 */
public class FishingSpotReplymodule extends BaseModel implements MultiItemEntity {

    public String id;
    public String userid;
    public String nickname;
    /**
     * touserid and to_user_nickname name the user being answered. Both are null when never set, so
     * check them before building a "reply to" label.
     */
    public String touserid;
    public String to_user_nickname;
    public String comment;
    public String addtime;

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

    public String getTouserid() {
        return touserid;
    }

    public void setTouserid(String touserid) {
        this.touserid = touserid;
    }

    public String getTo_user_nickname() {
        return to_user_nickname;
    }

    public void setTo_user_nickname(String to_user_nickname) {
        this.to_user_nickname = to_user_nickname;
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

    /**
     * Always 1, so replies never share the comment row type.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
