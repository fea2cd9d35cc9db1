/*
 * A Realm record with start time, end time and user id strings, keyed by lookid so that at most
 * one row exists per lookid; starttime has no accessors.
 */
package com.lanvaria.udiao685216.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 直播间关闭时间
 */
public class EndTime extends RealmObject {
    public String starttime;
    @PrimaryKey
    public String lookid;
    public String userid;

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String endtime;
}
