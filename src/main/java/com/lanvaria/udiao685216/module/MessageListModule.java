/*
 * Holds a message-list reply: an int code, message text and a list of DataBean entries, plus int
 * constants for values a DataBean's type may take. Each DataBean implements MultiItemEntity and
 * returns its type from getItemType. A multi-item adapter from that library can therefore pick a
 * layout per entry by comparing against these constants. Most entry fields are kept as Strings,
 * including times and counters.
 */
package com.lanvaria.udiao685216.module;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MessageListModule {

    /**
     * The constants are all distinct, so each names one item type; a type value with no constant
     * here, such as 13, still passes through getItemType unchanged.
     */
    public static final int FISH_SMALL_VIDEO = 37;//关注用户发布了小视频
    public static final int KNOW_CHAT = 36;
    public static final int FIND_OPP = 35;//发现商机
    public static final int FIND_GOOD = 34;//发现好物
    public static final int ANSWER_YOUR_QUESTION = 33;//有人回答了你的提问
    public static final int TEACH_EVA = 32;
    public static final int FIND_COMMENT = 31;//有人评论了你的发现
    public static final int FIND_COMMNET_REPLY = 30;//发现的评论回复
    public static final int LIVING_CHARGE = 27;
    public static final int VIDEO_WAS_BOUIGHE = 26;//你发布的 xxx 已被用户xxxx购买
    public static final int BUY_VIDEO = 25;//购买了你的著作
    public static final int VIDEO_DELETE = 23;//上传的视频被删除
    public static final int GOOD = 22;//你发表的已经被评为精选
    public static final int VIDEO_PASS = 20;//上传的视频审核通过
    public static final int FOLLOWED_USER_PUBLISH_FISHING = 16;//关注用户发布了钓鱼
    public static final int FISHING_EVALUATE_SOMEBODY = 15;//钓鱼评论
    public static final int FISHING_EVALUATE = 12;
    public static final int FISHING_DELETE = 11;
    public static final int FISHING_NOT_PASS = 10;
    public static final int FISHING_STARTED = 9;
    public static final int GIVE_AS_A_PRESENT = 8;
    public static final int FISHING_TRADE = 7;
    public static final int FISHING_FRIEMND_FOLLOW = 6;
    public static final int RELPY_COMMENT = 5;
    public static final int FISHING_DIAO_ZAN = 4;
    public static final int DIAO_BI_COME_IN = 3;
    public static final int QUN_FA_KOU_DIAO_BI = 1;
    public static final int TI_XIAN_TONG_GUO = 2;


    /**
     * code : 1
     * message : success!
     */

    public int code;
    public String message;
    /**
     * data is null until set, and getData returns the list itself, not a copy.
     */
    public List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * DataBean holds one message entry; its public fields are the storage, and its getters and
     * setters only read and write them.
     */
    public static class DataBean implements MultiItemEntity {
        /**
         * comment_id : 0
         * color : 5E94EE
         * discuss : 0
         * isinvite : 0
         * look :
         * message :
         * message_id : 9
         * pagename : ClubPage
         * params : {"id":"..."}
         * push :
         * subtime : 1566980960
         * time : 1566980960
         * title : 你的关注有新钓圈发布啦～
         * trade_num : 0
         * type : 5
         * isSmallVideo
         */

        public String comment_id;
        public String color;
        public String discuss;
        public String isinvite;
        public String look;
        public String message;
        public String message_id;
        public String pagename;
        /**
         * params is held as a String, not a typed object, so any id inside it is read by parsing
         * the text.
         */
        public String params;
        public String push;
        /**
         * subtime and time are both Strings, so numeric sorting needs parsing first; compared as
         * text, "9" sorts after "10".
         */
        public String subtime;
        public String time;
        public String title;
        public String trade_num;
        /**
         * type is a primitive int, so an entry whose type is never set reads 0, which matches none
         * of the constants above.
         */
        public int type;
        public String userid;
        public String userface;
        /**
         * usersign is a primitive boolean and reads false when unset.
         */
        public boolean usersign;
        /**
         * classify is typed Object, so its runtime shape depends on what was assigned, and callers
         * must check its type before casting.
         */
        public Object classify;
        /**
         * isSmallVideo defaults to "0", so an entry that never sets it reads as not a small video,
         * per the field's own note; only a getter is provided.
         */
        public String isSmallVideo = "0";//是否是小视频 0不是 1是

        public String getIsSmallVideo() {
            return isSmallVideo;
        }

        public boolean isUsersign() {
            return usersign;
        }

        public void setUsersign(boolean usersign) {
            this.usersign = usersign;
        }

        public String getUserface() {
            return userface;
        }

        public void setUserface(String userface) {
            this.userface = userface;
        }

        public Object getClassify() {
            return classify;
        }

        public void setClassify(Object classify) {
            this.classify = classify;
        }

        public String getComment_id() {
            return comment_id;
        }

        public void setComment_id(String comment_id) {
            this.comment_id = comment_id;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getDiscuss() {
            return discuss;
        }

        public void setDiscuss(String discuss) {
            this.discuss = discuss;
        }

        public String getIsinvite() {
            return isinvite;
        }

        public void setIsinvite(String isinvite) {
            this.isinvite = isinvite;
        }

        public String getLook() {
            return look;
        }

        public void setLook(String look) {
            this.look = look;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getMessage_id() {
            return message_id;
        }

        public void setMessage_id(String message_id) {
            this.message_id = message_id;
        }

        public String getPagename() {
            return pagename;
        }

        public void setPagename(String pagename) {
            this.pagename = pagename;
        }

        public String getParams() {
            return params;
        }

        public void setParams(String params) {
            this.params = params;
        }

        public String getPush() {
            return push;
        }

        public void setPush(String push) {
            this.push = push;
        }

        public String getSubtime() {
            return subtime;
        }

        public void setSubtime(String subtime) {
            this.subtime = subtime;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTrade_num() {
            return trade_num;
        }

        public void setTrade_num(String trade_num) {
            this.trade_num = trade_num;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        /**
         * finish_photo has a getter but no setter, so it is filled only by direct field
         * assignment.
         */
        public String getFinish_photo() {
            return finish_photo;
        }

        public String finish_photo;//钓获图片

        /**
         * getItemType returns type unchanged, so an entry's layout follows exactly the type it
         * holds; for example, 5 resolves to RELPY_COMMENT.
         */
        @Override
        public int getItemType() {
            return type;
        }
    }
}
