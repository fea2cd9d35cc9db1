// Part of the backend stand-in (see backend.BackendServer): market orders, after-sale, addresses, coupons.
package backend.routes;

import backend.Api;
import backend.ApiRequest;
import backend.BackendServer;
import backend.Store;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * api/order/*: the routes of RequestCenter's orders section. Orders live in "marketOrders", addresses in
 * "marketAddresses", after-sale requests in "afterSales", reviews in "orderComments" (each item carries
 * its userid); coupons are the users' items of "coupons"; goods and their skus are the market's "goods".
 * Order states: 0 closed, 1 paid (to ship), 2 to pay, 3 shipped (to receive), 4 received, 5 refunding,
 * 6 refunded. Payment is never made here: an order stays unpaid until something sets its state.
 * A goods row's state: 1 while after-sale may be asked for it, else its request's kind: 2 refund, 3 return, 4 exchange.
 */
public class OrderRoutes {

    /** Unpaid orders close this long after they are made. */
    static final long PAY_WINDOW_MS = 15 * 60_000L;
    /** "Not paid yet" answer of the pay-status queries: the app polls again. */
    static final int NOT_PAID = 44003;
    static final int PAGE_SIZE = 10;

    public static void register(BackendServer server) {
        String p = "/api/order/";
        server.route(p + "getMarketOrderConfirm", r -> signedIn(r, () -> confirm(r, goodsOf(r.param("goods")), false)));
        server.route(p + "getMarketSecOrderConfirm", r -> signedIn(r, () -> secConfirm(r)));
        server.route(p + "createMarketOrder", r -> signedIn(r, () -> createOrder(r)));
        for (String info : new String[]{"getMarketOrderInfo", "getOrderInfo"}) {
            server.route(p + info, r -> signedIn(r, () -> orderInfo(r, r.param("id"))));
        }
        for (String info : new String[]{"getMarketOrderPayInfo", "getWaitPayOrderInfo"}) {
            server.route(p + info, r -> signedIn(r, () -> orderInfo(r, r.param("orderno"))));
        }
        server.route(p + "queryMarketOrderPayStatus", r -> signedIn(r, () -> payStatus(r)));
        server.route(p + "checkOrder", r -> signedIn(r, () -> payStatus(r)));
        server.route(p + "checkMarketOrder", r -> signedIn(r, () -> coupons(r)));
        server.route(p + "computeCoupon", r -> signedIn(r, () -> coupons(r)));
        server.route(p + "cancelMarketOrder", r -> signedIn(r, () -> cancel(r, r.param("id"))));
        server.route(p + "cancelPay", r -> signedIn(r, () -> cancel(r, r.param("orderno"))));
        server.route(p + "deleteMarketOrder", r -> signedIn(r, () -> delete(r, r.param("id"))));
        server.route(p + "deleteOrder", r -> signedIn(r, () -> delete(r, r.param("orderno"))));
        server.route(p + "confirmMarketOrderReceipt", r -> signedIn(r, () -> receive(r, r.param("id"))));
        server.route(p + "confirmReceipt", r -> signedIn(r, () -> receive(r, r.param("orderno"))));
        server.route(p + "getOrderList", r -> signedIn(r, () -> orderList(r)));
        server.route(p + "getGoodsList", OrderRoutes::recommendedGoods);
        server.route(p + "getRefundOrders", r -> signedIn(r, () -> afterSaleList(r)));
        server.route(p + "getRefundReasons", r -> Api.ok(r.store.list("refundReasons")));
        server.route(p + "applyRefund", r -> signedIn(r, () -> applyAfterSale(r, 1)));
        server.route(p + "applyReturnRefund", r -> signedIn(r, () -> applyAfterSale(r, 2)));
        server.route(p + "applyExchange", r -> signedIn(r, () -> applyAfterSale(r, 3)));
        server.route(p + "getAfterSalesDetail", r -> signedIn(r, () -> afterSaleDetail(r)));
        server.route(p + "submitComment", r -> signedIn(r, () -> reviewAfterSale(r)));
        server.route(p + "submitGoodsComment", r -> signedIn(r, () -> reviewGoods(r)));
        server.route(p + "getExpressInfo", r -> signedIn(r, () -> expressInfo(r)));
        server.openRoute(p + "kdi", OrderRoutes::tracking);
        server.route(p + "getAddressList", r -> signedIn(r, () -> Api.ok(mine(r, "marketAddresses"))));
        server.route(p + "addAddress", r -> signedIn(r, () -> saveAddress(r, true)));
        server.route(p + "editAddress", r -> signedIn(r, () -> saveAddress(r, false)));
        server.route(p + "deleteAddress", r -> signedIn(r, () -> deleteAddress(r)));
        server.route(p + "getFreeShippingGoods", r -> signedIn(r, () -> addOnGoods(r)));
    }

    interface Reply {
        Object get();
    }

    static Object signedIn(ApiRequest r, Reply reply) {
        return r.user() == null ? Api.error(1, "请先登录") : reply.get();
    }

    // ---------------------------------------------------------------- confirming and creating

    /** goods: JSON list of {sku_id, num}, each made a line {sku, goods, num}; null when one is not sold. */
    static List<Line> goodsOf(String goodsJson) {
        List<Line> lines = new ArrayList<>();
        JSONArray goods = goodsJson.isEmpty() ? new JSONArray() : JSON.parseArray(goodsJson);
        for (Object o : goods) {
            JSONObject item = (JSONObject) o;
            lines.add(Line.of(item.getString("sku_id"), Math.max(1, item.getIntValue("num"))));
        }
        return lines;
    }

    /** One bought sku: the goods of the market's list and the sku in it. */
    static class Line {
        JSONObject goods;
        JSONObject sku;
        int num;

        static Line of(String skuId, int num) {
            Line line = new Line();
            line.num = num;
            line.sku = new JSONObject();
            line.sku.put("sku_id", skuId);
            return line;
        }

        /** Finds the sku in the goods list; false when there is none. */
        boolean resolve(Store store) {
            String skuId = sku.getString("sku_id");
            for (Object g : store.list("goods")) {
                for (Object s : ((JSONObject) g).getJSONArray("skus")) {
                    if (skuId.equals(((JSONObject) s).getString("sku_id"))) {
                        goods = (JSONObject) g;
                        sku = (JSONObject) s;
                        return true;
                    }
                }
            }
            return false;
        }

        BigDecimal amount() {
            return new BigDecimal(sku.getString("price")).multiply(BigDecimal.valueOf(num));
        }

        /** The Goods bean: sku_id, spu_id, name, photo, num, specs, price (the line's amount). */
        JSONObject bean() {
            JSONObject g = new JSONObject(true);
            g.put("sku_id", sku.getString("sku_id"));
            g.put("spu_id", goods.getString("id"));
            g.put("name", goods.getString("title"));
            g.put("photo", goods.getString("pic"));
            g.put("num", num);
            g.put("specs", sku.getString("name"));
            g.put("price", money(amount()));
            g.put("state", 1);
            return g;
        }
    }

    /** The order's numbers: goods, freight, coupon, price; or an error reply in "error". */
    static JSONObject price(ApiRequest r, List<Line> lines, JSONObject coupon) {
        JSONObject result = new JSONObject(true);
        if (lines.isEmpty()) {
            result.put("error", Api.error(2, "请选择商品"));
            return result;
        }
        BigDecimal goods = BigDecimal.ZERO;
        JSONArray beans = new JSONArray();
        for (Line line : lines) {
            if (!line.resolve(r.store)) {
                result.put("error", Api.error(3, "商品已下架"));
                return result;
            }
            if (line.sku.getIntValue("stock") < line.num) {
                result.put("error", Api.error(4, line.goods.getString("title") + " 库存不足"));
                return result;
            }
            goods = goods.add(line.amount());
            JSONObject bean = line.bean();
            // a running flash sale (the market's) takes its discount off once per line, as the cart and confirm screens count it
            JSONObject sale = MarketRoutes.discount(line.goods, false);
            if (sale != null && sale.getLongValue("startime") <= System.currentTimeMillis() / 1000) {
                goods = goods.subtract(new BigDecimal(sale.getString("discount_price")));
                bean.put("discount_price", sale.getString("discount_price"));
            }
            beans.add(bean);
        }
        JSONObject config = r.store.data.getJSONObject("marketConfig");
        BigDecimal freight = goods.compareTo(new BigDecimal(config.getString("free_shipping_explain"))) < 0
                ? new BigDecimal(config.getString("postage")) : BigDecimal.ZERO;
        BigDecimal off = BigDecimal.ZERO;
        if (coupon != null) {
            if (!usable(coupon, goods)) {
                result.put("error", Api.error(5, "优惠券不可用"));
                return result;
            }
            // type 2 is the free-shipping coupon: it takes the freight off; others take their value off
            off = coupon.getIntValue("type") == 2 ? freight : new BigDecimal(coupon.getString("val"));
        }
        result.put("goods", beans);
        result.put("goodsPrice", goods);
        result.put("freight", freight);
        result.put("off", off);
        result.put("price", goods.add(freight).subtract(off).max(BigDecimal.ZERO));
        return result;
    }

    static boolean usable(JSONObject coupon, BigDecimal goodsPrice) {
        return !coupon.getBooleanValue("used") && (coupon.getIntValue("type") == 2
                || goodsPrice.compareTo(new BigDecimal(coupon.getString("requirement"))) >= 0);
    }

    /** The signed-in user's coupon id, or null. */
    static JSONObject coupon(ApiRequest r, String id) {
        JSONObject coupon = id.isEmpty() ? null : r.store.find("coupons", "id", id);
        return coupon != null && owned(r, coupon) ? coupon : null;
    }

    /** MarketOrderConfirmModule: address, coupon (JSON text), freight, price, goods_data, cart_ids. */
    static Object confirm(ApiRequest r, List<Line> lines, boolean sec) {
        JSONObject coupon = coupon(r, r.param("couponid"));
        JSONObject numbers = price(r, lines, null);
        if (numbers.containsKey("error")) {
            return numbers.get("error");
        }
        if (coupon == null && ("true".equals(r.param("coupondefault")) || "1".equals(r.param("coupondefault")))) {
            coupon = bestCoupon(r, numbers.getBigDecimal("goodsPrice"));
        }
        if (coupon != null) {
            numbers = price(r, lines, coupon);
            if (numbers.containsKey("error")) {
                return numbers.get("error");
            }
        }
        JSONObject reply = Api.ok();
        reply.put("address", address(r, r.param("addressid")));
        if (coupon != null) {
            JSONObject c = new JSONObject(true);
            c.put("id", coupon.getString("id"));
            c.put("type", coupon.getIntValue("type"));
            c.put("text", coupon.getString("name"));
            c.put("val", money(numbers.getBigDecimal("off")));
            reply.put("coupon", c.toJSONString());
        }
        reply.put("freight", numbers.getBigDecimal("freight"));
        reply.put("price", numbers.getBigDecimal("price"));
        JSONArray skus = new JSONArray();
        for (Line line : lines) {
            JSONObject s = new JSONObject(true);
            s.put("sku_id", line.sku.getString("sku_id"));
            s.put("num", String.valueOf(line.num));
            s.put("price", line.sku.getString("price"));
            skus.add(s);
        }
        reply.put("goods", skus);
        JSONArray beans = numbers.getJSONArray("goods");
        reply.put("goods_data", sec ? beans.getJSONObject(0).toJSONString() : beans.toJSONString());
        reply.put("cart_ids", r.param("cartids"));
        return reply;
    }

    /** The sec-kill confirm: goodsids the main sku, cartids the add-ons [{sku_id, num}]; recommend lists add-ons. */
    static Object secConfirm(ApiRequest r) {
        List<Line> lines = new ArrayList<>();
        lines.add(Line.of(r.param("goodsids"), 1));
        Object reply = confirm(r, lines, true);
        if (!(reply instanceof JSONObject) || ((JSONObject) reply).getIntValue("code") != 0) {
            return reply;
        }
        JSONObject confirm = (JSONObject) reply;
        confirm.put("overtime", (System.currentTimeMillis() + PAY_WINDOW_MS) / 1000);
        JSONArray chosen = r.param("cartids").startsWith("[") ? JSON.parseArray(r.param("cartids")) : new JSONArray();
        JSONArray recommend = new JSONArray();
        for (Object o : addOnItems(r, "")) {
            JSONObject item = (JSONObject) o;
            for (Object c : chosen) {
                if (item.getString("sku_id").equals(((JSONObject) c).getString("sku_id"))) {
                    item.put("use", 1);
                    item.put("num", ((JSONObject) c).getIntValue("num"));
                }
            }
            recommend.add(item);
        }
        confirm.put("recommend", recommend);
        return confirm;
    }

    /** The user's usable coupon taking most off goodsPrice, or null. */
    static JSONObject bestCoupon(ApiRequest r, BigDecimal goodsPrice) {
        JSONObject best = null;
        for (Object o : mine(r, "coupons")) {
            JSONObject c = (JSONObject) o;
            if (c.getIntValue("type") != 2 && usable(c, goodsPrice)
                    && (best == null || new BigDecimal(c.getString("val")).compareTo(new BigDecimal(best.getString("val"))) > 0)) {
                best = c;
            }
        }
        return best;
    }

    /**
     * couponid, addressid, cartids, paytype wx|ali, goods: an unpaid order, the cart rows cartids out of the
     * cart; {order_no, order_id, price, payinfo}.
     */
    static Object createOrder(ApiRequest r) {
        JSONObject address = address(r, r.param("addressid"));
        if (address == null || !address.getString("id").equals(r.param("addressid"))) {
            return Api.error(6, "请选择收货地址");
        }
        JSONObject coupon = null;
        if (!r.param("couponid").isEmpty()) {
            coupon = coupon(r, r.param("couponid"));
            if (coupon == null) {
                return Api.error(5, "优惠券不可用");
            }
        }
        List<Line> lines = goodsOf(r.param("goods"));
        JSONObject numbers = price(r, lines, coupon);
        if (numbers.containsKey("error")) {
            return numbers.get("error");
        }
        for (Line line : lines) {
            line.sku.put("stock", line.sku.getIntValue("stock") - line.num);
            line.goods.put("stock", line.goods.getIntValue("stock") - line.num);
        }
        if (coupon != null) {
            coupon.put("used", true);
        }
        dropCartRows(r, r.param("cartids"));
        long now = System.currentTimeMillis();
        JSONObject order = new JSONObject(true);
        order.put("id", r.store.newId());
        order.put("order_no", new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date(now)) + r.store.randomDigits(6));
        order.put("userid", r.user().getString("userid"));
        order.put("state", 2);
        order.put("addtime", time(now));
        order.put("endtime", time(now + PAY_WINDOW_MS));
        order.put("pay_time", "");
        order.put("pay_type", "ali".equals(r.param("paytype")) ? "ali" : "wx");
        order.put("price", money(numbers.getBigDecimal("price")));
        order.put("freight", money(numbers.getBigDecimal("freight")));
        order.put("coupon_id", coupon == null ? "" : coupon.getString("id"));
        order.put("coupon_val", money(numbers.getBigDecimal("off")));
        order.put("name", address.getString("name"));
        order.put("phone", address.getString("phone"));
        order.put("address", address.getString("province") + address.getString("city") + address.getString("area")
                + address.getString("address"));
        order.put("goods", numbers.getJSONArray("goods"));
        order.put("comment", "0");
        order.put("cart_ids", r.param("cartids"));
        order.put("payinfo", payInfo(r, order));
        r.store.list("marketOrders").add(0, order);
        JSONObject reply = Api.ok();
        reply.put("order_no", order.getString("order_no"));
        reply.put("order_id", order.getString("id"));
        reply.put("price", order.getString("price"));
        reply.put("payinfo", order.getString("payinfo"));
        return reply;
    }

    /** Takes the ordered rows (ids, comma separated) out of the user's cart (the market's "marketCarts"). */
    static void dropCartRows(ApiRequest r, String ids) {
        JSONObject carts = r.store.data.getJSONObject("marketCarts");
        JSONArray cart = carts == null ? null : carts.getJSONArray(r.user().getString("userid"));
        if (cart != null && !ids.isEmpty()) {
            List<String> ordered = java.util.Arrays.asList(ids.split(","));
            cart.removeIf(o -> ordered.contains(((JSONObject) o).getString("id")));
        }
    }

    /** What the pay SDK is handed: WeChat's fields as JSON, Alipay's as an order string. */
    static String payInfo(ApiRequest r, JSONObject order) {
        if ("ali".equals(order.getString("pay_type"))) {
            // Alipay's own app order string is signed and carries the trade number and amount
            // inside biz_content, together with the app id and other fields. This string is only
            // those two fields, unsigned.
            return "out_trade_no=" + order.getString("order_no") + "&total_amount=" + order.getString("price");
        }
        JSONObject wx = new JSONObject(true);
        // The partner id is fixed and the prepay id is built from the order number, whereas WeChat
        // Pay issues both. The sign below is a random token, not a signature over these fields, so
        // WeChat's check of it cannot pass.
        wx.put("partnerid", "stand-in");
        wx.put("prepayid", "prepay" + order.getString("order_no"));
        wx.put("noncestr", r.store.randomToken());
        wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        wx.put("sign", r.store.randomToken());
        return wx.toJSONString();
    }

    // ---------------------------------------------------------------- orders

    /** The user's order whose id or order number is key, closing it first when its pay time is over. */
    static JSONObject order(ApiRequest r, String key) {
        for (Object o : r.store.list("marketOrders")) {
            JSONObject order = (JSONObject) o;
            if (owned(r, order) && (key.equals(order.getString("id")) || key.equals(order.getString("order_no")))) {
                if (order.getIntValue("state") == 2 && System.currentTimeMillis() > parseTime(order.getString("endtime"))) {
                    close(r, order);
                }
                return order;
            }
        }
        return null;
    }

    static void close(ApiRequest r, JSONObject order) {
        order.put("state", 0);
        for (Object o : order.getJSONArray("goods")) {
            Line line = Line.of(((JSONObject) o).getString("sku_id"), ((JSONObject) o).getIntValue("num"));
            if (line.resolve(r.store)) {
                line.sku.put("stock", line.sku.getIntValue("stock") + line.num);
                line.goods.put("stock", line.goods.getIntValue("stock") + line.num);
            }
        }
        JSONObject coupon = r.store.find("coupons", "id", order.getString("coupon_id"));
        if (coupon != null) {
            coupon.remove("used");
        }
    }

    /** MarketOrderInfoModule: {data: the order, refund: whether after-sale may be asked for one of its goods}. */
    static Object orderInfo(ApiRequest r, String key) {
        JSONObject order = order(r, key);
        if (order == null) {
            return Api.error(7, "订单不存在");
        }
        JSONObject data = new JSONObject(true);
        data.putAll(order);
        data.remove("userid");
        int state = order.getIntValue("state");
        data.put("refund", (state == 3 || state == 4) && order.getJSONArray("goods").stream()
                .anyMatch(g -> ((JSONObject) g).getIntValue("state") == 1));
        return Api.ok(data);
    }

    /** orderno: code 0 once paid, NOT_PAID while it waits for payment, an error when closed or unknown. */
    static Object payStatus(ApiRequest r) {
        JSONObject order = order(r, r.param("orderno"));
        if (order == null) {
            return Api.error(7, "订单不存在");
        }
        int state = order.getIntValue("state");
        if (state == 2) {
            return Api.error(NOT_PAID, "订单未支付");
        }
        return state == 0 ? Api.error(8, "订单已关闭") : Api.ok();
    }

    static Object cancel(ApiRequest r, String key) {
        JSONObject order = order(r, key);
        if (order == null || order.getIntValue("state") != 2) {
            return Api.error(9, order == null ? "订单不存在" : "订单不能取消");
        }
        close(r, order);
        return Api.ok();
    }

    static Object delete(ApiRequest r, String key) {
        JSONObject order = order(r, key);
        int state = order == null ? -1 : order.getIntValue("state");
        if (state != 0 && state != 4 && state != 6) {
            return Api.error(9, order == null ? "订单不存在" : "订单不能删除");
        }
        r.store.list("marketOrders").remove(order);
        return Api.ok();
    }

    static Object receive(ApiRequest r, String key) {
        JSONObject order = order(r, key);
        if (order == null || order.getIntValue("state") != 3) {
            return Api.error(9, order == null ? "订单不存在" : "订单未发货");
        }
        order.put("state", 4);
        return Api.ok();
    }

    /** type 0 all, 1 to ship, 2 to pay, 3 to receive, 4 received and not reviewed; page: MarketOrderListModule. */
    static Object orderList(ApiRequest r) {
        int type = r.intParam("type", 0);
        List<Object> rows = new ArrayList<>();
        for (Object o : mine(r, "marketOrders")) {
            JSONObject order = order(r, ((JSONObject) o).getString("id"));
            int state = order.getIntValue("state");
            if (type == 0 || state == type && (type != 4 || "0".equals(order.getString("comment")))) {
                rows.add(row(order, order.getString("id"), state, 0, order.getIntValue("comment"), order.getJSONArray("goods")));
            }
        }
        return Api.page(rows, r.intParam("page", 1), PAGE_SIZE);
    }

    /** A MarketOrderListModule.Data: id, order_no, price, state, type, comment, title, photo, specs, num, goods. */
    static JSONObject row(JSONObject order, String id, int state, int type, int comment, JSONArray goods) {
        JSONObject row = new JSONObject(true);
        row.put("id", id);
        row.put("order_no", order.getString("order_no"));
        row.put("price", order.getString("price"));
        row.put("state", state);
        row.put("type", type);
        row.put("comment", comment);
        JSONObject first = goods.getJSONObject(0);
        row.put("title", first.getString("name"));
        row.put("photo", first.getString("photo"));
        row.put("specs", first.getString("specs"));
        int num = 0;
        for (Object g : goods) {
            num += ((JSONObject) g).getIntValue("num");
        }
        row.put("num", num);
        row.put("goods", goods);
        return row;
    }

    /** Goods to show after paying (MarketGoodsListModule): those in stock, PAGE_SIZE a page. */
    static Object recommendedGoods(ApiRequest r) {
        List<Object> items = new ArrayList<>();
        for (Object o : r.store.list("goods")) {
            JSONObject g = (JSONObject) o;
            if (g.getIntValue("stock") > 0) {
                JSONObject item = new JSONObject(true);
                item.put("id", g.getString("id"));
                item.put("name", g.getString("title"));
                item.put("cover", g.getString("pic"));
                item.put("goods_photo", g.getString("pic"));
                item.put("price", g.getString("price"));
                item.put("market_price", g.getString("price"));
                items.add(item);
            }
        }
        return Api.page(items, r.intParam("page", 1), PAGE_SIZE);
    }

    // ---------------------------------------------------------------- after-sale and reviews

    /**
     * id (order), skuid (not for a refund), reason, photos, content: a refund is asked for a paid order
     * not yet shipped and covers it whole; a return or exchange is for one sku of a shipped or received order.
     */
    static Object applyAfterSale(ApiRequest r, int type) {
        JSONObject order = order(r, r.param("id"));
        if (order == null) {
            return Api.error(7, "订单不存在");
        }
        int state = order.getIntValue("state");
        if (type == 1 ? state != 1 && state != 3 : state != 3 && state != 4) {
            return Api.error(10, "该订单不能申请售后");
        }
        if (r.param("reason").isEmpty()) {
            return Api.error(11, "请选择原因");
        }
        JSONArray goods = new JSONArray();
        for (Object o : order.getJSONArray("goods")) {
            JSONObject g = (JSONObject) o;
            if (type == 1 || g.getString("sku_id").equals(r.param("skuid"))) {
                if (g.getIntValue("state") != 1) {
                    return Api.error(12, "已申请过售后");
                }
                g.put("state", type + 1);
                goods.add(g);
            }
        }
        if (goods.isEmpty()) {
            return Api.error(7, "商品不存在");
        }
        BigDecimal price = BigDecimal.ZERO;
        for (Object g : goods) {
            price = price.add(new BigDecimal(((JSONObject) g).getString("price")));
        }
        JSONObject as = new JSONObject(true);
        as.put("id", r.store.newId());
        as.put("userid", r.user().getString("userid"));
        as.put("order_id", order.getString("id"));
        as.put("type", type);
        as.put("state", 0);
        as.put("reason", r.param("reason"));
        as.put("photos", r.param("photos"));
        as.put("content", r.param("content"));
        as.put("price", money(type == 1 ? new BigDecimal(order.getString("price")) : price));
        as.put("addtime", time(System.currentTimeMillis()));
        as.put("comment", 0);
        as.put("goods", goods);
        JSONArray service = new JSONArray();
        service.add(step("售后申请已提交，等待商家处理"));
        as.put("service", service);
        r.store.list("afterSales").add(0, as);
        if (type == 1) {
            order.put("state", 5);
        }
        return Api.ok("申请已提交");
    }

    static JSONObject step(String text) {
        JSONObject s = new JSONObject(true);
        s.put("text", text);
        s.put("addtime", time(System.currentTimeMillis()));
        return s;
    }

    /** The after-sale requests as MarketOrderListModule rows (id the request's, state 0 open / 1 done). */
    static Object afterSaleList(ApiRequest r) {
        List<Object> rows = new ArrayList<>();
        for (Object o : mine(r, "afterSales")) {
            JSONObject as = (JSONObject) o;
            JSONObject order = r.store.find("marketOrders", "id", as.getString("order_id"));
            if (order != null) {
                JSONObject row = row(order, as.getString("id"), as.getIntValue("state"), as.getIntValue("type"),
                        as.getIntValue("comment"), as.getJSONArray("goods"));
                row.put("price", as.getString("price"));
                rows.add(row);
            }
        }
        return Api.page(rows, r.intParam("page", 1), PAGE_SIZE);
    }

    /** id (the request), else goodsid (the order) + skuid: MarketOrderASDetailModule. */
    static Object afterSaleDetail(ApiRequest r) {
        JSONObject found = null;
        for (Object o : mine(r, "afterSales")) {
            JSONObject as = (JSONObject) o;
            boolean match = r.param("id").isEmpty()
                    ? as.getString("order_id").equals(r.param("goodsid")) && (r.param("skuid").isEmpty()
                    || as.getJSONArray("goods").toJSONString().contains("\"" + r.param("skuid") + "\""))
                    : as.getString("id").equals(r.param("id"));
            if (match) {
                found = as;
                break;
            }
        }
        if (found == null) {
            return Api.error(7, "售后记录不存在");
        }
        JSONObject data = new JSONObject(true);
        data.put("id", found.getString("id"));
        data.put("title", found.getJSONArray("goods").getJSONObject(0).getString("name"));
        data.put("price", found.getString("price"));
        data.put("reason", found.getString("reason"));
        // the way the money goes back: the order's pay type
        JSONObject order = r.store.find("marketOrders", "id", found.getString("order_id"));
        data.put("refund_type", order == null ? "" : order.getString("pay_type"));
        data.put("addtime", found.getString("addtime"));
        data.put("state", found.getIntValue("state"));
        data.put("goods", found.getJSONArray("goods"));
        data.put("service", found.getJSONArray("service"));
        return Api.ok(data);
    }

    /** ids (after-sale requests, comma separated), star 1-5, content: the review of a finished request. */
    static Object reviewAfterSale(ApiRequest r) {
        int star = r.intParam("star", 0);
        if (star < 1 || star > 5) {
            return Api.error(13, "请选择评分");
        }
        List<JSONObject> reviewed = new ArrayList<>();
        for (String id : r.param("ids").split(",")) {
            JSONObject as = r.store.find("afterSales", "id", id);
            if (as == null || !owned(r, as) || as.getIntValue("state") == 0 || as.getIntValue("comment") != 0) {
                return Api.error(10, "该售后不能评价");
            }
            reviewed.add(as);
        }
        for (JSONObject as : reviewed) {
            as.put("comment", 1);
            as.put("star", star);
            as.put("review", r.param("content"));
        }
        return Api.ok();
    }

    /** id (order), comments [{sku_id, content, photo, star}]: reviews a received order's goods once. */
    static Object reviewGoods(ApiRequest r) {
        JSONObject order = order(r, r.param("id"));
        if (order == null || order.getIntValue("state") != 4 || !"0".equals(order.getString("comment"))) {
            return Api.error(10, order == null ? "订单不存在" : "该订单不能评价");
        }
        JSONArray comments = r.param("comments").startsWith("[") ? JSON.parseArray(r.param("comments")) : new JSONArray();
        if (comments.isEmpty()) {
            return Api.error(11, "请填写评价");
        }
        for (Object o : comments) {
            JSONObject c = (JSONObject) o;
            JSONObject comment = new JSONObject(true);
            comment.put("id", r.store.newId());
            comment.put("userid", r.user().getString("userid"));
            comment.put("order_id", order.getString("id"));
            comment.put("sku_id", c.getString("sku_id"));
            comment.put("star", c.getString("star"));
            comment.put("content", c.getString("content"));
            comment.put("photo", c.getString("photo"));
            comment.put("addtime", time(System.currentTimeMillis()));
            r.store.list("orderComments").add(comment);
        }
        order.put("comment", "1");
        return Api.ok("评价成功");
    }

    // ---------------------------------------------------------------- parcels

    /** no (the order id): {data: {name: the carrier, express_on: its tracking number, address}} once shipped. */
    static Object expressInfo(ApiRequest r) {
        JSONObject order = order(r, r.param("no"));
        if (order == null) {
            return Api.error(7, "订单不存在");
        }
        JSONObject parcel = r.store.find("parcels", "order_id", order.getString("id"));
        if (parcel == null) {
            return Api.error(14, "暂无物流信息");
        }
        JSONObject data = new JSONObject(true);
        data.put("name", parcel.getString("company") + " " + parcel.getString("no"));
        data.put("express_on", parcel.getString("no"));
        data.put("address", order.getString("address"));
        return Api.ok(data);
    }

    /** The tracking service's own answer for no: {status "0", msg, result: {expName, number, list [{time, status}]}}. */
    static Object tracking(ApiRequest r) {
        JSONObject parcel = r.store.find("parcels", "no", r.param("no"));
        JSONObject reply = new JSONObject(true);
        if (parcel == null) {
            reply.put("status", "205");
            reply.put("msg", "没有信息");
            return reply;
        }
        JSONObject result = new JSONObject(true);
        result.put("expName", parcel.getString("company"));
        result.put("number", parcel.getString("no"));
        JSONArray list = new JSONArray();
        JSONArray track = parcel.getJSONArray("track");
        for (int i = track.size() - 1; i >= 0; i--) {
            list.add(track.get(i));
        }
        result.put("list", list);
        reply.put("status", "0");
        reply.put("msg", "ok");
        reply.put("result", result);
        return reply;
    }

    // ---------------------------------------------------------------- addresses and coupons

    /** The user's address id, else their default one, else null. */
    static JSONObject address(ApiRequest r, String id) {
        JSONObject fallback = null;
        for (Object o : mine(r, "marketAddresses")) {
            JSONObject a = (JSONObject) o;
            if (a.getString("id").equals(id)) {
                return a;
            }
            if (a.getIntValue("initial") == 1) {
                fallback = a;
            }
        }
        return fallback;
    }

    /** address: MarketAddressInfo JSON. The first address and one marked initial 1 become the default. */
    static Object saveAddress(ApiRequest r, boolean add) {
        JSONObject posted = r.param("address").startsWith("{") ? JSON.parseObject(r.param("address")) : new JSONObject();
        for (String key : new String[]{"name", "phone", "province", "address"}) {
            if (posted.getString(key) == null || posted.getString(key).trim().isEmpty()) {
                return Api.error(15, "地址信息不完整");
            }
        }
        JSONObject address;
        List<Object> mine = mine(r, "marketAddresses");
        if (add) {
            address = new JSONObject(true);
            address.put("id", r.store.newId());
            address.put("userid", r.user().getString("userid"));
            r.store.list("marketAddresses").add(address);
        } else {
            address = r.store.find("marketAddresses", "id", posted.getString("id"));
            if (address == null || !owned(r, address)) {
                return Api.error(7, "地址不存在");
            }
        }
        for (String key : new String[]{"name", "phone", "province", "city", "area", "address"}) {
            address.put(key, posted.getString(key) == null ? "" : posted.getString(key));
        }
        int initial = mine.isEmpty() ? 1 : posted.getIntValue("initial");
        if (initial == 1) {
            for (Object o : mine) {
                ((JSONObject) o).put("initial", 0);
            }
        }
        address.put("initial", initial);
        return Api.ok(add ? "添加成功" : "修改成功");
    }

    static Object deleteAddress(ApiRequest r) {
        JSONObject address = r.store.find("marketAddresses", "id", r.param("id"));
        if (address == null || !owned(r, address)) {
            return Api.error(7, "地址不存在");
        }
        r.store.list("marketAddresses").remove(address);
        List<Object> rest = mine(r, "marketAddresses");
        if (address.getIntValue("initial") == 1 && !rest.isEmpty()) {
            ((JSONObject) rest.get(0)).put("initial", 1);
        }
        return Api.ok("删除成功");
    }

    /**
     * MarketCouponModule: the user's unused coupons (MarketCouponInfo, requirement_price a number), each
     * usable 1 when it applies to the goods price sent (checkMarketOrder sends it as couponid, computeCoupon
     * as price).
     */
    static Object coupons(ApiRequest r) {
        String sent = r.params.containsKey("price") ? r.param("price") : r.param("couponid");
        BigDecimal price;
        try {
            price = new BigDecimal(sent.trim());
        } catch (NumberFormatException e) {
            price = BigDecimal.ZERO;
        }
        JSONArray data = new JSONArray();
        for (Object o : mine(r, "coupons")) {
            JSONObject c = (JSONObject) o;
            if (!c.getBooleanValue("used")) {
                JSONObject info = new JSONObject(true);
                info.putAll(c);
                info.remove("userid");
                info.put("requirement_price", new BigDecimal(c.getString("requirement")));
                info.put("term", "有效期至" + c.getString("endtime"));
                info.put("usable", usable(c, price) ? 1 : 0);
                data.add(info);
            }
        }
        return Api.ok(data);
    }

    /** page, keyword, goods (already chosen): skus in stock as cart rows (MarketAddOnListModule). */
    static Object addOnGoods(ApiRequest r) {
        JSONArray items = addOnItems(r, r.param("keyword"));
        JSONObject reply = Api.page(items, r.intParam("page", 1), PAGE_SIZE);
        reply.put("classify", new JSONArray());
        BigDecimal total = BigDecimal.ZERO;
        for (Line line : goodsOf(r.param("goods"))) {
            if (line.resolve(r.store)) {
                total = total.add(line.amount());
            }
        }
        reply.put("order_price", money(total));
        return reply;
    }

    static JSONArray addOnItems(ApiRequest r, String keyword) {
        JSONArray items = new JSONArray();
        for (Object o : r.store.list("goods")) {
            JSONObject g = (JSONObject) o;
            if (!g.getString("title").contains(keyword)) {
                continue;
            }
            for (Object s : g.getJSONArray("skus")) {
                JSONObject sku = (JSONObject) s;
                JSONObject item = new JSONObject(true);
                item.put("id", sku.getString("sku_id"));
                item.put("sku_id", sku.getString("sku_id"));
                item.put("spu_id", g.getString("id"));
                item.put("name", g.getString("title"));
                item.put("photo", g.getString("pic"));
                item.put("specs", sku.getString("name"));
                item.put("price", sku.getString("price"));
                item.put("stock", sku.getIntValue("stock"));
                item.put("state", 1);
                item.put("num", 1);
                item.put("use", 0);
                items.add(item);
            }
        }
        return items;
    }

    // ---------------------------------------------------------------- helpers

    static boolean owned(ApiRequest r, JSONObject item) {
        return r.user().getString("userid").equals(item.getString("userid"));
    }

    static List<Object> mine(ApiRequest r, String list) {
        List<Object> items = new ArrayList<>();
        for (Object o : r.store.list(list)) {
            if (owned(r, (JSONObject) o)) {
                items.add(o);
            }
        }
        return items;
    }

    static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    static long parseTime(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(text).getTime();
        } catch (Exception e) {
            return Long.MAX_VALUE;
        }
    }
}
