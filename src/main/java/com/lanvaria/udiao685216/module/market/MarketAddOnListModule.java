/*
 * Carries an add-on product response: a list of cart-style items, a list of category id/name pairs
 * and an order price as text. The items reuse MarketMyCart.Data, so they carry the same fields as
 * cart entries.
 */
package com.lanvaria.udiao685216.module.market;

import java.util.ArrayList;

public class MarketAddOnListModule extends BaseMarketModule {

    public ArrayList<MarketMyCart.Data> data;
    public ArrayList<Classify> classify;
    public String order_price;

    public ArrayList<Classify> getClassify() {
        return classify;
    }

    public ArrayList<MarketMyCart.Data> getData() {
        return data;
    }

    public String getOrder_price() {
        return order_price;
    }

    public void setClassify(ArrayList<Classify> classify) {
        this.classify = classify;
    }

    public void setData(ArrayList<MarketMyCart.Data> data) {
        this.data = data;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    /**
     * A category entry holding a string id and name, as listed in classify.
     */
    public static class Classify {
        public String id;
        public String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
