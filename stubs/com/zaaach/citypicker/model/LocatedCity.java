/*
 * Stand-in for CityPicker's LocatedCity (com.zaaach:citypicker, not served; the app used a fork): the city the device was located in.
 */
package com.zaaach.citypicker.model;

public class LocatedCity extends City {

    public LocatedCity(String name, String province, String code, String provinceId) {
        super(name, province, "定位城市", code, provinceId);
    }
}
