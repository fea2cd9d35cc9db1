/*
 * Carries one weather city as the server sends it: an id plus the province, city and county it
 * names. The values sit in public fields, and the getters and setters read and write those fields
 * directly, with nothing checked or derived.
 */
package com.lanvaria.udiao685216.module.weatherusercity;

import com.lanvaria.udiao685216.module.BaseModel;

/**
 * A weather city.
 */
public class CityContent extends BaseModel {

    public String cityid;
    public String province;
    public String city;
    public String county;

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }
}
