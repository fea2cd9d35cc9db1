/*
 * Models a shipment-tracking record: courier and express-company details as strings, a list of
 * city names, and a list of ResultList entries, each pairing a time and a status text with a list
 * of strings. Every field is public and has a plain getter and setter. None of them checks values,
 * and the getters return the stored references themselves.
 */
package com.lanvaria.udiao685216.bean;

import java.util.List;


public class Result {


    public String courier;
    public String courierPhone;
    /**
     * Times are stored as unparsed strings, so ordering or comparing them means parsing them
     * first.
     */
    public String updateTime;
    public String takeTime;
    public String number;
    public String type;
    public String logo;
    public String expName;
    public String expSite;
    public String expPhone;
    /**
     * Both flags are kept as raw strings; the class does not interpret them.
     */
    public String issign;
    public String deliverystatus;
    /**
     * Both lists are null until set; setCitys and setList store the caller's list reference, so
     * later changes to that list show through getCitys and getList.
     */
    public List<String> citys;
    public List<ResultList> list;

    public String getCourier() {
        return courier;
    }

    public void setCourier(String courier) {
        this.courier = courier;
    }

    public String getCourierPhone() {
        return courierPhone;
    }

    public void setCourierPhone(String courierPhone) {
        this.courierPhone = courierPhone;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getTakeTime() {
        return takeTime;
    }

    public void setTakeTime(String takeTime) {
        this.takeTime = takeTime;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getExpName() {
        return expName;
    }

    public void setExpName(String expName) {
        this.expName = expName;
    }

    public String getExpSite() {
        return expSite;
    }

    public void setExpSite(String expSite) {
        this.expSite = expSite;
    }

    public String getExpPhone() {
        return expPhone;
    }

    public void setExpPhone(String expPhone) {
        this.expPhone = expPhone;
    }

    public String getIssign() {
        return issign;
    }

    public void setIssign(String issign) {
        this.issign = issign;
    }

    public String getDeliverystatus() {
        return deliverystatus;
    }

    public void setDeliverystatus(String deliverystatus) {
        this.deliverystatus = deliverystatus;
    }

    public List<String> getCitys() {
        return citys;
    }

    public void setCitys(List<String> citys) {
        this.citys = citys;
    }

    public List<ResultList> getList() {
        return list;
    }

    public void setList(List<ResultList> list) {
        this.list = list;
    }

    /**
     * One tracking step: a time string, a status string, and a list named cityLoeLae whose
     * contents the class leaves as raw strings.
     */
    public static class ResultList{

        public String time;
        public String status;
        /**
         * Null until setCityLoeLae runs; the getter hands back the stored reference itself.
         */
        public List<String> cityLoeLae;

        public List<String> getCityLoeLae() {
            return cityLoeLae;
        }

        public void setCityLoeLae(List<String> cityLoeLae) {
            this.cityLoeLae = cityLoeLae;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
