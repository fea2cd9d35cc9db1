/*
 * Stand-in for CityPicker's City (com.zaaach:citypicker, not served; the app used a fork): a city with its
 * province, pinyin (its index letter group), code and province id. Besides the library getters it has the
 * names the app calls: getCityName/getCityId/getProvinceName/getProvinceId.
 */
package com.zaaach.citypicker.model;

public class City {

    private final String name;
    private final String province;
    private final String pinyin;
    private final String code;
    private final String provinceId;

    /** An empty city, for the app's JSON reader (ResponseEntityToModule), which fills the fields itself. */
    public City() {
        this("", "", "", "");
    }

    public City(String name, String province, String pinyin, String code) {
        this(name, province, pinyin, code, "");
    }

    public City(String name, String province, String pinyin, String code, String provinceId) {
        this.name = name;
        this.province = province;
        this.pinyin = pinyin;
        this.code = code;
        this.provinceId = provinceId;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getCode() {
        return code;
    }

    public String getProvinceId() {
        return provinceId;
    }

    /** Index letter of the city list: the first letter of its pinyin, "#" when none. */
    public String getSection() {
        // Character.isLetter also accepts Chinese characters, so a pinyin such as "热门城市" gives the
        // section "热" here; stock CityPicker tests the first character against a-z and A-Z only.
        if (pinyin == null || pinyin.isEmpty() || !Character.isLetter(pinyin.charAt(0))) {
            return "#";
        }
        return pinyin.substring(0, 1).toUpperCase();
    }

    public String getCityName() {
        return name;
    }

    public String getCityId() {
        return code;
    }

    public String getProvinceName() {
        return province;
    }
}
