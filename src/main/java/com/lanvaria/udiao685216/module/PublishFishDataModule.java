/*
 * Carries a catch through the publish or edit forms: a status code and message around one
 * DataBean, whose texts start as empty strings and whose picture lists start empty. Because data
 * and all its members are created up front, a form can read or append before anything is loaded.
 * The setters replace whole fields, so passing null to one brings back a null that the defaults
 * otherwise keep away.
 */
package com.lanvaria.udiao685216.module;

import java.util.ArrayList;

/**
 * A catch being published or edited. A new one starts with empty texts and lists, as the forms
 * fill and read them.
 */
public class PublishFishDataModule extends BaseModel {

    public int code;
    public String message;
    /**
     * Created eagerly, so getData() on a fresh object is not null; only setData(null) makes it so.
     */
    public DataBean data = new DataBean();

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean extends BaseModel {
        /**
         * Every text field defaults to "" rather than null, so a field the user never touched is
         * sent or shown as empty text. A check for "not filled" must test for emptiness, not for
         * null.
         */
        public String fish_id = "";
        public String uniqueid = "";
        /**
         * isedit and isnovip are flags kept as text; nothing here gives them a value beyond the
         * empty default.
         */
        public String isedit = "";
        public String isnovip = "";
        public String describe = "";
        public String cost = "";
        public String grow = "";
        public String costprice = "";
        /**
         * costAndGrow and priceCustom are separate text fields from cost, grow and costprice. This
         * class computes none of them from the others, so whoever fills them must keep them in
         * step.
         */
        public String costAndGrow = "";
        public String priceCustom = "";
        public String myloaction = "";
        public String fishingaddress = "";
        public String fishingmode = "";
        public String waters = "";
        public String videourl = "";
        public String hideVideoUrl = "";
        public String locationImageId = "";
        /**
         * picture and hidepicture hold FishingImageModule entries and start empty. The getters
         * return the live lists, so adding to what getPicture() returns changes this object
         * directly.
         */
        public ArrayList<FishingImageModule> picture = new ArrayList<>();
        public ArrayList<FishingImageModule> hidepicture = new ArrayList<>();
        /**
         * delpicture holds plain strings rather than image objects and is kept apart from the two
         * picture lists; it also starts empty.
         */
        public ArrayList<String> delpicture = new ArrayList<>();

        public String getFish_id() {
            return fish_id;
        }

        public void setFish_id(String fish_id) {
            this.fish_id = fish_id;
        }

        public String getUniqueid() {
            return uniqueid;
        }

        public void setUniqueid(String uniqueid) {
            this.uniqueid = uniqueid;
        }

        public String getIsedit() {
            return isedit;
        }

        public void setIsedit(String isedit) {
            this.isedit = isedit;
        }

        public String getIsnovip() {
            return isnovip;
        }

        public void setIsnovip(String isnovip) {
            this.isnovip = isnovip;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public String getGrow() {
            return grow;
        }

        public void setGrow(String grow) {
            this.grow = grow;
        }

        public String getCostprice() {
            return costprice;
        }

        public void setCostprice(String costprice) {
            this.costprice = costprice;
        }

        public String getCostAndGrow() {
            return costAndGrow;
        }

        public void setCostAndGrow(String costAndGrow) {
            this.costAndGrow = costAndGrow;
        }

        public String getPriceCustom() {
            return priceCustom;
        }

        public void setPriceCustom(String priceCustom) {
            this.priceCustom = priceCustom;
        }

        public String getMyloaction() {
            return myloaction;
        }

        public void setMyloaction(String myloaction) {
            this.myloaction = myloaction;
        }

        public String getFishingaddress() {
            return fishingaddress;
        }

        public void setFishingaddress(String fishingaddress) {
            this.fishingaddress = fishingaddress;
        }

        public String getFishingmode() {
            return fishingmode;
        }

        public void setFishingmode(String fishingmode) {
            this.fishingmode = fishingmode;
        }

        public String getWaters() {
            return waters;
        }

        public void setWaters(String waters) {
            this.waters = waters;
        }

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        public String getHideVideoUrl() {
            return hideVideoUrl;
        }

        public void setHideVideoUrl(String hideVideoUrl) {
            this.hideVideoUrl = hideVideoUrl;
        }

        public String getLocationImageId() {
            return locationImageId;
        }

        public void setLocationImageId(String locationImageId) {
            this.locationImageId = locationImageId;
        }

        public ArrayList<FishingImageModule> getPicture() {
            return picture;
        }

        /**
         * Replaces the list reference outright: the old list is not merged or copied, and a null
         * argument is stored as it is.
         */
        public void setPicture(ArrayList<FishingImageModule> picture) {
            this.picture = picture;
        }

        public ArrayList<FishingImageModule> getHidepicture() {
            return hidepicture;
        }

        public void setHidepicture(ArrayList<FishingImageModule> hidepicture) {
            this.hidepicture = hidepicture;
        }

        public ArrayList<String> getDelpicture() {
            return delpicture;
        }

        public void setDelpicture(ArrayList<String> delpicture) {
            this.delpicture = delpicture;
        }
    }
}
