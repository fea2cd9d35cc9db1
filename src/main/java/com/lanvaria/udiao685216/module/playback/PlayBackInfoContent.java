/*
 * Flat set of public fields for one playback item: owner, pricing fields costype, cost and
 * trytime, media url and cover, per-user flags such as is_praise, and counters. It has no
 * accessors, so callers read the fields directly. Ints default to 0 and Strings to null when not
 * filled.
 */
package com.lanvaria.udiao685216.module.playback;

import com.lanvaria.udiao685216.module.BaseModel;

public class PlayBackInfoContent extends BaseModel {

    public String userid;
    public int costype;
    public int trytime;
    /**
     * lentime is a String while trytime is an int, so comparing the two needs lentime parsed
     * first.
     */
    public String lentime;
    public int cost;
    public String url;
    public String cover;
    public String title;
    public String nickname;
    public String face;
    public int is_praise;
    public int is_collect;
    public int is_share;
    public String borwse;
    public int own;
    public int userbuy;
    public String begintime;
    public String endtime;
    public int collect;
    public int share;

    public int follow;
    public int praise;

}
