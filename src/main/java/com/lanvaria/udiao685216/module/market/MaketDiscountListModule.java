/*
 * Wraps a discount-list response whose data arrives as raw JSON text and turns it, on demand, into
 * groups of discounted products. setData stores the string untouched, while getData parses it with
 * fastjson on every call and builds fresh nested lists. Results are not cached, and edits to a
 * returned list do not flow back into data.
 */
package com.lanvaria.udiao685216.module.market;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lanvaria.udiao685216.utils.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class MaketDiscountListModule extends BaseMarketModule {
    /**
     * Holds a JSON array of arrays as text; getData does the parsing, so this string must be set
     * before getData runs.
     */
    public String data;


    public void setData(String data) {
        this.data = data;
    }

    /**
     * One discounted product; its start and end times are longs, unlike the string times in
     * MarketGoodsDiscount.
     */
    public static class MarketDiscountItemModule implements Serializable {
        public String cover;
        public String goods_photo;
        public String discount_price;
        public String id;
        public String market_price;
        public String name;
        public String price;
        public String spu_id;

        public String getCover() {
            return cover;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public long getEndtime() {
            return endtime;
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

        public String getSpu_id() {
            return spu_id;
        }

        public long getStartime() {
            return startime;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setDiscount_price(String discount_price) {
            this.discount_price = discount_price;
        }

        public void setEndtime(long endtime) {
            this.endtime = endtime;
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

        public void setSpu_id(String spu_id) {
            this.spu_id = spu_id;
        }

        public void setStartime(long startime) {
            this.startime = startime;
        }

        public long endtime;
        public long startime;
    }

    /**
     * data 为二维 JSON 数组字符串，逐层解析为商品列表
     */
    public ArrayList<ArrayList<MarketDiscountItemModule>> getData() {
        // First pass: read the outer array and keep each element as its own JSON text.
        JSONArray oneArray = JSON.parseArray(data);
        ArrayList<String> oneList = new ArrayList<>();
        for (int i = 0; i < oneArray.size(); i++) {
            oneList.add(oneArray.getString(i));
        }
        ArrayList<ArrayList<MarketDiscountItemModule>> list = new ArrayList<>();
        // Second pass: parse each kept text as an inner array; for input [[{a},{b}],[{c}]] this
        // yields two groups of sizes 2 and 1, in outer and inner order.
        for (int i = 0; i < oneList.size(); i++) {
            JSONArray twoArray = JSON.parseArray(oneList.get(i));
            ArrayList<MarketDiscountItemModule> twoList = new ArrayList<>();
            for (int j = 0; j < twoArray.size(); j++) {
                // Each element is turned back into text and mapped to one item through JsonUtils.
                MarketDiscountItemModule item = JsonUtils.parseObject(twoArray.get(j).toString(), MarketDiscountItemModule.class);
                twoList.add(item);
            }
            list.add(twoList);
        }
        return list;
    }
}
