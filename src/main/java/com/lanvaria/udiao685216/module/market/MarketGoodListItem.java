/*
 * Describes one product in a product list: id, cover, photo, name and three prices as strings,
 * serializable so an item can be handed on as a whole.
 */
package com.lanvaria.udiao685216.module.market;

import java.io.Serializable;

public class MarketGoodListItem implements Serializable {
    /**
     * id
     */
    public String id;

    /**
     * 封面图
     */
    public String cover;

    /**
     * Getters and setters are plain passthroughs with no formatting or defaults, and every field
     * starts null.
     */
    public String getCover() {
        return cover;
    }

    public String getGoods_photo() {
        return goods_photo;
    }

    public String getId() {
        return id;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setGoods_photo(String goods_photo) {
        this.goods_photo = goods_photo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * 图片
     */
    public String goods_photo;

    /**
     * 商品名称
     */
    public String name;

    /**
     * 原产品价格
     */
    public String market_price;

    /**
     * 现价
     */
    public String price;

    /**
     * Member price, kept as text like the other two prices; nothing here chooses between them.
     */
    public String getVip_price() {
        return vip_price;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    public String vip_price;

}
