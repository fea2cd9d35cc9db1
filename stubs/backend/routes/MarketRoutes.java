// Part of the backend stand-in (see backend.BackendServer): market browsing, goods, cart and Taobao shop.
package backend.routes;

import backend.Api;
import backend.ApiRequest;
import backend.BackendServer;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * api/market/*: the market's own goods ("goods": id, title, price, pic, stock, skus[sku_id, name, price,
 * stock] plus detail fields; "seckill" offsets in seconds from the server's start), the cart of each
 * user (data key "marketCarts", user id to rows {id, sku_id, num}), the confirm-order routes (figured by
 * OrderRoutes.confirm), and the Taobao coupon goods ("couponGoods") with their searches kept per user or
 * device ("shopSearchHistory").
 */
public class MarketRoutes {

    static final long STARTED = System.currentTimeMillis() / 1000;

    public static void register(BackendServer server) {
        String p = "/api/market/";
        server.route(p + "getMarketHome", MarketRoutes::home);
        server.route(p + "getShopNav", r -> r.store.data.getJSONObject("marketNav"));
        server.route(p + "getShopBanner", r -> Api.ok(r.store.list("marketBanners")));
        server.route(p + "getMarketGoodsList", MarketRoutes::marketGoodsList);
        server.route(p + "getDiscountList", MarketRoutes::discountList);
        server.route(p + "getSeckillList", MarketRoutes::seckillList);
        server.route(p + "getMarketNotice", MarketRoutes::cartNum);
        server.route(p + "getMarketGoodsDetail", MarketRoutes::goodsInfo);
        server.route(p + "getMarketGoodsInfo", MarketRoutes::goodsInfo);
        server.route(p + "getMarketGoodsSpecificate", MarketRoutes::specs);
        server.route(p + "getGoodsSpecs", MarketRoutes::specs);
        server.route(p + "getMarketRelatedGoods", MarketRoutes::comments);
        server.route(p + "getGoodsComments", MarketRoutes::comments);
        server.route(p + "addMarketCart", MarketRoutes::addCart);
        server.route(p + "getCart", MarketRoutes::cart);
        server.route(p + "updateCartNum", MarketRoutes::updateCart);
        server.route(p + "deleteCartItem", MarketRoutes::deleteCart);
        server.route(p + "computeOrder", r -> {
            // the cart screen sends its default-coupon flag as details and its row ids as remark
            r.params.put("coupondefault", r.param("details"));
            r.params.put("cartids", r.param("remark"));
            return confirm(r, OrderRoutes.goodsOf(r.param("goods")));
        });
        server.route(p + "confirmMarketCartOrder", r -> confirm(r, OrderRoutes.goodsOf(r.param("goods"))));
        server.route(p + "confirmMarketBuyNow", r -> confirm(r, Collections.singletonList(OrderRoutes.Line.of(r.param("skuid"), 1))));
        server.route(p + "getSearchGoodsHistory", MarketRoutes::searchInfo);
        server.route(p + "searchGoods", MarketRoutes::searchGoods);
        server.route(p + "getShopList", r -> shopPage(r, filterCoupon(r, r.param("type"), "", "", "0"), 20));
        server.route(p + "searchShopGoods", MarketRoutes::searchShop);
        server.route(p + "getSearchHistoryByDevice", MarketRoutes::shopHistory);
        server.route(p + "reportDevice", r -> {
            r.store.data.getJSONObject("shopSearchHistory").remove(searcher(r));
            return Api.ok();
        });
        server.route(p + "favoriteGoods", MarketRoutes::favorite);
        server.route(p + "getGoodsDetail", MarketRoutes::couponDetail);
    }

    // ---------------------------------------------------------------- market home, lists, flash sale

    /** {vip_endtime, seller: the goods as recommended sellers}. */
    static Object home(ApiRequest r) {
        JSONObject reply = Api.ok();
        JSONObject user = r.user();
        reply.put("vip_endtime", user == null ? "" : user.getString("vip_endtime"));
        JSONArray sellers = new JSONArray();
        for (Object o : r.store.list("goods")) {
            sellers.add(listItem((JSONObject) o));
        }
        reply.put("seller", sellers);
        return reply;
    }

    /** One goods as MarketGoodListItem / MarketHomeModule.Seller. */
    static JSONObject listItem(JSONObject g) {
        JSONObject item = new JSONObject(true);
        item.put("id", g.getString("id"));
        item.put("name", g.getString("title"));
        item.put("cover", g.getString("pic"));
        item.put("photo", g.getString("pic"));
        item.put("goods_photo", g.getString("pic"));
        item.put("price", g.getString("price"));
        item.put("vip_price", g.getString("vip_price"));
        item.put("market_price", g.getString("market_price"));
        return item;
    }

    /** The flash sale of goods g now running or to come, as MarketGoodsDiscount; null when none or over. */
    static JSONObject discount(JSONObject g, boolean endedToo) {
        JSONObject sale = g.getJSONObject("seckill");
        if (sale == null) {
            return null;
        }
        long start = STARTED + sale.getLongValue("start_offset"), end = STARTED + sale.getLongValue("end_offset");
        if (!endedToo && end <= System.currentTimeMillis() / 1000) {
            return null;
        }
        JSONObject d = new JSONObject(true);
        d.put("discount_price", sale.getString("discount_price"));
        d.put("startime", start);
        d.put("endtime", end);
        return d;
    }

    /** Flash-sale sessions: all (all) or those not over. */
    static Object seckillList(ApiRequest r) {
        boolean all = "true".equals(r.param("all"));
        JSONArray data = new JSONArray();
        for (Object o : r.store.list("goods")) {
            JSONObject g = (JSONObject) o;
            JSONObject d = discount(g, all);
            if (d != null) {
                JSONObject item = listItem(g);
                item.put("spu_id", g.getString("id"));
                item.put("price", subtract(g.getString("price"), d.getString("discount_price")));
                item.put("startime", d.get("startime"));
                item.put("endtime", d.get("endtime"));
                item.put("stock", g.getIntValue("stock"));
                data.add(item);
            }
        }
        return Api.ok(data);
    }

    /** Discounted goods not over, each a group of its own; data is the groups as JSON text (MaketDiscountListModule reads it so). */
    static Object discountList(ApiRequest r) {
        JSONArray data = new JSONArray();
        for (Object o : r.store.list("goods")) {
            JSONObject g = (JSONObject) o;
            JSONObject d = discount(g, false);
            if (d != null) {
                JSONObject item = listItem(g);
                item.put("spu_id", g.getString("id"));
                item.putAll(d);
                data.add(new JSONArray().fluentAdd(item));
            }
        }
        return Api.ok(data.toJSONString());
    }

    /** Goods of a category (categoryid "1" is every one) by keyword, filter and sort; page page, 10 a page. */
    static Object marketGoodsList(ApiRequest r) {
        String category = "1".equals(r.param("categoryid")) ? "" : r.param("categoryid");
        return shopPage(r, filterCoupon(r, category, r.param("keyword"), r.param("filtertype"), r.param("sorttype")), 10);
    }

    /** Own goods whose title holds keyword, sorted by sort (volume, price_up, price_down), 10 a page. */
    static Object searchGoods(ApiRequest r) {
        String keyword = r.param("keyword").trim();
        List<JSONObject> found = new ArrayList<>();
        for (Object o : r.store.list("goods")) {
            JSONObject g = (JSONObject) o;
            if (g.getString("title").contains(keyword)) {
                found.add(g);
            }
        }
        String sort = r.param("sort");
        if ("volume".equals(sort)) {
            found.sort(Comparator.comparingInt((JSONObject g) -> g.getIntValue("sales_volume")).reversed());
        } else if ("price_up".equals(sort) || "price_down".equals(sort)) {
            found.sort(Comparator.comparing((JSONObject g) -> new BigDecimal(g.getString("price"))));
            if ("price_down".equals(sort)) java.util.Collections.reverse(found);
        }
        if (!keyword.isEmpty()) {
            remember(r.store.data.getJSONObject("marketSearchHistory"), r.user() == null ? "" : r.user().getString("userid"), keyword);
        }
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject g : found) {
            items.add(listItem(g));
        }
        return Api.page(items, r.intParam("page", 1), 10);
    }

    /** {history: the user's searches, hot: the hot words}, each {id, content, c}. */
    static Object searchInfo(ApiRequest r) {
        JSONObject reply = Api.ok();
        JSONArray history = new JSONArray();
        JSONArray mine = r.user() == null ? null : r.store.data.getJSONObject("marketSearchHistory").getJSONArray(r.user().getString("userid"));
        for (int i = 0; mine != null && i < mine.size(); i++) {
            history.add(word(i + 1, mine.getString(i), 1));
        }
        JSONArray hot = new JSONArray();
        JSONArray words = r.store.list("marketHotWords");
        for (int i = 0; i < words.size(); i++) {
            hot.add(word(i + 1, words.getString(i), words.size() - i));
        }
        reply.put("history", history);
        reply.put("hot", hot);
        return reply;
    }

    static JSONObject word(int id, String content, int count) {
        JSONObject w = new JSONObject(true);
        w.put("id", id);
        w.put("content", content);
        w.put("c", count);
        return w;
    }

    /** Puts keyword first in the list of key in lists, once, at most 10. */
    static void remember(JSONObject lists, String key, String keyword) {
        JSONArray list = lists.getJSONArray(key);
        if (list == null) {
            list = new JSONArray();
            lists.put(key, list);
        }
        list.remove(keyword);
        list.add(0, keyword);
        while (list.size() > 10) list.remove(10);
    }

    // ---------------------------------------------------------------- goods detail

    static JSONObject goods(ApiRequest r, String id) {
        return r.store.find("goods", "id", id);
    }

    /** MarketGoodsInfo: data with the goods' detail; discount_info while a flash sale runs or is to come. */
    static Object goodsInfo(ApiRequest r) {
        JSONObject g = goods(r, r.param("id"));
        if (g == null) {
            return Api.error(41301, "商品不存在或已下架");
        }
        JSONObject d = new JSONObject(true);
        d.put("id", g.getIntValue("id"));
        d.put("name", g.getString("title"));
        d.put("secondary_name", g.getString("secondary_name"));
        d.put("price", g.getString("price"));
        d.put("vip_price", g.getString("vip_price"));
        d.put("market_price", g.getString("market_price"));
        JSONObject user = r.user();
        boolean vip = user != null && user.getIntValue("vip") == 1;
        d.put("is_vip", vip);
        d.put("vip_title", vip ? "会员价" : "开通会员享会员价");
        d.put("goods_photo", g.getJSONArray("photos"));
        d.put("details_photo", g.getJSONArray("details"));
        d.put("sales_volume", g.getString("sales_volume"));
        d.put("express_text", g.getString("express_text"));
        d.put("video_id", g.getString("video_id"));
        d.put("video", g.getString("video"));
        d.put("state", g.getIntValue("stock") > 0 ? 1 : 0);
        JSONObject discount = discount(g, true);
        if (discount != null) {
            d.put("discount_info", discount);
            d.put("seckill_id", g.getString("id"));
            d.put("startime", discount.get("startime"));
            d.put("endtime", discount.get("endtime"));
        }
        return Api.ok(d);
    }

    /** MarketGoodsSpecificate: the goods' skus with common and VIP price. */
    static Object specs(ApiRequest r) {
        JSONObject g = goods(r, r.param("id"));
        if (g == null) {
            return Api.error(41301, "商品不存在或已下架");
        }
        JSONArray data = new JSONArray();
        for (Object o : g.getJSONArray("skus")) {
            JSONObject sku = (JSONObject) o;
            JSONObject s = new JSONObject(true);
            s.put("sku_id", sku.getString("sku_id"));
            s.put("name", sku.getString("name"));
            s.put("stock", sku.getIntValue("stock"));
            s.put("price", sku.getString("price"));
            s.put("common_price", sku.getString("price"));
            s.put("vip_price", sku.containsKey("vip_price") ? sku.getString("vip_price") : sku.getString("price"));
            s.put("photo", g.getString("pic"));
            data.add(s);
        }
        return Api.ok(data);
    }

    /** MarketCommentDetailModule: the goods' reviews, newest first, paged by page and pagesize. */
    static Object comments(ApiRequest r) {
        List<Object> mine = new ArrayList<>();
        for (Object o : r.store.list("goodsComments")) {
            if (r.param("id").equals(((JSONObject) o).getString("goods_id"))) {
                mine.add(o);
            }
        }
        return Api.page(mine, r.intParam("page", 1), Math.max(1, r.intParam("pagesize", 10)));
    }

    // ---------------------------------------------------------------- cart

    /** The goods and sku of sku id skuId: {goods, sku}, or null. */
    static JSONObject[] sku(ApiRequest r, String skuId) {
        for (Object o : r.store.list("goods")) {
            for (Object s : ((JSONObject) o).getJSONArray("skus")) {
                if (skuId.equals(((JSONObject) s).getString("sku_id"))) {
                    return new JSONObject[]{(JSONObject) o, (JSONObject) s};
                }
            }
        }
        return null;
    }

    /** The signed-in user's cart rows, made on first use. */
    static JSONArray cartOf(ApiRequest r) {
        JSONObject carts = r.store.data.getJSONObject("marketCarts");
        if (carts == null) {
            carts = new JSONObject(true);
            r.store.data.put("marketCarts", carts);
        }
        String uid = r.user().getString("userid");
        if (!carts.containsKey(uid)) {
            carts.put(uid, new JSONArray());
        }
        return carts.getJSONArray(uid);
    }

    static JSONObject notSignedIn() {
        return Api.error(40001, "请先登录");
    }

    /** num of skuid into the cart, added to a row of the same sku; no more than its stock. */
    static Object addCart(ApiRequest r) {
        if (r.user() == null) return notSignedIn();
        JSONObject[] found = sku(r, r.param("skuid"));
        int num = r.intParam("num", 0);
        if (found == null) return Api.error(41301, "商品不存在或已下架");
        if (num < 1) return Api.error(1, "请选择数量");
        JSONArray cart = cartOf(r);
        JSONObject row = null;
        for (Object o : cart) {
            if (r.param("skuid").equals(((JSONObject) o).getString("sku_id"))) row = (JSONObject) o;
        }
        int total = num + (row == null ? 0 : row.getIntValue("num"));
        if (total > found[1].getIntValue("stock")) return Api.error(42002, "商品库存不足");
        if (row == null) {
            row = new JSONObject(true);
            row.put("id", r.store.newId());
            row.put("sku_id", r.param("skuid"));
            cart.add(row);
        }
        row.put("num", total);
        JSONObject reply = Api.ok();
        reply.put("msg", "加入购物车成功");
        return reply;
    }

    /** MarketCartNum: the number of rows in the cart (0 when not signed in). */
    static Object cartNum(ApiRequest r) {
        JSONObject reply = Api.ok();
        reply.put("cart_num", r.user() == null ? 0 : cartOf(r).size());
        return reply;
    }

    /** MarketMyCart: each row with its goods' name, photo, spec, price, stock and state. */
    static Object cart(ApiRequest r) {
        if (r.user() == null) return notSignedIn();
        JSONArray data = new JSONArray();
        for (Object o : cartOf(r)) {
            JSONObject row = (JSONObject) o;
            JSONObject[] found = sku(r, row.getString("sku_id"));
            JSONObject item = new JSONObject(true);
            item.put("id", row.getString("id"));
            item.put("sku_id", row.getString("sku_id"));
            item.put("num", row.getIntValue("num"));
            item.put("selected", 0);
            if (found == null) {
                item.put("state", 0);
                item.put("stock", 0);
                item.put("price", "0.00");
                item.put("name", "商品已下架");
            } else {
                JSONObject g = found[0], s = found[1];
                item.put("spu_id", g.getString("id"));
                item.put("spec_id", s.getString("sku_id"));
                item.put("category_id", g.getString("category_id"));
                item.put("name", g.getString("title"));
                item.put("photo", g.getString("pic"));
                item.put("specs", s.getString("name"));
                item.put("price", s.getString("price"));
                item.put("stock", s.getIntValue("stock"));
                item.put("state", 1);
                JSONObject d = discount(g, false);
                if (d != null) item.put("discount_info", d);
            }
            data.add(item);
        }
        return Api.ok(data);
    }

    /** Row id to sku skuid (a spec change) and num; no more than the sku's stock. */
    static Object updateCart(ApiRequest r) {
        if (r.user() == null) return notSignedIn();
        JSONObject row = null;
        for (Object o : cartOf(r)) {
            if (r.param("id").equals(((JSONObject) o).getString("id"))) row = (JSONObject) o;
        }
        if (row == null) return Api.error(42001, "购物车中没有该商品");
        String skuId = r.param("skuid").isEmpty() ? row.getString("sku_id") : r.param("skuid");
        JSONObject[] found = sku(r, skuId);
        int num = r.intParam("num", 0);
        if (found == null) return Api.error(41301, "商品不存在或已下架");
        if (num < 1) return Api.error(1, "请选择数量");
        if (num > found[1].getIntValue("stock")) return Api.error(42002, "商品库存不足");
        row.put("sku_id", skuId);
        row.put("num", num);
        return Api.ok();
    }

    /** Removes the rows of ids (comma-separated). */
    static Object deleteCart(ApiRequest r) {
        if (r.user() == null) return notSignedIn();
        List<String> ids = java.util.Arrays.asList(r.param("ids").split(","));
        cartOf(r).removeIf(o -> ids.contains(((JSONObject) o).getString("id")));
        return Api.ok();
    }

    // ---------------------------------------------------------------- order confirmation (the orders' screen)

    /** MarketOrderConfirmModule for lines, as OrderRoutes' own confirm route makes it (address, coupon, goods_data). */
    static Object confirm(ApiRequest r, List<OrderRoutes.Line> lines) {
        if (r.user() == null) return notSignedIn();
        return OrderRoutes.confirm(r, lines, false);
    }

    static String subtract(String a, String b) {
        return new BigDecimal(a).subtract(new BigDecimal(b)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    // ---------------------------------------------------------------- Taobao coupon goods

    /**
     * Coupon goods of category (empty: all) whose title holds keyword; filter "1" popular
     * (coupon_total_count), "2" sales (volume), "3" price up, "4" price down; coupon "1": with a coupon only.
     */
    static List<JSONObject> filterCoupon(ApiRequest r, String category, String keyword, String filter, String coupon) {
        List<JSONObject> items = new ArrayList<>();
        for (Object o : r.store.list("couponGoods")) {
            JSONObject g = (JSONObject) o;
            if ((category.isEmpty() || category.equals(g.getString("category"))) && g.getString("title").contains(keyword.trim())
                    && (!"1".equals(coupon) || !g.getString("coupon_click_url").isEmpty())) {
                items.add(g);
            }
        }
        Comparator<JSONObject> byPrice = Comparator.comparing(g -> new BigDecimal(g.getString("zk_final_price")));
        switch (filter) {
            case "1": items.sort(Comparator.comparingInt((JSONObject g) -> g.getIntValue("coupon_total_count")).reversed()); break;
            case "2": items.sort(Comparator.comparingInt((JSONObject g) -> g.getIntValue("volume")).reversed()); break;
            case "3": items.sort(byPrice); break;
            case "4": items.sort(byPrice.reversed()); break;
            default: break;
        }
        return items;
    }

    /** ShopListModule: page page of items, size a page; photo the category's header when it has one. */
    static Object shopPage(ApiRequest r, List<JSONObject> items, int size) {
        JSONObject reply = Api.page(items, r.intParam("page", 1), size);
        JSONObject header = r.store.data.getJSONObject("couponHeaders");
        if (header != null && header.containsKey(r.param("type"))) {
            reply.put("photo", header.getString(r.param("type")));
        }
        return reply;
    }

    /** Whose coupon-goods searches these are: the signed-in user, else the device. */
    static String searcher(ApiRequest r) {
        return r.user() != null ? r.user().getString("userid") : r.param("device");
    }

    /** Search of the coupon goods; the keyword joins the searcher's history. */
    static Object searchShop(ApiRequest r) {
        if (!r.param("keyword").trim().isEmpty()) {
            remember(r.store.data.getJSONObject("shopSearchHistory"), searcher(r), r.param("keyword").trim());
        }
        return shopPage(r, filterCoupon(r, r.param("category"), r.param("keyword"), r.param("sort"), r.param("coupon")), 10);
    }

    /** SearchHistoryHot: data the searcher's searches, red the hot words, each {keyword}. */
    static Object shopHistory(ApiRequest r) {
        JSONArray history = new JSONArray(), hot = new JSONArray();
        JSONArray mine = r.store.data.getJSONObject("shopSearchHistory").getJSONArray(searcher(r));
        for (int i = 0; mine != null && i < mine.size(); i++) {
            history.add(new JSONObject().fluentPut("keyword", mine.getString(i)));
        }
        for (Object w : r.store.list("marketHotWords")) {
            hot.add(new JSONObject().fluentPut("keyword", w));
        }
        JSONObject reply = Api.ok(history);
        reply.put("red", hot);
        return reply;
    }

    /** Adds coupon goods id to the user's favourites (kept on the user as shopFavorites). */
    static Object favorite(ApiRequest r) {
        if (r.user() == null) return notSignedIn();
        if (r.store.find("couponGoods", "num_iid", r.param("id")) == null) return Api.error(41301, "商品不存在");
        JSONArray favorites = r.user().getJSONArray("shopFavorites");
        if (favorites == null) {
            favorites = new JSONArray();
            r.user().put("shopFavorites", favorites);
        }
        if (!favorites.contains(r.param("id"))) favorites.add(r.param("id"));
        return Api.ok();
    }

    /** GoodsDetailModule: the goods with its images and shop, and the rest of its category as recommended. */
    static Object couponDetail(ApiRequest r) {
        JSONObject g = r.store.find("couponGoods", "num_iid", r.param("id"));
        if (g == null) return Api.error(41301, "商品不存在");
        JSONObject data = new JSONObject(true);
        data.putAll(g);
        data.put("small_images", new JSONObject().fluentPut("string", g.getJSONArray("images")));
        JSONArray recommended = new JSONArray();
        for (Object o : r.store.list("couponGoods")) {
            JSONObject other = (JSONObject) o;
            if (other != g && other.getString("category").equals(g.getString("category"))) recommended.add(other);
        }
        JSONObject reply = Api.ok(data);
        reply.put("recomment", recommended);
        return reply;
    }
}
