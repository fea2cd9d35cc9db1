/*
 * A mutable holder for one fishing spot's details: text fields, a numeric spot type, farm, cost
 * and free flags, and a province, city and area. All values go through plain getters and setters
 * with no checks.
 */
package com.lanvaria.udiao685216.bean;

public class FishingSpotBean { // 钓场的描述类
        public String title;
        public String address;
        public String introduce;
        public String phone;
        public String gps;
        /**
         * Starts at 0, the same number FishingSpotListparam uses for SPOT_TYPE_RIVER.
         */
        public int fishingSpotType = 0;
        public boolean isFarm = false;
        /**
         * Cost is held as text and starts as an empty string, not null.
         */
        public String Cost = "";
        /**
         * Starts true, while isFarm and isSelectFree start false.
         */
        public boolean isDayCost = true;
        public boolean isSelectFree = false;
        /**
         * The three region fields start empty rather than null, unlike title, address, introduce,
         * phone and gps, which stay null until set.
         */
        public String province = "";
        public String city = "";
        public String area = "";

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public String getCost() {
        return Cost;
    }

    public int getFishingSpotType() {
        return fishingSpotType;
    }

    public String getGps() {
        return gps;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDayCost() {
        return isDayCost;
    }

    public boolean isFarm() {
        return isFarm;
    }
    public boolean isSelectFree() {
        return isSelectFree;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Writes the capitalised Cost field, which getCost reads back.
     */
    public void setCost(String cost) {
        Cost = cost;
    }

    public void setFarm(boolean farm) {
        isFarm = farm;
    }

    public void setFishingSpotType(int fishingSpotType) {
        this.fishingSpotType = fishingSpotType;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProvince(String province) {
        this.province = province;
    }
    public void setSelectFree(boolean selectFree) {
        isSelectFree = selectFree;
    }
    /**
     * The setter for isDayCost is named setisDayCost, not setDayCost, so callers must use this
     * exact name.
     */
    public void setisDayCost(boolean flag) {
        this.isDayCost = flag;
    }
    public void setTitle(String title) {
        this.title = title;
    }
}
