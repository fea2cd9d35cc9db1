/*
 * Holds one delivery address: id, recipient name and phone, province, city, area and street
 * address, plus an int named initial. It is Serializable and has only String and int fields, so
 * the whole object can pass through Java serialization.
 */
package com.lanvaria.udiao685216.module.market;

import java.io.Serializable;

/**
 * A delivery address.
 */
public class MarketAddressInfo implements Serializable {

    /**
     * Text id. It is null until set, so a fresh address has no id.
     */
    public String id;
    public String name;
    public String phone;
    public String province;
    public String city;
    public String area;
    public String address;
    /**
     * A primitive, so an address that was never given a value reads 0, not null.
     */
    public int initial;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getInitial() {
        return initial;
    }

    public void setInitial(int initial) {
        this.initial = initial;
    }
}
