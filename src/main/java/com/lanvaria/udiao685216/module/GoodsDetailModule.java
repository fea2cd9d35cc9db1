/*
 * Holds a goods-detail reply: an int code, one DataBean describing the item and a list of
 * RecommentBean entries shown alongside it. Each nested class is a flat bag of public fields with
 * matching getters and setters, so nothing here does work beyond storing what is assigned. The two
 * item shapes use different types. DataBean keeps every price and volume as text, while
 * RecommentBean keeps reserve_price and zk_final_price as double and volume as int, so code that
 * moves values between them must convert.
 */
package com.lanvaria.udiao685216.module;

import java.util.List;

public class GoodsDetailModule extends BaseModel {

    public int code;
    /**
     * data has no default, so it stays null when nothing is assigned. getData does not substitute
     * an empty DataBean, so callers check before reading its fields.
     */
    public DataBean data;
    /**
     * recomment has no default and is null until set; getRecomment returns this same list, so
     * changes made through the getter change this object.
     */
    public List<RecommentBean> recomment;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public List<RecommentBean> getRecomment() {
        return recomment;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setRecomment(List<RecommentBean> recomment) {
        this.recomment = recomment;
    }

    /**
     * DataBean stores every field as String, prices included, so reserve_price and zk_final_price
     * must be parsed before any arithmetic, and a null or non-numeric value fails at that parse
     * rather than here.
     */
    public static class DataBean {

        public String cat_leaf_name;
        public String cat_name;
        public String item_url;
        public String material_lib_type;
        public String nick;
        /**
         * num_iid is a String in both DataBean and RecommentBean, so the two can be matched by
         * string equality without conversion.
         */
        public String num_iid;
        public String pict_url;
        public String provcity;
        public String reserve_price;
        public String seller_id;
        /**
         * small_images is an object wrapping a list rather than a bare list, so its entries are
         * reached as getSmall_images().getString(), with a null check needed at each level.
         */
        public SmallImagesBean small_images;
        public String title;
        public String user_type;
        public String volume;
        public String zk_final_price;

        public String getCat_leaf_name() {
            return cat_leaf_name;
        }

        public String getCat_name() {
            return cat_name;
        }

        public String getItem_url() {
            return item_url;
        }

        public String getMaterial_lib_type() {
            return material_lib_type;
        }

        public String getNick() {
            return nick;
        }

        public String getNum_iid() {
            return num_iid;
        }

        public String getPict_url() {
            return pict_url;
        }

        public String getProvcity() {
            return provcity;
        }

        public String getReserve_price() {
            return reserve_price;
        }

        public String getSeller_id() {
            return seller_id;
        }

        public SmallImagesBean getSmall_images() {
            return small_images;
        }

        public String getTitle() {
            return title;
        }

        public String getUser_type() {
            return user_type;
        }

        public String getVolume() {
            return volume;
        }

        public String getZk_final_price() {
            return zk_final_price;
        }

        public void setCat_leaf_name(String cat_leaf_name) {
            this.cat_leaf_name = cat_leaf_name;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public void setItem_url(String item_url) {
            this.item_url = item_url;
        }

        public void setMaterial_lib_type(String material_lib_type) {
            this.material_lib_type = material_lib_type;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setNum_iid(String num_iid) {
            this.num_iid = num_iid;
        }

        public void setPict_url(String pict_url) {
            this.pict_url = pict_url;
        }

        public void setProvcity(String provcity) {
            this.provcity = provcity;
        }

        public void setReserve_price(String reserve_price) {
            this.reserve_price = reserve_price;
        }

        public void setSeller_id(String seller_id) {
            this.seller_id = seller_id;
        }

        public void setSmall_images(SmallImagesBean small_images) {
            this.small_images = small_images;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public void setZk_final_price(String zk_final_price) {
            this.zk_final_price = zk_final_price;
        }

        /**
         * SmallImagesBean holds one List<String> named string; the extra level matches an object
         * whose single key holds the array.
         */
        public static class SmallImagesBean {
            public List<String> string;

            public List<String> getString() {
                return string;
            }

            public void setString(List<String> string) {
                this.string = string;
            }
        }
    }

    /**
     * RecommentBean carries its coupon fields as Strings, including coupon_total_count and both
     * coupon times, while its prices are double and volume is int.
     */
    public static class RecommentBean {

        public String coupon_click_url;
        /**
         * coupon_start_time and coupon_end_time are stored as text, with no parsing or ordering
         * check between them.
         */
        public String coupon_end_time;
        public String coupon_info;
        public String coupon_start_time;
        public String coupon_total_count;
        public String item_url;
        public String num_iid;
        public String pict_url;
        /**
         * As a double, an unset reserve_price reads 0.0 rather than null, so an absent price
         * cannot be told apart from zero here.
         */
        public double reserve_price;
        public String title;
        /**
         * volume as a primitive int reads 0 when unset.
         */
        public int volume;
        public double zk_final_price;

        public String getCoupon_click_url() {
            return coupon_click_url;
        }

        public String getCoupon_end_time() {
            return coupon_end_time;
        }

        public String getCoupon_info() {
            return coupon_info;
        }

        public String getCoupon_start_time() {
            return coupon_start_time;
        }

        public String getCoupon_total_count() {
            return coupon_total_count;
        }

        public String getItem_url() {
            return item_url;
        }

        public String getNum_iid() {
            return num_iid;
        }

        public String getPict_url() {
            return pict_url;
        }

        public double getReserve_price() {
            return reserve_price;
        }

        public String getTitle() {
            return title;
        }

        public int getVolume() {
            return volume;
        }

        public double getZk_final_price() {
            return zk_final_price;
        }

        public void setCoupon_click_url(String coupon_click_url) {
            this.coupon_click_url = coupon_click_url;
        }

        public void setCoupon_end_time(String coupon_end_time) {
            this.coupon_end_time = coupon_end_time;
        }

        public void setCoupon_info(String coupon_info) {
            this.coupon_info = coupon_info;
        }

        public void setCoupon_start_time(String coupon_start_time) {
            this.coupon_start_time = coupon_start_time;
        }

        public void setCoupon_total_count(String coupon_total_count) {
            this.coupon_total_count = coupon_total_count;
        }

        public void setItem_url(String item_url) {
            this.item_url = item_url;
        }

        public void setNum_iid(String num_iid) {
            this.num_iid = num_iid;
        }

        public void setPict_url(String pict_url) {
            this.pict_url = pict_url;
        }

        public void setReserve_price(double reserve_price) {
            this.reserve_price = reserve_price;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVolume(int volume) {
            this.volume = volume;
        }

        public void setZk_final_price(double zk_final_price) {
            this.zk_final_price = zk_final_price;
        }
    }
}
