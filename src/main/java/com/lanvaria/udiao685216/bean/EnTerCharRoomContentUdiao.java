/*
 * A Realm-stored, Serializable record of display values: owner, cover, nickname, location,
 * distance, face, a spot price, and follow and purchase flags kept as strings. All values go
 * through plain accessors except isShowBottom and key, which have none.
 */
package com.lanvaria.udiao685216.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class EnTerCharRoomContentUdiao extends RealmObject implements Serializable{

    public String owner;
    public String lookNum;
    public String cover;
    public String nickname;
    public String location;
    public String distance;
    public String face;
    public String tid;
    /**
     * spotprice is an int, while all the other values, lookNum and distance included, are strings.
     */
    public int  spotprice;
    public String is_follow;
    public String is_buy; //是否购买
    public boolean isShowBottom;
    /**
     * Every new instance has key 1, so unless key is changed, every saved copy maps to the same
     * Realm row. An insert-or-update overwrites that row, and a plain insert of a second copy
     * fails on the duplicate key.
     */
    @PrimaryKey
    public int key = 1;

    /**
     * Realm needs a public no-argument constructor; this one also sets isShowBottom to true on
     * each new unmanaged instance.
     */
    public EnTerCharRoomContentUdiao() {

        this.isShowBottom =true;
    }

    public String getCover() {
        return cover;
    }

    public String getDistance() {
        return distance;
    }

    public String getFace() {
        return face;
    }

    public String getIs_buy() {
        return is_buy;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public String getLocation() {
        return location;
    }

    public String getLookNum() {
        return lookNum;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOwner() {
        return owner;
    }

    public int getSpotprice() {
        return spotprice;
    }

    public String getTid() {
        return tid;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setIs_buy(String is_buy) {
        this.is_buy = is_buy;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLookNum(String lookNum) {
        this.lookNum = lookNum;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setSpotprice(int spotprice) {
        this.spotprice = spotprice;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}
