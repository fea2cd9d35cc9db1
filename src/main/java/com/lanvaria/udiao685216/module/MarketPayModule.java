/*
 * Shares one payment context through a static field holding orderBean, the isPayByWechart flag and
 * payObject. getMarketPayModuleInstance creates it on first use and returns the same instance
 * until clear drops it.
 */
package com.lanvaria.udiao685216.module;

import com.lanvaria.udiao685216.bean.OrderBean;

public class MarketPayModule {
    public static MarketPayModule marketPayModule;
    public OrderBean orderBean;
    public boolean isPayByWechart;
    public String payObject;


    public static MarketPayModule getMarketPayModuleInstance() {
        if (marketPayModule == null) {
            marketPayModule = new MarketPayModule();
        }
        return marketPayModule;
    }


    /**
     * clear only nulls the static reference, so the next getMarketPayModuleInstance starts a fresh
     * instance with empty fields, while a caller still holding the old instance keeps its values.
     */
    public void clear() {
        marketPayModule = null;
    }


    public MarketPayModule() {
    }

    public OrderBean getOrderBean() {
        return orderBean;
    }

    public String getPayObject() {
        return payObject;
    }

    public boolean isPayByWechart() {
        return isPayByWechart;
    }

    public void setOrderBean(OrderBean orderBean) {
        this.orderBean = orderBean;
    }

    public void setPayByWechart(boolean payByWechart) {
        isPayByWechart = payByWechart;
    }

    public void setPayObject(String payObject) {
        this.payObject = payObject;
    }
}
