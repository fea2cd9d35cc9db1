/*
 * Holds the current market filter and sort selection in one shared, lazily created instance, so
 * separate screens read and write the same codes.
 */
package com.lanvaria.udiao685216.widget;

public class MarketFilterClick {

    public static MarketFilterClick instance;
    /**
     * Filter and sort codes are strings, and both start at their "0" NONE constants.
     */
    public String filterType = TYPE_NONE;
    public String sortType = SORT_NONE;

    public String selectedKey;

    public static final String TYPE_ONE = "1";
    public static final String TYPE_TWO = "2";
    public static final String TYPE_THREE = "3";
    public static final String TYPE_FOUR = "4";
    public static final String TYPE_NONE = "0";

    public static final String SORT_ONE = "1";
    public static final String SORT_NONE = "0";

    public static MarketFilterClick getInstance() {

        // Created on the first call and returned unchanged on every later call.
        if (instance == null) {
            instance = new MarketFilterClick();
        }

        return instance;
    }

    public String getFilterType() {
        return filterType;
    }

    public String getSortType() {
        return sortType;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }
}
