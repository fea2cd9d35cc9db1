/*
 * Describes one product line as a serializable bean: SKU and SPU ids, name, cover image, specs,
 * quantity, unit and discount prices as strings, and a cart state flag. MarketMyCart.Data extends
 * it, so changes to these fields or accessors reach cart items too.
 */
package com.lanvaria.udiao685216.module.market;

import java.io.Serializable;

public class Goods implements Serializable{
    public String sku_id;//商品sku ID
    public String name;//商品名称
    public String photo;//图片封面
    /**
     * Quantity starts at 1, so a newly built item counts as one unit before any setter runs.
     */
    public int num=1;//商品数量
    public String specs;//规格
    /**
     * Prices are kept as strings, so any arithmetic on them needs parsing first.
     */
    public String price;//单价
    public String discount_price;
    /**
     * MarketMyCart.Data declares its own spu_id and overrides the accessors, so on a cart item
     * this field is not the one the getter reads.
     */
    public String spu_id;
    public int state;//购物车 1 可用 0 失效


    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPrice() {
        return price;
    }

    public String getSku_id() {
        return sku_id;
    }

    public String getSpecs() {
        return specs;
    }

    public String getSpu_id() {
        return spu_id;
    }

    public int getState() {
        return state;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public void setSpu_id(String spu_id) {
        this.spu_id = spu_id;
    }

    public void setState(int state) {
        this.state = state;
    }
}
