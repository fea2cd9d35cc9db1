/*
 * Holds one profile reply as plain fields: a status code and message, a nested user record, a list
 * of photo strings and two loose string values. Nothing is initialised, so any part the reply
 * leaves out stays null, or 0 for code. Every field is public and also has a getter and setter
 * over the same storage, so a change made through either route is seen by the other.
 */
package com.lanvaria.udiao685216.module;

import java.util.ArrayList;

/**
 * A user's profile page: the user, the photo wall and the activity counter.
 */
public class PersonModule extends BaseModel {

    /**
     * Being a primitive int, a missing status reads as 0 rather than null, so 0 cannot be told
     * apart from an absent value.
     */
    public int code;
    public String message;
    /**
     * Null until set; getUserinfo() returns this same reference, so edits made through it change
     * this object.
     */
    public UserinfoBean userinfo;
    /**
     * Photo entries are raw strings in reply order; the getter and setter hand the list over by
     * reference and never copy it.
     */
    public ArrayList<String> userphoto;
    /**
     * Kept as a string rather than a boolean, so callers compare its text; nothing here parses it.
     */
    public String is_activity;
    /**
     * Also text: any arithmetic on it needs parsing by the caller, which must cope with null or
     * non-numeric values.
     */
    public String residue;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserinfoBean userinfo) {
        this.userinfo = userinfo;
    }

    public ArrayList<String> getUserphoto() {
        return userphoto;
    }

    public void setUserphoto(ArrayList<String> userphoto) {
        this.userphoto = userphoto;
    }

    public String getIs_activity() {
        return is_activity;
    }

    public void setIs_activity(String is_activity) {
        this.is_activity = is_activity;
    }

    public String getResidue() {
        return residue;
    }

    public void setResidue(String residue) {
        this.residue = residue;
    }

    /**
     * Static nested record, so it can be built on its own without a PersonModule. All of its
     * counters (fans, follow, fishingcount, income and the rest) are strings, so a null or a value
     * that does not parse as a number reaches the caller unchanged.
     */
    public static class UserinfoBean extends BaseModel {
        public String userid;
        public String usernick;
        /**
         * userface and back are plain strings; nothing checks their form.
         */
        public String userface;
        public String back;
        public String city;
        public String sex;
        public String birthday;
        public String signature;
        /**
         * Birthday is stored as whatever text the reply carried, with no date parsing or
         * validation.
         */
        public String fans;
        public String follow;
        public String fishingcount;
        public String income;
        public String invite;
        public String deal;
        public String rankval;
        /**
         * is_follow is text as well; its meaning comes only from how callers compare it.
         */
        public String is_follow;
        public String fish;
        public String problem;
        public String skill;
        public String news;
        public String teaching;
        public String video;
        public String svideo;

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getUsernick() {
            return usernick;
        }

        public void setUsernick(String usernick) {
            this.usernick = usernick;
        }

        public String getUserface() {
            return userface;
        }

        public void setUserface(String userface) {
            this.userface = userface;
        }

        public String getBack() {
            return back;
        }

        public void setBack(String back) {
            this.back = back;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getFans() {
            return fans;
        }

        public void setFans(String fans) {
            this.fans = fans;
        }

        public String getFollow() {
            return follow;
        }

        public void setFollow(String follow) {
            this.follow = follow;
        }

        public String getFishingcount() {
            return fishingcount;
        }

        public void setFishingcount(String fishingcount) {
            this.fishingcount = fishingcount;
        }

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public String getInvite() {
            return invite;
        }

        public void setInvite(String invite) {
            this.invite = invite;
        }

        public String getDeal() {
            return deal;
        }

        public void setDeal(String deal) {
            this.deal = deal;
        }

        public String getRankval() {
            return rankval;
        }

        public void setRankval(String rankval) {
            this.rankval = rankval;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }

        public String getFish() {
            return fish;
        }

        public void setFish(String fish) {
            this.fish = fish;
        }

        public String getProblem() {
            return problem;
        }

        public void setProblem(String problem) {
            this.problem = problem;
        }

        public String getSkill() {
            return skill;
        }

        public void setSkill(String skill) {
            this.skill = skill;
        }

        public String getNews() {
            return news;
        }

        public void setNews(String news) {
            this.news = news;
        }

        public String getTeaching() {
            return teaching;
        }

        public void setTeaching(String teaching) {
            this.teaching = teaching;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getSvideo() {
            return svideo;
        }

        public void setSvideo(String svideo) {
            this.svideo = svideo;
        }
    }
}
