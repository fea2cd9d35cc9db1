/*
 * Stores one system notification as a Realm object, so entries taken from a SysNotification list
 * can be saved locally and queried. Every field is a String, including numeric-looking ones such
 * as look, time and type. The getters and setters pass values through with no conversion or
 * checking.
 */
package com.lanvaria.udiao685216.module.sysnotification;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class SysNotificationContent extends RealmObject {

    /**
     * message_id : 347435
     * discuss :
     * userid : 3355
     * look : 0
     * message : 打赏一条评论
     * time : 1480666848
     */
    public String classify;
    public String comment_id;
    /**
     * Realm keys stored notifications by message_id, so each id maps to one row:
     * copyToRealmOrUpdate replaces an existing row with the same id, while a plain copyToRealm of
     * a duplicate id throws.
     */
    @PrimaryKey
    public String message_id;
    public String discuss;
    public String userid;
    /**
     * A text flag, so compare it with string values rather than ints.
     */
    public String look;
    public String message;
    public String time;
    public String push;//0:点击(跳转) 1：不跳转(null)
    public String params;
    /**
     * The codes arrive as strings, so compare them with "1" to "6" using equals, not ==.
     */
    public String type; // 1：通知 2：点赞 3：回复4:审核状态 5:送礼品6.打赏
    public String subtime;// 1点赞时返回改字段
    public String trade_num;

    /**
     * message_id has no accessor pair, so it is read and written only through the public field.
     */
    public String getClassify() {
        return classify;
    }

    public String getComment_id() {
        return comment_id;
    }

    public String getDiscuss() {
        return discuss;
    }

    public String getLook() {
        return look;
    }

    public String getMessage() {
        return message;
    }

    public String getParams() {
        return params;
    }

    public String getPush() {
        return push;
    }

    public String getSubtime() {
        return subtime;
    }

    public String getTime() {
        return time;
    }

    public String getTrade_num() {
        return trade_num;
    }

    public String getType() {
        return type;
    }

    public String getUserid() {
        return userid;
    }

    /**
     * Setters store the argument as given, including null.
     */
    public void setClassify(String classify) {
        this.classify = classify;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public void setDiscuss(String discuss) {
        this.discuss = discuss;
    }

    public void setLook(String look) {
        this.look = look;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setPush(String push) {
        this.push = push;
    }

    public void setSubtime(String subtime) {
        this.subtime = subtime;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTrade_num(String trade_num) {
        this.trade_num = trade_num;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
