/*
 * Holds one product of a shop listing, with product and coupon data side by side, all as strings.
 * Each field starts as "", so a new instance reads as empty text rather than null, and numbers
 * such as prices, sales or coupon counts must be parsed before any arithmetic.
 */
package com.lanvaria.udiao685216.module.shoplist;

import com.lanvaria.udiao685216.module.BaseModel;

/**
 * coupon_start_time:优惠券开始时间
 * coupon_end_time:优惠券结束时间
 * coupon_click_url:二合一优惠券链接
 * coupon_info:优惠券满减信息
 * volume:30天销量
 * title:商品名称
 * item_url:商品链接
 * num_iid:商品数字id
 * coupon_total_count:优惠券总数量
 * zk_final_price:商品一口价
 * pict_url:商品主图
 * reserve_price:商品一口价
 */

public class ShopListContent extends BaseModel {
    public String coupon_start_time = "";
    public String coupon_end_time = "";
    public String coupon_click_url = "";
    public String coupon_info = "";
    public String volume = "";
    public String title = "";
    public String item_url = "";
    public String num_iid = "";
    public String coupon_total_count = "";
    public String zk_final_price = "";
    public String pict_url = "";
    public String reserve_price = "";
}
