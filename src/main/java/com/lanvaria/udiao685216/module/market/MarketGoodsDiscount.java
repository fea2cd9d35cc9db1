/*
 * Holds a product's special-price details: the discount price and its start and end times, all as
 * strings.
 */
package com.lanvaria.udiao685216.module.market;

import java.io.Serializable;

public class MarketGoodsDiscount implements Serializable {

    public String discount_price;
    /**
     * Times are strings here, whereas MarketGoodsInfo.Data and the discount list items keep them
     * as longs, so comparing them needs a conversion.
     */
    public String startime;
    public String endtime;

    public String getDiscount_price() {
        return discount_price;
    }

    public String getStartime() {
        return startime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public void setStartime(String startime) {
        this.startime = startime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }


}
