package com.lanvaria.udiao685216.p09;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.TestBackend;
import com.lanvaria.udiao685216.activity.market.MarketOrderConfirmActivity;
import com.lanvaria.udiao685216.fragment.market.MarketOrderReadyPayFragment;
import com.lanvaria.udiao685216.fragment.market.MarketOrderStatusFragment;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.MarketDefaultConfig;
import com.lanvaria.udiao685216.module.market.Goods;
import com.lanvaria.udiao685216.module.market.MarketAddressInfo;
import com.lanvaria.udiao685216.module.market.MarketOrderConfirmModule;
import com.lanvaria.udiao685216.module.market.MarketSkus;
import com.lanvaria.udiao685216.network.http.RequestCenter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/** P09 market orders: confirm and pay, my orders, detail, parcels, reviews, after-sale, addresses, coupons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrderJobsTest {

    private BackendServer server;
    private String userId;

    @Before
    public void setUp() {
        server = TestBackend.server();
    }

    private void signIn(String phone) {
        userId = TestBackend.signIn(phone).data.userid;
        // the market config the main screen loads at start (free-shipping threshold, postage)
        TestBackend.Result config = new TestBackend.Result();
        RequestCenter.getMarketDefaultConfig(config);
        Cache.getInstance().setMarketConfig((MarketDefaultConfig) config.await().success);
    }

    /** An address of the signed-in user, as the address screen stores it. */
    private JSONObject address(String name) {
        JSONObject a = new JSONObject(true);
        a.put("id", server.store.newId());
        a.put("userid", userId);
        a.put("name", name);
        a.put("phone", "13909000000");
        a.put("province", "湖北");
        a.put("city", "武汉");
        a.put("area", "洪山区");
        a.put("address", "珞喻路1号");
        a.put("initial", 1);
        server.store.list("marketAddresses").add(a);
        return a;
    }

    private JSONObject sku(String skuId) {
        for (Object g : server.store.list("goods")) {
            for (Object s : ((JSONObject) g).getJSONArray("skus")) {
                if (skuId.equals(((JSONObject) s).getString("sku_id"))) {
                    JSONObject found = (JSONObject) ((JSONObject) s).clone();
                    found.put("goods", g);
                    return found;
                }
            }
        }
        throw new IllegalArgumentException(skuId);
    }

    /** The confirm screen as the goods page opens it: the module confirmMarketBuyNow returns, built from the goods. */
    private Intent confirmIntent(JSONObject addr, String skuId, int num) {
        JSONObject sku = sku(skuId);
        JSONObject goods = sku.getJSONObject("goods");
        MarketOrderConfirmModule module = new MarketOrderConfirmModule();
        ArrayList<MarketSkus> skus = new ArrayList<>();
        skus.add(new MarketSkus(skuId, String.valueOf(num), sku.getString("price")));
        module.setGoods(skus);
        Goods bean = new Goods();
        bean.setSku_id(skuId);
        bean.setSpu_id(goods.getString("id"));
        bean.setName(goods.getString("title"));
        bean.setPhoto(goods.getString("pic"));
        bean.setSpecs(sku.getString("name"));
        bean.setNum(num);
        bean.setPrice(new java.math.BigDecimal(sku.getString("price")).multiply(java.math.BigDecimal.valueOf(num)).toPlainString());
        List<Goods> data = new ArrayList<>();
        data.add(bean);
        module.setGoods_data(JSON.toJSONString(data));
        if (addr != null) {
            module.setAddress(JSON.parseObject(addr.toJSONString(), MarketAddressInfo.class));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketOrderConfirmActivity.class);
        intent.putExtra(MarketOrderConfirmActivity.EXTRA_ORDER_TYPE, MarketOrderConfirmActivity.TYPE_CONFIRM);
        intent.putExtra(MarketOrderConfirmActivity.EXTRA_NEED_ADD_ITEMS, false);
        intent.putExtra(MarketOrderConfirmActivity.EXTRA_ORDER_INFO, module);
        return intent;
    }

    private List<JSONObject> orders() {
        List<JSONObject> mine = new ArrayList<>();
        for (Object o : server.store.list("marketOrders")) {
            if (userId.equals(((JSONObject) o).getString("userid"))) mine.add((JSONObject) o);
        }
        return mine;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Fragment top(MarketOrderConfirmActivity a) {
        return a.getSupportFragmentManager().findFragmentById(a.binding.container.getId());
    }

    @Test
    public void confirmAndPayWithAlipayLeavesTheOrderUnpaidAndShowsItsDetail() {
        signIn("13909000001");
        JSONObject addr = address("张三");
        int stock = sku("500201").getIntValue("stock");
        MarketOrderConfirmActivity activity = Robolectric.buildActivity(MarketOrderConfirmActivity.class,
                confirmIntent(addr, "500201", 2)).setup().get();
        MarketOrderReadyPayFragment confirm = (MarketOrderReadyPayFragment) top(activity);
        // 2 x 12.50 is below the 28 free-shipping line: 6 postage on top
        assertTrue(confirm.binding.tvTotal.getText().toString().startsWith("合计: ¥31.0"));
        assertEquals("张三   13909000000", confirm.binding.tvNamePhone.getText().toString());

        confirm.binding.tvAlipay.performClick();
        confirm.binding.tvDecide.performClick();
        TestBackend.await(() -> top(activity) instanceof MarketOrderStatusFragment
                && "等待支付".equals(((MarketOrderStatusFragment) top(activity)).binding.tvStatus.getText().toString()), 10000);

        JSONObject order = orders().get(0);
        assertEquals(2, order.getIntValue("state"));
        assertEquals("ali", order.getString("pay_type"));
        assertEquals("31.00", order.getString("price"));
        assertEquals(stock - 2, sku("500201").getIntValue("stock"));
        assertEquals("支付宝", ((MarketOrderStatusFragment) top(activity)).binding.tvPayType.getText().toString());
    }
}
