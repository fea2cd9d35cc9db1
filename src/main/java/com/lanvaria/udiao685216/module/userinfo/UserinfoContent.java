/*
 * Holds a user's profile: identity and token strings, counts and amounts, location and avatar, IM
 * credentials and feature switches. Each text field starts as "", and each switch except the
 * camera flag starts as true, so a new instance reads as an empty profile with video, price info
 * and ads turned on. Counts and amounts stay strings, so callers parse them before any arithmetic.
 * The getters and setters only read and write the public fields; smallVideo, showPriceInfo and
 * showAd have no accessors and are used directly.
 */
package com.lanvaria.udiao685216.module.userinfo;

import com.lanvaria.udiao685216.module.BaseModel;

/**
 * Desc:
 * 获取用户信息接口
 */

public class UserinfoContent extends BaseModel {

    /**
     * Separate from UserInfoData.token, which sits beside this profile; nothing in this class
     * keeps the two in step.
     */
    public String token = "";
    public String userid = "";
    public String nickname = "";//nickname	:string  用户昵称
    public String phone = "";//phone		:string  手机号
    public String device = "";//device	:string  设备imet
    public String wealthout = "";//wealthout	:string  累计转出钻石
    public String wealthin = "";//wealthin		:string  累计接收钻石
    public String wealth = "";//wealth		:string  钻石
    public String moneyfill = "";//moneyfill	:string  总充值金额
    public String moneyearn = "";//moneyearn	:string  总收入金额
    public String invite = "";//invite		:string  今日邀请好友数
    public String collect = "";//collect	:string  收藏次数
    public String fishing = "";//fishing	:string  钓鱼次数
    public String follow = "";//follow		:string  关注人数
    public String fans = "";//fans		:string  粉丝数
    public String credit = "";//credit		:string  评分
    public String deal = "";//deal		:string  成交量
    public String rankval = "";//rankval:string  钻石排名:
    public String rank = "";//rank	:string  钻石排名:
    public String newcityname = "";//newcityname		:string  城市
    public String newprovincename = "";//newprovincename:string  省区:
    public String sex = "";//sex		:string  性别
    public String face = "";//face		:string  头像地址
    public String income = "";//income		:string  收益
    public String fishingcount = "";//fishingcount		:string  钓鱼期数

    /**
     * Defaults to true, so video stays enabled unless set to false.
     */
    public boolean smallVideo = true; // 是否显示视频功能
    public boolean showPriceInfo = true;


    /**
     * randomcode and classify are separate from the same-named fields of UserInfoData.
     */
    public String randomcode = "";
    public String classify = "";

    /*
    网易IM相关参数
     */
    public String accid = "";
    /**
     * accid and imtoken match UserIm's fields by name but are stored separately here.
     */
    public String imtoken = "";
    /*
    聚显流量相关参数
     */
    public boolean isOPenUdiaoCamera;

    public boolean showAd = true;  /// 是否显示广告

    /**
     * Like every setter here, this stores the argument unchecked, so passing null replaces the ""
     * default, and later readers then get null.
     */
    public void setIncome(String income) {
        this.income = income;
    }

    public String getIncome() {
        return income;
    }

    public void setFishingcount(String fishingcount) {
        this.fishingcount = fishingcount;
    }

    /**
     * Returns the stored text unchanged; it is "" when it was never set.
     */
    public String getFishingcount() {
        return fishingcount;

    }

    /**
     * The is/set pair makes the bean property name OPenUdiaoCamera. Because its first two letters
     * are capitals, that name is not lower-cased, so tools that map by accessor names see it
     * rather than the field name.
     */
    public boolean isOPenUdiaoCamera() {
        return isOPenUdiaoCamera;
    }

    public void setOPenUdiaoCamera(boolean OPenUdiaoCamera) {
        isOPenUdiaoCamera = OPenUdiaoCamera;
    }

    public String getImtoken() {
        return imtoken;
    }

    public void setImtoken(String imtoken) {
        this.imtoken = imtoken;
    }

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public String getRandomcode() {
        return randomcode;
    }

    public void setRandomcode(String randomcode) {
        this.randomcode = randomcode;
    }

    /**
     * rank and rankval are both kept as raw text, and neither is parsed or checked here.
     */
    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getRankval() {
        return rankval;
    }

    public void setRankval(String rankval) {
        this.rankval = rankval;
    }

    public String getNewcityname() {
        return newcityname;
    }

    public void setNewcityname(String newcityname) {
        this.newcityname = newcityname;
    }

    public String getNewprovincename() {
        return newprovincename;
    }

    public void setNewprovincename(String newprovincename) {
        this.newprovincename = newprovincename;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    /**
     * Reads this class's token, not the one on UserInfoData.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getWealthout() {
        return wealthout;
    }

    public void setWealthout(String wealthout) {
        this.wealthout = wealthout;
    }

    public String getWealthin() {
        return wealthin;
    }

    public void setWealthin(String wealthin) {
        this.wealthin = wealthin;
    }

    public String getWealth() {
        return wealth;
    }

    public void setWealth(String wealth) {
        this.wealth = wealth;
    }

    public String getMoneyfill() {
        return moneyfill;
    }

    public void setMoneyfill(String moneyfill) {
        this.moneyfill = moneyfill;
    }

    public String getMoneyearn() {
        return moneyearn;
    }

    public void setMoneyearn(String moneyearn) {
        this.moneyearn = moneyearn;
    }

    public String getInvite() {
        return invite;
    }

    public void setInvite(String invite) {
        this.invite = invite;
    }

    public String getCollect() {
        return collect;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public String getFishing() {
        return fishing;
    }

    public void setFishing(String fishing) {
        this.fishing = fishing;
    }

    public String getFollow() {
        return follow;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    /**
     * Returns the score as received; it can be "", so parse it with care before comparing.
     */
    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    /**
     * deal is returned as text, with "" meaning it was not filled.
     */
    public String getDeal() {
        return deal;
    }

    public void setDeal(String deal) {
        this.deal = deal;
    }
}
