/*
 * Stand-in for CityPicker's HistoryCity (com.zaaach:citypicker, not served; the app used a fork): a city the user picked before (the fork's history list; no stock class).
 */
package com.zaaach.citypicker.model;

public class HistoryCity extends City {

    public HistoryCity(String name, String province, String code, String provinceId) {
        super(name, province, "历史访问", code, provinceId);
    }
}
