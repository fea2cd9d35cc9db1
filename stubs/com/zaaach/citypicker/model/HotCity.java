/*
 * Stand-in for CityPicker's HotCity (com.zaaach:citypicker, not served; the app used a fork): a city of the hot list.
 */
package com.zaaach.citypicker.model;

public class HotCity extends City {

    public HotCity(String name, String province, String code, String provinceId) {
        super(name, province, "热门城市", code, provinceId);
    }
}
