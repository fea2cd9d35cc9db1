/*
 * Carries the full detail of one product as a single Data object. Data holds names, prices, a VIP
 * flag and title, a seckill id with a time window, state, photo galleries, sales and delivery
 * text, video and special-price details. Data is serializable so the detail can be passed on as
 * one object, and the outer class adds only that holder to BaseMarketModule.
 */
package com.lanvaria.udiao685216.module.market;

import java.io.Serializable;
import java.util.ArrayList;

public class MarketGoodsInfo extends BaseMarketModule {

    /**
     * Null if the response lacks data, since there is no initializer; callers read everything
     * through it.
     */
    public Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {

        public boolean is_vip;

        /**
         * is_vip gets a getter named isIs_vip, the bean form of a boolean whose name already
         * starts with is.
         */
        public boolean isIs_vip() {
            return is_vip;
        }

        public void setIs_vip(boolean is_vip) {
            this.is_vip = is_vip;
        }

        public String vip_title;

        public String getVip_title() {
            return vip_title;
        }

        public void setVip_title(String vip_title) {
            this.vip_title = vip_title;
        }

        public String seckill_id;
        /**
         * Start and end times are longs, unlike the string times inside discount_info; nothing
         * here checks that endtime is after startime.
         */
        public long startime;
        public long endtime;

        public String getSeckill_id() {
            return seckill_id;
        }

        public void setSeckill_id(String seckill_id) {
            this.seckill_id = seckill_id;
        }

        public long getStartime() {
            return startime;
        }

        public void setStartime(long startime) {
            this.startime = startime;
        }

        public long getEndtime() {
            return endtime;
        }

        public void setEndtime(long endtime) {
            this.endtime = endtime;
        }

        /**
         * 产品名称
         */
        public String name;
        /**
         * 状态
         */
        public int state;

        /**
         * Returns the raw state int, which is 0 when the response gives none; nothing here maps it
         * to named states.
         */
        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        /**
         * 第二商品名称 一般是副标题
         */
        public String secondary_name;

        /**
         * Price, market price and VIP price are all text, so comparisons or sums need parsing.
         */
        public String price;

        public String getVip_price() {
            return vip_price;
        }

        public void setVip_price(String vip_price) {
            this.vip_price = vip_price;
        }

        public String vip_price;
        /**
         * 商品ID
         */
        public int id;


        public String market_price;

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }


        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }


        /**
         * 图片
         */
        public ArrayList<String> goods_photo;


        /**
         * 特殊商品详情
         */
        public ArrayList<String> details_photo;
        /**
         * 销量
         */
        public String sales_volume;
        /**
         * 物流描述
         */
        public String express_text;
        /**
         * 视频 ID
         */
        public String video_id;
        /**
         * 视频链接
         */
        public String video;
        /**
         * 特价折扣
         */
        public MarketGoodsDiscount discount_info;


        public String getName() {
            return name;
        }

        public String getSecondary_name() {
            return secondary_name;
        }

        /**
         * The id is an int here, while list items and cart entries keep ids as strings, so passing
         * it to them needs conversion.
         */
        public int getId() {
            return id;
        }

        /**
         * Photo and detail galleries are null unless set; there is no empty-list default.
         */
        public ArrayList<String> getGoods_photo() {
            return goods_photo;
        }

        public ArrayList<String> getDetails_photo() {
            return details_photo;
        }

        public String getSales_volume() {
            return sales_volume;
        }

        public String getExpress_text() {
            return express_text;
        }

        public String getVideo_id() {
            return video_id;
        }

        public String getVideo() {
            return video;
        }

        /**
         * discount_info is reached through getMarketGoodsDiscount and setMarketGoodsDiscount,
         * names that differ from the field's.
         */
        public MarketGoodsDiscount getMarketGoodsDiscount() {
            return discount_info;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSecondary_name(String secondary_name) {
            this.secondary_name = secondary_name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setGoods_photo(ArrayList<String> goods_photo) {
            this.goods_photo = goods_photo;
        }

        public void setDetails_photo(ArrayList<String> details_photo) {
            this.details_photo = details_photo;
        }

        public void setSales_volume(String sales_volume) {
            this.sales_volume = sales_volume;
        }

        public void setExpress_text(String express_text) {
            this.express_text = express_text;
        }

        public void setVideo_id(String video_id) {
            this.video_id = video_id;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public void setMarketGoodsDiscount(MarketGoodsDiscount discount_info) {
            this.discount_info = discount_info;
        }

    }
}
