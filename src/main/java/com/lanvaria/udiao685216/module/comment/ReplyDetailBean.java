/*
 * Carries one reply under a comment: who wrote it, whom it answers (touserid, tousernick), its
 * text, floor and time, the praisecount and opposecount values, and the is_follow, is_like and
 * is_oppo flags. Every value arrives and stays as text, and the class only stores and returns
 * values. It reports view type 1, against 0 for CommentDetailBean, which is how a multi-type list
 * separates replies from the comments they sit under.
 */
package com.lanvaria.udiao685216.module.comment;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanvaria.udiao685216.module.BaseModel;

/**
 * A reply to a comment.
 */
public class ReplyDetailBean extends BaseModel implements MultiItemEntity {

    public String id;
    public String userid;
    public String nickName;
    public String touserid;
    public String comment;
    public String floor;
    /**
     * The three is_ flags are strings, not booleans, so test them by comparing text. A flag that
     * was never set is null rather than false.
     */
    public String is_follow;
    public String is_like;
    public String is_oppo;
    /**
     * The counts are text too, so parse them before adding or comparing; for example, "12" must
     * become 12 before an increment gives 13.
     */
    public String praisecount;
    public String opposecount;
    public String tousernick;
    public String time;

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

    public String getTouserid() {
        return touserid;
    }

    public void setTouserid(String touserid) {
        this.touserid = touserid;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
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

    public String getTousernick() {
        return tousernick;
    }

    public void setTousernick(String tousernick) {
        this.tousernick = tousernick;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Always 1. Changing it to 0 would make replies indistinguishable from comments by type.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
