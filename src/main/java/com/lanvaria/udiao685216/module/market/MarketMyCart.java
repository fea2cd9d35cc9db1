/*
 * Carries the shopping cart as a list of Data entries. Each entry is a Goods extended with
 * category, spec and cart ids, a selected int, stock, an int use and special-price details.
 */
package com.lanvaria.udiao685216.module.market;

import java.io.Serializable;
import java.util.ArrayList;

public class MarketMyCart extends BaseMarketModule {
    public ArrayList<Data> getData() {
        return data;
    }

    public void setData(ArrayList<Data> data) {
        this.data = data;
    }

    public ArrayList<Data> data;

    /**
     * Goods already implements Serializable, so listing it again changes nothing.
     */
    public static class Data extends Goods implements Serializable {

        public String category_id;
        public String spec_id;
        /**
         * This spu_id hides the Goods field of the same name, and the overridden getter and setter
         * below use this one. Code that reads spu_id directly through a Goods reference sees the
         * parent's field, which these setters never write.
         */
        public String spu_id;
        public String id;
        /**
         * selected, stock and use are ints that default to 0 when the response leaves them out.
         */
        public int selected;
        public int stock;
        public int use;

        public String getCategory_id() {
            return category_id;
        }

        public MarketGoodsDiscount getDiscount_info() {
            return discount_info;
        }

        public String getId() {
            return id;
        }

        public int getSelected() {
            return selected;
        }

        public String getSpec_id() {
            return spec_id;
        }

        @Override
        public String getSpu_id() {
            return spu_id;
        }

        public int getStock() {
            return stock;
        }

        public int getUse() {
            return use;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public void setDiscount_info(MarketGoodsDiscount discount_info) {
            this.discount_info = discount_info;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

        public void setSpec_id(String spec_id) {
            this.spec_id = spec_id;
        }

        @Override
        public void setSpu_id(String spu_id) {
            this.spu_id = spu_id;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public void setUse(int use) {
            this.use = use;
        }

        public MarketGoodsDiscount discount_info;

    }


}
