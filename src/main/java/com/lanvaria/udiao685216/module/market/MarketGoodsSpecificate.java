/*
 * Carries the SKU choices of one product as a list of Data entries, each with id, name, stock,
 * photo and three prices, plus a flag marking the product as a discount item. Data also keeps a
 * selected flag beside the response fields, so one list carries both the options and which one is
 * marked.
 */
package com.lanvaria.udiao685216.module.market;

import java.io.Serializable;
import java.util.ArrayList;

public class MarketGoodsSpecificate extends BaseMarketModule {
    public ArrayList<Data> data;
    /**
     *是否是特价商品
     */
    public boolean isDiscountGoods = false;

    /**
     * The getter shares the field's name and the setter is setDiscountGoods, so by bean naming the
     * property is discountGoods rather than isDiscountGoods.
     */
    public boolean isDiscountGoods() {
        return isDiscountGoods;
    }

    public void setDiscountGoods(boolean discountGoods) {
        isDiscountGoods = discountGoods;
    }

    public ArrayList<Data> getData() {
        return data;
    }


    public void setData(ArrayList<Data> data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        public String sku_id;
        public String name;
        /**
         * Stock is a long, and a 0 here comes both from an explicit zero and from a missing value.
         */
        public long stock;

        public String getCommon_price() {
            return common_price;
        }

        public void setCommon_price(String common_price) {
            this.common_price = common_price;
        }

        public String common_price;

        public String getVip_price() {
            return vip_price;
        }

        public void setVip_price(String vip_price) {
            this.vip_price = vip_price;
        }

        public String vip_price;

        /**
         * isSelected starts false, as it has no initializer.
         */
        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public boolean isSelected;



        public String photo;
        public String price;

        public String getSku_id() {
            return sku_id;
        }

        public String getName() {
            return name;
        }

        public long getStock() {
            return stock;
        }

        public String getPrice() {
            return price;
        }

        public String getPhoto() {
            return photo;
        }

        public void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStock(long stock) {
            this.stock = stock;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }
    }
}
