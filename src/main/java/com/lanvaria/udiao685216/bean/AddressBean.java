/*
 * Holds a three-level region tree for a picker view. Each AddressBean names a top-level entry and
 * lists its CityBean children, and each CityBean lists its area names as plain strings.
 */
package com.lanvaria.udiao685216.bean;

import java.util.List;

import com.contrarywind.interfaces.IPickerViewData;

public class AddressBean implements IPickerViewData {

    public String name;
    public List<CityBean> city;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    /**
     * The picker shows the entry's name as its label.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCityList(List<CityBean> cityList) {
        this.city = cityList;
    }

    /**
     * 市二级数据类
     */
    public static class CityBean {

        public String name;
        /**
         * The third level of the tree, held as bare strings.
         */
        public List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
