/*
 * Holds the filter and sort choices for a fishing spot list in one lazily created shared instance:
 * a distance range string, a sort type, a list of spot type codes and a pay type, each coded by
 * the constants below. init restores the range and sort defaults, then clears the filters through
 * resetFilter.
 */
package com.lanvaria.udiao685216.bean;

import java.util.ArrayList;

public class FishingSpotListparam {
    public String range = RANGE_ALL; // 距离范围
    public int sortType = SORTTYPE_NEWEST;// 排序
    public ArrayList<Integer> spotType = new ArrayList<Integer>(); // 钓场分类
    /**
     * -1 matches no PAY_TYPE constant, and it is the value resetFilter restores.
     */
    public int payType = -1;// 付费
    public static final String  RANGE_ALL="0";
    public static final String  SELECT_RANGE10="10";
    public static final String  SELECT_RANGE20="20";
    public static final int  SORTTYPE_NEAREST=1;
    public static final int  SORTTYPE_NEWEST=2;
    public static final int  SORTTYPE_MOSTCOMMENT=3;
    public static final int  SPOT_TYPE_RIVER=0;
    public static final int  SPOT_TYPE_LAKE=1;
    public static final int  SPOT_TYPE_FISHPOND=2;
    public static final int  SPOT_TYPE_FARM=3;
    public static final int  PAY_TYPE_FREE=0;
    public static final int  PAY_TYPE_DAY=1;
    public static final int  PAY_TYPE_WEIGHT=2;
    public static FishingSpotListparam  fishingSpotListparam=null;
    /**
     * Creates the instance on the first call and returns the same one afterwards, unless the
     * public field is replaced.
     */
    public  static FishingSpotListparam getFishSpotListParamInstance(){
        if(fishingSpotListparam==null){
            fishingSpotListparam=new FishingSpotListparam();
        }
        return fishingSpotListparam;
    }
    public int getPayType() {
        return payType;
    }
    public String getRange() {
        return range;
    }
    public int getSortType() {
        return sortType;
    }
    public ArrayList<Integer> getSpotType() {
        return spotType;
    }
    public void init(){
        range=RANGE_ALL;
        sortType=SORTTYPE_NEWEST;
        resetFilter();
    }
    public void resetFilter(){
        payType=-1;
        // Assigns a new list instead of clearing the old one, so a list obtained earlier from
        // getSpotType keeps its entries.
        spotType= new ArrayList<Integer>();
    }
    public void setPayType(int payType) {
        this.payType = payType;
    }
    public void setRange(String range) {
        this.range = range;
    }
    public void setSortType(int sortType) {
        this.sortType = sortType;
    }
    /**
     * Keeps the caller's list itself, so later changes to that list change the filter.
     */
    public void setSpotType(ArrayList<Integer> spotType) {
        this.spotType = spotType;
    }

}
