/*
 * Robolectric tests that drive the market order screens against the test backend: confirming and
 * paying, the order list and detail, parcel tracking, reviews, after-sale requests, addresses,
 * coupons and the pay result. Each test seeds rows straight into `server.store`, opens a screen
 * from an Intent, clicks its views, and then waits for either a stored field or a view's text to
 * change. The helpers share `userId`, so `signIn` must run before `address`, `placeOrder`,
 * `orders` or any coupon seeding. The order rows the helpers return are the ones the backend's
 * requests change. Tests therefore put fields on them to stand for steps such as payment or
 * shipping, and read them back to see what a screen's request did.
 */
package com.lanvaria.udiao685216.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.elreria.baselib.widget.RatingBar;
import com.lanvaria.udiao685216.activity.market.LogisticsQueryActivity;
import com.lanvaria.udiao685216.activity.market.MarketAddressActivity;
import com.lanvaria.udiao685216.activity.market.MarketAfterSellActivity;
import com.lanvaria.udiao685216.activity.market.MarketAfterSellingEditActivity;
import com.lanvaria.udiao685216.activity.market.MarketCommentGoodsEditActivity;
import com.lanvaria.udiao685216.activity.market.MarketMyActivity;
import com.lanvaria.udiao685216.bean.OrderBean;
import com.lanvaria.udiao685216.fragment.market.MarketASCommentFragment;
import com.lanvaria.udiao685216.fragment.market.MarketAddressEditFragment;
import com.lanvaria.udiao685216.fragment.market.MarketAddressShowFragment;
import com.lanvaria.udiao685216.fragment.market.MarketOrderASDetailFragment;
import com.lanvaria.udiao685216.fragment.market.MarketOrderASFragment;
import com.lanvaria.udiao685216.fragment.market.MarketOrderMyFragment;
import com.lanvaria.udiao685216.fragment.market.MarketOrderRequestAsFragment;
import com.lanvaria.udiao685216.widget.market.MarketAfterSellDialog;
import com.lanvaria.udiao685216.widget.market.MarketCouponDialog;
import com.lanvaria.udiao685216.widget.market.MarketGoodsCommentView;
import com.zhihu.matisse.udiao.MatisseEvent;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;
import com.lanvaria.udiao685216.fragment.market.MarketOrderSuccessFragment;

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
import com.lanvaria.udiao685216.module.market.MarketSecOrderConfirmModule;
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

/** Market orders: confirm and pay, my orders, detail, parcels, reviews, after-sale, addresses, coupons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrderJobsTest {

    /**
     * Set before each test. Its `store` holds the goods, orders, coupons, addresses, parcels and
     * after-sales that the screens' requests read and write, and tests reach into the same lists
     * directly.
     */
    private BackendServer server;
    /**
     * Null until `signIn` runs. `orders()` calls `equals` on it and would throw, and `address()`
     * and the coupon rows would be stored without an owner.
     */
    private String userId;

    /**
     * Only the server handle is fetched here. Each test signs in for itself, each with a phone
     * number of its own.
     */
    @Before
    public void setUp() {
        server = TestBackend.server();
    }

    private void signIn(String phone) {
        // The id of the signed-in user, taken from the sign-in response and used to mark the rows
        // the tests seed as this user's.
        userId = TestBackend.signIn(phone).data.userid;
        // the market config the main screen loads at start (free-shipping threshold, postage)
        TestBackend.Result config = new TestBackend.Result();
        // The request fills the `Result`, and `await()` blocks until the response is there. The
        // config is cached before any confirm screen opens, because those screens read postage
        // from the cache when they build.
        RequestCenter.getMarketDefaultConfig(config);
        Cache.getInstance().setMarketConfig((MarketDefaultConfig) config.await().success);
    }

    /** An address of the signed-in user, as the address screen stores it. */
    private JSONObject address(String name) {
        // The `true` argument gives fastjson an ordered map, so the stored row keeps its keys in
        // the order they are put.
        JSONObject a = new JSONObject(true);
        // This id is the one `placeOrder` sends as the address id and the one the confirm module
        // carries.
        a.put("id", server.store.newId());
        a.put("userid", userId);
        a.put("name", name);
        a.put("phone", "13909000000");
        a.put("province", "湖北");
        a.put("city", "武汉");
        a.put("area", "洪山区");
        a.put("address", "珞喻路1号");
        // Marked as the default address. `editingAnAddressThatIsNotTheDefaultKeepsTheDefault`
        // turns one row back to 0 after seeding it.
        a.put("initial", 1);
        // Added to the store without any request, so the address list and the order requests find
        // it as soon as they load.
        server.store.list("marketAddresses").add(a);
        return a;
    }

    private JSONObject sku(String skuId) {
        // Linear scan over every goods row and each of its skus. The first sku whose `sku_id`
        // matches is the one returned.
        for (Object g : server.store.list("goods")) {
            for (Object s : ((JSONObject) g).getJSONArray("skus")) {
                if (skuId.equals(((JSONObject) s).getString("sku_id"))) {
                    // The returned sku also carries its parent goods under "goods", from which
                    // `confirmIntent` reads the spu id, title and picture. Its stock is the value
                    // at the time of the call, so tests call `sku()` again after ordering to see
                    // the new count.
                    JSONObject found = ((JSONObject) s).clone();
                    found.put("goods", g);
                    return found;
                }
            }
        }
        // An unknown sku id fails the test at once, with the id as the message.
        throw new IllegalArgumentException(skuId);
    }

    /** The confirm screen as the goods page opens it: the module confirmMarketBuyNow returns, built from the goods. */
    private Intent confirmIntent(JSONObject addr, String skuId, int num) {
        JSONObject sku = sku(skuId);
        JSONObject goods = sku.getJSONObject("goods");
        MarketOrderConfirmModule module = new MarketOrderConfirmModule();
        ArrayList<MarketSkus> skus = new ArrayList<>();
        // One order line: sku id, count as a string, and the unit price string from the store.
        skus.add(new MarketSkus(skuId, String.valueOf(num), sku.getString("price")));
        module.setGoods(skus);
        Goods bean = new Goods();
        bean.setSku_id(skuId);
        bean.setSpu_id(goods.getString("id"));
        bean.setName(goods.getString("title"));
        bean.setPhoto(goods.getString("pic"));
        bean.setSpecs(sku.getString("name"));
        bean.setNum(num);
        // Line total as a plain decimal string. For example, "12.50" times 2 gives BigDecimal
        // 25.00, which becomes "25.00"; `toPlainString` keeps the result out of exponent notation.
        bean.setPrice(new java.math.BigDecimal(sku.getString("price")).multiply(java.math.BigDecimal.valueOf(num)).toPlainString());
        List<Goods> data = new ArrayList<>();
        data.add(bean);
        // The goods list is held as a JSON string inside the module, not as objects.
        module.setGoods_data(JSON.toJSONString(data));
        // Passing null leaves the module without an address, which
        // `anOrderNeedsAnAddressAndGoodsInStock` relies on to reach its address toast.
        if (addr != null) {
            // A round trip through a JSON string maps the stored address keys onto the fields of
            // `MarketAddressInfo`.
            module.setAddress(JSON.parseObject(addr.toJSONString(), MarketAddressInfo.class));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketOrderConfirmActivity.class);
        // Confirm type, no extra items to add, and the prebuilt module. Together these make the
        // activity show `MarketOrderReadyPayFragment`.
        intent.putExtra(MarketOrderConfirmActivity.EXTRA_ORDER_TYPE, MarketOrderConfirmActivity.TYPE_CONFIRM);
        intent.putExtra(MarketOrderConfirmActivity.EXTRA_NEED_ADD_ITEMS, false);
        intent.putExtra(MarketOrderConfirmActivity.EXTRA_ORDER_INFO, module);
        return intent;
    }


    /** An order placed as the confirm screen places it (RequestCenter.createMarketOrder), as stored. */
    private JSONObject placeOrder(JSONObject addr, String skuId, int num, String payType, String... oneEach) {
        // The first line uses the given count, and each extra sku id adds one piece. For example,
        // `placeOrder(addr, "500101", 1, "wx", "500201")` sends two lines with one piece each.
        ArrayList<MarketSkus> skus = new ArrayList<>();
        skus.add(new MarketSkus(skuId, String.valueOf(num), sku(skuId).getString("price")));
        for (String more : oneEach) {
            skus.add(new MarketSkus(more, "1", sku(more).getString("price")));
        }
        TestBackend.Result placed = new TestBackend.Result();
        // Only the address id and the pay type ("wx" or "ali") are filled; the other string
        // arguments are sent empty.
        RequestCenter.createMarketOrder("", addr.getString("id"), "", payType, skus, placed);
        // This response arrives as an org.json object, not a fastjson one, so the new id is read
        // with `optString`.
        String id = ((org.json.JSONObject) placed.await().success).optString("order_id");
        // Returns the order row from the store, so tests can move its state along by hand and wait
        // on fields that screens change.
        return server.store.find("marketOrders", "id", id);
    }

    private static OrderBean bean(JSONObject order) {
        // Only the id, order number and price go in. This is what the detail and pay-result
        // screens receive through `EXTRA_ORDER_NUM`, and the tests then wait for those screens to
        // show the stored state.
        OrderBean bean = new OrderBean();
        bean.setOrderId(order.getString("id"));
        bean.setOrderNum(order.getString("order_no"));
        bean.setPrice(order.getString("price"));
        return bean;
    }

    /** The view holder at pos, the list laid out on a tall screen first. */
    private static View item(RecyclerView list, int pos) {
        // 720 px is the configured 360dp width at xhdpi (2×). The 6000 px height lets rows far
        // down the list bind too. An unbound position returns a null holder, and `.itemView` then
        // throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 6000);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The rows a list's adapter holds (its load-more footer aside). */
    private static int rows(RecyclerView list) {
        // Counts the adapter's data list. `getItemCount` would also count the footer, which would
        // throw off checks such as `rows(...) == 2`.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** What the photo picker hands back: one small picture saved on the device. */
    private static Intent pickedPhoto() {
        // `nanoTime` in the file name means each call writes a new file, so two photos in one test
        // never share a path.
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "picked-" + System.nanoTime() + ".png");
        // A 16×16 bitmap painted one colour and written as PNG; PNG is lossless, so the quality
        // value of 100 does not change the output.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(16, 16, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(android.graphics.Color.BLUE);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            // An I/O failure fails the test here, instead of feeding the screen a photo that is
            // missing.
            throw new AssertionError(e);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getAbsolutePath());
        // The path list goes under Matisse's selection key. The screens' `onActivityResult` is
        // then fed this Intent directly, without launching a picker.
        return new Intent().putStringArrayListExtra(com.zhihu.matisse.Matisse.EXTRA_RESULT_SELECTION_PATH, paths);
    }

    private static void confirmDialog() {
        // Clicks `rl_ok` on the most recently shown dialog, so it has to follow right after the
        // click that opened the confirmation.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_ok).performClick();
    }

    private static <T> T fragment(androidx.fragment.app.FragmentActivity a, Class<T> type) {
        // Searches only the activity's own fragment manager and returns the first fragment of the
        // type. The null result for none is why tests wait on `!= null` before using it.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    private static String next() {
        // Null when nothing was started. Otherwise it gives the class name of the next started
        // activity.
        Intent started = started();
        return started == null ? null : started.getComponent().getClassName();
    }

    private static Intent started() {
        // Robolectric's `getNextStartedActivity` takes the Intent off its queue, so repeated calls
        // walk through the started activities one at a time. Tests hand the result to
        // `buildActivity` to open the screen a click asked for.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private List<JSONObject> orders() {
        // Keeps only the signed-in user's orders, so index 0 and an empty check refer to orders
        // this test placed.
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
        // Whatever fragment fills the container right now. Screens swap it after a request, which
        // is why tests poll `top(...) instanceof` instead of checking once.
        return a.getSupportFragmentManager().findFragmentById(a.binding.container.getId());
    }

    private static Fragment top(MarketAddressActivity a) {
        // The same lookup as for the confirm activity, for the list-and-edit container of the
        // address screen.
        return a.getSupportFragmentManager().findFragmentById(a.binding.container.getId());
    }

    @Test
    public void confirmAndPayWithAlipayLeavesTheOrderUnpaidAndShowsItsDetail() {
        signIn("13909000001");
        JSONObject addr = address("张三");
        // The stock is read before ordering, because placing the order takes its count off.
        int stock = sku("500201").getIntValue("stock");
        // `setup()` runs create, start and resume, so the fragment is on screen and bound when it
        // is read.
        MarketOrderConfirmActivity activity = Robolectric.buildActivity(MarketOrderConfirmActivity.class,
                confirmIntent(addr, "500201", 2)).setup().get();
        MarketOrderReadyPayFragment confirm = (MarketOrderReadyPayFragment) top(activity);
        // 2 x 12.50 is below the 28 free-shipping line: 6 postage on top
        assertTrue(confirm.binding.tvTotal.getText().toString().startsWith("合计: ¥31.0"));
        // Name and phone as the confirm fragment joins them, with three spaces between.
        assertEquals("张三   13909000000", confirm.binding.tvNamePhone.getText().toString());

        // Alipay is picked before deciding. The coupon test picks no method, and its order is
        // stored with "wx".
        confirm.binding.tvAlipay.performClick();
        confirm.binding.tvDecide.performClick();
        // After the order is placed the container switches to the status fragment, which fills in
        // after its own load. So the wait covers both the type and the status text.
        TestBackend.await(() -> top(activity) instanceof MarketOrderStatusFragment
                && "等待支付".equals(((MarketOrderStatusFragment) top(activity)).binding.tvStatus.getText().toString()), 10000);

        JSONObject order = orders().get(0);
        // State 2 is what a just-placed order holds, and the status screen shows it as 等待支付. The
        // stored price has two decimals ("31.00"), while the label shows "31.0".
        assertEquals(2, order.getIntValue("state"));
        assertEquals("ali", order.getString("pay_type"));
        assertEquals("31.00", order.getString("price"));
        // Stock is taken when the order is placed, before payment: S becomes S − 2.
        assertEquals(stock - 2, sku("500201").getIntValue("stock"));
        assertEquals("支付宝", ((MarketOrderStatusFragment) top(activity)).binding.tvPayType.getText().toString());
        assertFalse(item(((MarketOrderStatusFragment) top(activity)).binding.rvGoods, 0).findViewById(R.id.tv_request_as).isShown()); // no after-sale before paying
    }

    @Test
    public void couponChosenOnConfirmLowersThePriceAndIsSpentByTheOrder() {
        signIn("13909000002");
        JSONObject addr = address("王五");
        // A type-1 coupon worth 5 on orders of 28 or more, with an end time far ahead so it counts
        // as valid.
        JSONObject coupon = new JSONObject(true);
        coupon.put("id", server.store.newId());
        coupon.put("userid", userId);
        coupon.put("name", "满28减5");
        coupon.put("type", 1);
        coupon.put("val", "5");
        coupon.put("requirement", "28");
        coupon.put("endtime", "2099-01-01");
        server.store.list("coupons").add(coupon);
        MarketOrderConfirmActivity activity = Robolectric.buildActivity(MarketOrderConfirmActivity.class,
                confirmIntent(addr, "500101", 1)).setup().get();
        MarketOrderReadyPayFragment confirm = (MarketOrderReadyPayFragment) top(activity);
        // The coupon dialog is opened only once the activity holds the coupon module.
        TestBackend.await(() -> activity.getCouponModule() != null, 10000);

        confirm.binding.tvCoupon.performClick();
        // The click above creates the dialog and keeps it in this field.
        MarketCouponDialog dialog = activity.couponDialog;
        // Lets the dialog show and lay out before its first row is looked up.
        TestBackend.idleFor(100);
        item(dialog.binding.content.recyclerView, 0).findViewById(R.id.iv_check_coupon).performClick();
        dialog.getDialog().findViewById(R.id.tv_confirm).performClick();
        // One 500101 costs 168, which is at or above the 28 free-shipping line, so there is no
        // postage. 168 − 5 gives 163.
        TestBackend.await(() -> confirm.binding.tvTotal.getText().toString().startsWith("合计: ¥163.0"), 10000);

        confirm.binding.tvDecide.performClick();
        TestBackend.await(() -> top(activity) instanceof MarketOrderStatusFragment, 10000);
        JSONObject order = orders().get(0);
        assertEquals("163.00", order.getString("price"));
        assertEquals("wx", order.getString("pay_type"));
        // Even with a coupon the order stays unpaid after placing, and the stored price is the
        // reduced one.
        assertEquals(2, order.getIntValue("state"));
        // The coupon object sits in the store list, so the order request marks it used in place.
        assertTrue(coupon.getBooleanValue("used"));
    }

    @Test
    public void freeShippingCouponChosenOnAFlashSaleOrderReplacesTheOneItCameWith() {
        signIn("13909000018");
        JSONObject addr = address("赵六");
        // Each entry is name, type, value and requirement: a type-1 coupon of 3 off on orders of
        // 10 or more, and a type-2 coupon worth 6 with no requirement.
        for (String[] c : new String[][] {{"满10减3", "1", "3", "10"}, {"包邮券", "2", "6", "0"}}) {
            JSONObject coupon = new JSONObject(true);
            coupon.put("id", server.store.newId());
            coupon.put("userid", userId);
            coupon.put("name", c[0]);
            coupon.put("type", Integer.parseInt(c[1]));
            coupon.put("val", c[2]);
            coupon.put("requirement", c[3]);
            coupon.put("endtime", "2099-01-01");
            server.store.list("coupons").add(coupon);
        }
        TestBackend.Result sec = new TestBackend.Result();
        // The flash-sale confirm request for sku 500401, one piece, to the seeded address. Its
        // module is what `startWithSecOrder` takes.
        RequestCenter.getMarketSecOrderConfirm("500401", "", addr.getString("id"), 1, "", sec);
        // `startWithSecOrder` needs an activity to start from, so a bare `FragmentActivity`
        // serves. `started()` then picks up the Intent it started.
        MarketOrderConfirmActivity.startWithSecOrder(Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get(),
                (MarketSecOrderConfirmModule) sec.await().success);
        MarketOrderConfirmActivity activity = Robolectric.buildActivity(MarketOrderConfirmActivity.class, started()).setup().get();
        MarketOrderReadyPayFragment confirm = (MarketOrderReadyPayFragment) top(activity);
        TestBackend.await(() -> activity.getCouponModule() != null, 10000);
        // 30.00 less the 10.00 flash-sale discount, 6 postage, less the 3 of the coupon the order came with
        assertTrue(confirm.binding.tvTotal.getText().toString().startsWith("合计: ¥23.0"));

        confirm.binding.tvCoupon.performClick();
        MarketCouponDialog dialog = activity.couponDialog;
        TestBackend.idleFor(100);
        // `cl_carry` is clicked before row 0 is checked. The total then has postage 0: 30 − 10 =
        // 20, and the 3 off is no longer taken.
        dialog.getDialog().findViewById(R.id.cl_carry).performClick();
        item(dialog.binding.content.recyclerView, 0).findViewById(R.id.iv_check_coupon).performClick();
        dialog.getDialog().findViewById(R.id.tv_confirm).performClick();
        TestBackend.idleFor(100);
        // An exact match this time, postage text included, instead of a prefix.
        assertEquals("合计: ¥20.0 (包含运费￥0元)", confirm.binding.tvTotal.getText().toString());
    }

    @Test
    public void myOrdersListByStatusCancelsAndConfirmsReceipt() {
        signIn("13909000003");
        JSONObject addr = address("李四");
        // Placed in this order: the unpaid one first, then the one marked shipped with state 3.
        JSONObject unpaid = placeOrder(addr, "500201", 1, "wx");
        JSONObject shipped = placeOrder(addr, "500101", 1, "wx");
        shipped.put("state", 3);
        // List type 0 opens the tab whose title is checked below as 全部.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketMyActivity.class)
                .putExtra(MarketMyActivity.EXTRA_LIST_TYPE, 0);
        MarketMyActivity activity = Robolectric.buildActivity(MarketMyActivity.class, intent).setup().get();
        // The fragment shows up only after the activity is set up, and its rows after loading, so
        // the wait covers both.
        TestBackend.await(() -> fragment(activity, MarketOrderMyFragment.class) != null
                && rows(fragment(activity, MarketOrderMyFragment.class).binding.recyclerView) == 2, 10000);
        // the status tabs are sized by their titles, each on one line
        TextView all = (TextView) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.my_tab)).getChildAt(0)).getChildAt(0);
        assertEquals("全部", all.getText().toString());
        assertEquals(1, all.getLineCount());
        assertTrue(all.getWidth() >= all.getPaint().measureText("全部"));
        RecyclerView list = fragment(activity, MarketOrderMyFragment.class).binding.recyclerView;
        // Newest first: the shipped order, placed second, is row 0 and shows 待收货, ahead of the
        // unpaid one.
        assertEquals("待收货", ((TextView) item(list, 0).findViewById(R.id.tv_order_status)).getText().toString());
        assertEquals("待支付", ((TextView) item(list, 1).findViewById(R.id.tv_order_status)).getText().toString());

        // The left button on the unpaid row cancels it once the dialog is confirmed. The stored
        // state goes to 0, and the row later reads 已关闭.
        item(list, 1).findViewById(R.id.tv_bottom_button_l).performClick();
        confirmDialog();
        TestBackend.await(() -> unpaid.getIntValue("state") == 0, 10000);
        TestBackend.await(() -> "已关闭".equals(((TextView) item(list, 1).findViewById(R.id.tv_order_status)).getText().toString()), 10000);

        // The right button on the shipped row confirms receipt, which sets state 4. After that the
        // comment editor is the next activity started.
        item(list, 0).findViewById(R.id.tv_bottom_button_r).performClick();
        confirmDialog();
        TestBackend.await(() -> shipped.getIntValue("state") == 4, 10000);
        TestBackend.idleFor(200);
        assertEquals(MarketCommentGoodsEditActivity.class.getName(), next());
    }

    @Test
    public void orderDetailShowsItsStateCopiesTheNumberAndConfirmsReceipt() {
        signIn("13909000004");
        // Paid with "ali" and moved to state 3 by hand, which the detail screen shows as 待收货.
        JSONObject order = placeOrder(address("赵六"), "500101", 1, "ali");
        order.put("state", 3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketOrderConfirmActivity.class)
                .putExtra(MarketOrderConfirmActivity.EXTRA_ORDER_TYPE, MarketOrderConfirmActivity.TYPE_DETAIL)
                .putExtra(MarketOrderConfirmActivity.EXTRA_ORDER_NUM, bean(order));
        MarketOrderConfirmActivity activity = Robolectric.buildActivity(MarketOrderConfirmActivity.class, intent).setup().get();
        MarketOrderStatusFragment detail = (MarketOrderStatusFragment) top(activity);
        TestBackend.await(() -> "待收货".equals(detail.binding.tvStatus.getText().toString()), 10000);
        // In this state the third button reads 物流查询.
        assertEquals("物流查询", detail.binding.tvThree.getText().toString());
        // One 500101 at 168, above the free-shipping line, so the total has no postage.
        assertEquals("¥168.00", detail.binding.tvTotalPrice.getText().toString());

        // A click on `phoneText` copies the order number. Robolectric's clipboard holds it for the
        // check.
        detail.binding.phoneText.performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals(order.getString("order_no"), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // `tvOne` confirms receipt once the dialog is accepted. State goes 3 to 4, and the status
        // text goes to 交易完成.
        detail.binding.tvOne.performClick();
        confirmDialog();
        TestBackend.await(() -> order.getIntValue("state") == 4, 10000);
        TestBackend.await(() -> "交易完成".equals(detail.binding.tvStatus.getText().toString()), 10000);
    }

    @Test
    public void parcelTrackingShowsTheTimelineNewestFirst() {
        signIn("13909000005");
        JSONObject order = placeOrder(address("钱七"), "500201", 1, "wx");
        order.put("state", 3);
        JSONObject parcel = new JSONObject(true);
        // The parcel is tied to the order by `order_id`. Its tracking steps are stored oldest
        // first.
        parcel.put("order_id", order.getString("id"));
        parcel.put("no", "SF" + order.getString("id"));
        parcel.put("company", "顺丰速运");
        JSONArray track = new JSONArray();
        for (String[] step : new String[][]{{"2026-12-01 09:00:00", "已揽收"}, {"2026-12-02 18:00:00", "派送中"}}) {
            JSONObject s = new JSONObject(true);
            s.put("time", step[0]);
            s.put("status", step[1]);
            track.add(s);
        }
        parcel.put("track", track);
        server.store.list("parcels").add(parcel);
        // The logistics screen is given the order id under `INTENT_LOGISTICS_NO`.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LogisticsQueryActivity.class)
                .putExtra(LogisticsQueryActivity.INTENT_LOGISTICS_NO, order.getString("id"));
        LogisticsQueryActivity activity = Robolectric.buildActivity(LogisticsQueryActivity.class, intent).setup().get();
        // The adapter is only set once the tracking has loaded.
        TestBackend.await(() -> activity.rvLogistics.getAdapter() != null, 10000);
        assertEquals("顺丰速运", activity.tvName.getText().toString());
        assertEquals(2, activity.rvLogistics.getAdapter().getItemCount());
        // Row 0 holds the later of the two stored steps, so the timeline is shown newest first.
        assertEquals("派送中", ((TextView) item(activity.rvLogistics, 0).findViewById(R.id.tv_describe)).getText().toString());
    }

    @Test
    public void reviewBoughtGoodsWithStarsAndText() {
        signIn("13909000006");
        JSONObject order = placeOrder(address("孙八"), "500201", 2, "wx");
        // State 4, the state that confirming receipt moves orders to in the other tests.
        order.put("state", 4);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketCommentGoodsEditActivity.class)
                .putExtra(MarketCommentGoodsEditActivity.EXTRA_ORDER_ID, order.getString("id"));
        MarketCommentGoodsEditActivity activity = Robolectric.buildActivity(MarketCommentGoodsEditActivity.class, intent).setup().get();
        // One row per sku of the order. Two pieces of one sku still make a single row.
        TestBackend.await(() -> rows(activity.binding.recyclerView) == 1, 10000);
        MarketGoodsCommentView form = item(activity.binding.recyclerView, 0).findViewById(R.id.mkv);
        // The picked photo is handed to the screen with its own pick request code.
        activity.onActivityResult(MarketCommentGoodsEditActivity.REQUEST_CODE_PICK_IMAGE, android.app.Activity.RESULT_OK, pickedPhoto());
        form.binding.tvReward.setText("饵料很好用");
        RatingBar stars = form.binding.ratingBar;
        // `ACTION_UP` at x = width − 1, the bar's right edge, which the test expects to store as 5
        // stars.
        stars.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, stars.getWidth() - 1, 1, 0));
        activity.findViewById(R.id.tv_confirm).performClick();
        // Submitting stores the review and sets the order's "comment" field to "1".
        TestBackend.await(() -> "1".equals(order.getString("comment")), 10000);
        JSONObject review = server.store.find("orderComments", "order_id", order.getString("id"));
        assertEquals("5", review.getString("star"));
        assertEquals("饵料很好用", review.getString("content"));
        assertEquals("500201", review.getString("sku_id"));
        // The photo is stored as a URL under the server's files path, so the picked file was
        // uploaded. The message argument prints the actual value if the check fails.
        assertTrue(review.getString("photo"), review.getString("photo").startsWith(server.baseUrl() + "files/"));
    }

    @Test
    public void refundWithAReasonPutsThePaidOrderIntoRefunding() {
        signIn("13909000007");
        JSONObject order = placeOrder(address("周九"), "500201", 1, "wx");
        // State 1, which the pay-result test treats as paid.
        order.put("state", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketAfterSellingEditActivity.class)
                .putExtra(MarketAfterSellingEditActivity.EXTRA_TYPE, 0)
                .putExtra(MarketAfterSellingEditActivity.EXTRA_ORDER_ID, order.getString("id"));
        MarketAfterSellingEditActivity activity = Robolectric.buildActivity(MarketAfterSellingEditActivity.class, intent).setup().get();
        // `select` opens the reasons as a `MarketAfterSellDialog` fragment.
        activity.findViewById(R.id.select).performClick();
        TestBackend.await(() -> fragment(activity, MarketAfterSellDialog.class) != null, 10000);
        MarketAfterSellDialog dialog = fragment(activity, MarketAfterSellDialog.class);
        // Row 2 of the reasons is the one that reads 质量问题 once submitted.
        item(dialog.binding.recyclerView, 2).performClick();
        dialog.binding.tvSubmit.performClick();
        assertEquals("质量问题", activity.binding.tvReason.getText().toString());
        activity.binding.tvReward.setText("鱼饵结块");
        // Request code 1 carries the photo result on this screen.
        activity.onActivityResult(1, android.app.Activity.RESULT_OK, pickedPhoto());
        activity.findViewById(R.id.tv_submit).performClick();
        // The submitted request sets the order to state 5 and stores an after-sale of type 1, with
        // reason, text and uploaded photo URL.
        TestBackend.await(() -> order.getIntValue("state") == 5, 10000);
        JSONObject as = server.store.find("afterSales", "order_id", order.getString("id"));
        assertEquals("质量问题", as.getString("reason"));
        assertEquals("鱼饵结块", as.getString("content"));
        assertEquals(1, as.getIntValue("type"));
        assertTrue(as.getString("photos"), as.getString("photos").startsWith(server.baseUrl() + "files/"));
    }

    @Test
    public void photoRemovedAfterARefusedRefundLeavesTheAddTileInTheGrid() {
        signIn("13909000017");
        // No `EXTRA_TYPE` is given here, unlike the refund test.
        JSONObject order = placeOrder(address("冯二"), "500201", 1, "wx"); // unpaid: no refund yet
        MarketAfterSellingEditActivity activity = Robolectric.buildActivity(MarketAfterSellingEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MarketAfterSellingEditActivity.class)
                        .putExtra(MarketAfterSellingEditActivity.EXTRA_ORDER_ID, order.getString("id"))).setup().get();
        // The reason is set through the callback directly rather than through the dialog.
        activity.onReasonSelected("质量问题");
        activity.onActivityResult(1, android.app.Activity.RESULT_OK, pickedPhoto());
        // The backend refuses the request, and the toast is the sign of it. The picked photo stays
        // in the grid.
        activity.findViewById(R.id.tv_submit).performClick();
        TestBackend.await(() -> "该订单不能申请售后".equals(ShadowToast.getTextOfLatestToast()), 10000);
        EventBus.getDefault().post(new MatisseEvent(3, 0)); // deleted in the preview
        // After the deletion event the grid's data is back to a single entry, the one the test
        // name calls the add tile.
        assertEquals(java.util.Collections.singletonList(""), activity.imgAdapter.getData());
    }

    @Test
    public void afterSaleOrdersTheirDetailAndTheServiceReview() {
        signIn("13909000008");
        // Two lines, one 500101 and one 500201, so the detail lists two goods rows.
        JSONObject order = placeOrder(address("吴十"), "500101", 1, "wx", "500201");
        order.put("state", 4);
        // The controller is kept so the detail can be paused and resumed after the request.
        org.robolectric.android.controller.ActivityController<MarketOrderConfirmActivity> shown = Robolectric.buildActivity(
                MarketOrderConfirmActivity.class, new Intent(RuntimeEnvironment.getApplication(), MarketOrderConfirmActivity.class)
                        .putExtra(MarketOrderConfirmActivity.EXTRA_ORDER_TYPE, MarketOrderConfirmActivity.TYPE_DETAIL)
                        .putExtra(MarketOrderConfirmActivity.EXTRA_ORDER_NUM, bean(order))).setup();
        RecyclerView goods = ((MarketOrderStatusFragment) top(shown.get())).binding.rvGoods;
        TestBackend.await(() -> rows(goods) == 2, 10000);
        // The after-sale button on row 0 starts `MarketAfterSellActivity` as a chooser.
        item(goods, 0).findViewById(R.id.tv_request_as).performClick();
        MarketAfterSellActivity chooser = Robolectric.buildActivity(MarketAfterSellActivity.class, started()).setup().get();
        // The chooser's content is hidden until it loads, so the click waits for it to become
        // visible.
        TestBackend.await(() -> fragment(chooser, MarketOrderRequestAsFragment.class).binding.layoutContent.getVisibility() == View.VISIBLE, 10000);
        chooser.findViewById(R.id.tv_refund).performClick(); // 退货退款
        // The refund choice starts the request form, opened here from its Intent.
        MarketAfterSellingEditActivity request = Robolectric.buildActivity(MarketAfterSellingEditActivity.class, started()).setup().get();
        request.findViewById(R.id.select).performClick();
        TestBackend.await(() -> fragment(request, MarketAfterSellDialog.class) != null, 10000);
        // Reason row 1, which the detail later shows as 商品与描述不符.
        item(fragment(request, MarketAfterSellDialog.class).binding.recyclerView, 1).performClick();
        fragment(request, MarketAfterSellDialog.class).binding.tvSubmit.performClick();
        request.binding.tvReward.setText("长度不对");
        request.findViewById(R.id.tv_submit).performClick();
        // The wait is on the stored after-sale row, since the form gives no other sign of success.
        TestBackend.await(() -> server.store.find("afterSales", "order_id", order.getString("id")) != null, 10000);
        JSONObject as = server.store.find("afterSales", "order_id", order.getString("id"));
        // Type 2 on this return path, against type 1 for the refund-only request in the other
        // test.
        assertEquals(2, as.getIntValue("type"));

        shown.pause().resume(); // back on the order: the returned row opens its after-sale, the other may still ask
        // Only row 0 changes its label, to 退货中. Row 1 keeps offering a request.
        TestBackend.await(() -> "退货中".equals(((TextView) item(goods, 0).findViewById(R.id.tv_request_as)).getText().toString()), 10000);
        assertTrue(item(goods, 0).findViewById(R.id.tv_request_as).isShown()); // on screen, not only set
        assertEquals("申请售后", ((TextView) item(goods, 1).findViewById(R.id.tv_request_as)).getText().toString());
        item(goods, 0).findViewById(R.id.tv_request_as).performClick();
        // The same button now opens the after-sale detail, whose `tvNumber` shows the reason.
        MarketAfterSellActivity detail = Robolectric.buildActivity(MarketAfterSellActivity.class, started()).setup().get();
        MarketOrderASDetailFragment shownAs = fragment(detail, MarketOrderASDetailFragment.class);
        TestBackend.await(() -> "商品与描述不符".equals(shownAs.binding.tvNumber.getText().toString()), 10000);

        // With no extras, the activity shows the after-sale list, which here holds one row.
        MarketAfterSellActivity list = Robolectric.buildActivity(MarketAfterSellActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MarketAfterSellActivity.class)).setup().get();
        TestBackend.await(() -> rows(fragment(list, MarketOrderASFragment.class).binding.recyclerView) == 1, 10000);
        RecyclerView rows = fragment(list, MarketOrderASFragment.class).binding.recyclerView;
        assertEquals("退货中...", ((TextView) item(rows, 0).findViewById(R.id.tv_order_status)).getText().toString());

        as.put("state", 1); // the shop has taken the goods back
        // The comment type together with the after-sale id opens the service review form.
        MarketAfterSellActivity review = Robolectric.buildActivity(MarketAfterSellActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MarketAfterSellActivity.class)
                        .putExtra(MarketAfterSellActivity.INTENT_AS_TYPE, MarketAfterSellActivity.TYPE_COMMENT)
                        .putExtra(MarketAfterSellActivity.INTENT_AS_ID, as.getString("id"))).setup().get();
        MarketASCommentFragment form = fragment(review, MarketASCommentFragment.class);
        form.binding.etComment.setText("售后处理很快，客服态度也很好");
        RatingBar stars = form.binding.ratingBar;
        // The bar is measured at 500 px wide. A touch at x = 310 is expected to give 4 stars.
        stars.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        stars.layout(0, 0, 500, 100);
        stars.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 310, 1, 0));
        form.binding.tvSubmit.performClick();
        // The review is written onto the after-sale row: comment flag 1, the stars and the text.
        TestBackend.await(() -> as.getIntValue("comment") == 1, 10000);
        assertEquals(4, as.getIntValue("star"));
        assertEquals("售后处理很快，客服态度也很好", as.getString("review"));
    }

    @Test
    public void aTallGoodsPhotoInASquareCellIsCutInsideThePhoto() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // The radius argument 6 is passed as it stands.
        unnamed.RoundedCornerFillTransform transform = new unnamed.RoundedCornerFillTransform(context, 6);
        transform.setCorners(true, true, true, true); // as the after-sale goods rows set it
        android.graphics.Bitmap tall = android.graphics.Bitmap.createBitmap(100, 200, android.graphics.Bitmap.Config.ARGB_8888);
        // A 100×200 photo asked to fill 60×60 comes back 100×100. The square side is the shorter
        // side of the photo, cut from inside it rather than scaled down.
        android.graphics.Bitmap cut = transform.transform(context,
                com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(tall, transform.bitmapPool), 60, 60).get();
        assertEquals(100, cut.getWidth());
        assertEquals(100, cut.getHeight());
    }

    @Test
    public void addressesAddWithTheRegionPickerEditAndDelete() {
        signIn("13909000009");
        MarketAddressActivity activity = Robolectric.buildActivity(MarketAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MarketAddressActivity.class)).setup().get();
        // This screen loads after a delay, so the looper clock has to move. With no addresses, the
        // empty view shows.
        awaitTicking(() -> fragment(activity, MarketAddressShowFragment.class).binding.emptyView.getVisibility() == View.VISIBLE);
        fragment(activity, MarketAddressShowFragment.class).binding.addButton.performClick();
        awaitTicking(() -> fragment(activity, MarketAddressEditFragment.class) != null);
        MarketAddressEditFragment form = fragment(activity, MarketAddressEditFragment.class);
        form.binding.etName.setText("郑一");
        form.binding.etPhone.setText("13909000099");
        form.binding.etAddress.setText("长安街1号");
        awaitTicking(() -> !form.provinces.isEmpty()); // the region list arrives
        form.binding.tvRegion.performClick();
        // `clickText` presses 确定 in the region picker without moving it, which gives 北京北京东城区.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("北京北京东城区", form.binding.tvRegion.getText().toString());
        form.binding.tvConfirm.performClick();
        TestBackend.await(() -> server.store.find("marketAddresses", "userid", userId) != null, 10000);
        // The first address of the user is stored with `initial` 1.
        JSONObject saved = server.store.find("marketAddresses", "userid", userId);
        assertEquals("东城区", saved.getString("area"));
        assertEquals(1, saved.getIntValue("initial"));

        // Saving returns to the list, which shows the new row.
        awaitTicking(() -> top(activity) instanceof MarketAddressShowFragment);
        MarketAddressShowFragment shown = (MarketAddressShowFragment) activity.getSupportFragmentManager()
                .findFragmentById(activity.binding.container.getId());
        awaitTicking(() -> rows(shown.binding.recyclerView) == 1);
        item(shown.binding.recyclerView, 0).findViewById(R.id.iv_edit_address).performClick();
        awaitTicking(() -> top(activity) instanceof MarketAddressEditFragment);
        MarketAddressEditFragment edit = (MarketAddressEditFragment) activity.getSupportFragmentManager()
                .findFragmentById(activity.binding.container.getId());
        awaitTicking(() -> "郑一".equals(edit.binding.etName.getText().toString())); // the form fills in
        assertEquals("北京北京东城区", edit.binding.tvRegion.getText().toString());
        edit.binding.etName.setText("郑二");
        edit.binding.tvConfirm.performClick();
        // The same stored object takes the new name, so editing updates the row instead of adding
        // one.
        TestBackend.await(() -> "郑二".equals(saved.getString("name")), 10000);

        awaitTicking(() -> top(activity) instanceof MarketAddressShowFragment);
        MarketAddressShowFragment again = (MarketAddressShowFragment) activity.getSupportFragmentManager()
                .findFragmentById(activity.binding.container.getId());
        awaitTicking(() -> rows(again.binding.recyclerView) == 1);
        // Opens the edit form, then uses the title bar's right button, confirmed by the dialog, to
        // remove the address.
        item(again.binding.recyclerView, 0).findViewById(R.id.iv_edit_address).performClick();
        activity.binding.titleBar.tvRight.performClick();
        confirmDialog();
        TestBackend.await(() -> server.store.find("marketAddresses", "userid", userId) == null, 10000);
    }

    @Test
    public void editingAnAddressThatIsNotTheDefaultKeepsTheDefault() {
        signIn("13909000015");
        JSONObject home = address("沈一");
        JSONObject office = address("沈二");
        // Only the second address is made non-default.
        office.put("initial", 0);
        MarketAddressActivity activity = Robolectric.buildActivity(MarketAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MarketAddressActivity.class)).setup().get();
        awaitTicking(() -> rows(fragment(activity, MarketAddressShowFragment.class).binding.recyclerView) == 2);
        // Row 1 is the second address, as the name the form fills in shows.
        item(fragment(activity, MarketAddressShowFragment.class).binding.recyclerView, 1).findViewById(R.id.iv_edit_address).performClick();
        awaitTicking(() -> top(activity) instanceof MarketAddressEditFragment);
        MarketAddressEditFragment edit = (MarketAddressEditFragment) top(activity);
        awaitTicking(() -> "沈二".equals(edit.binding.etName.getText().toString()));
        edit.binding.etName.setText("沈三");
        edit.binding.tvConfirm.performClick();
        TestBackend.await(() -> "沈三".equals(office.getString("name")), 10000);
        // Editing the non-default address leaves both `initial` flags as they were.
        assertEquals(0, office.getIntValue("initial"));
        assertEquals(1, home.getIntValue("initial"));
    }

    @Test
    public void orderDetailWithNoCouponShowsItsPrices() {
        signIn("13909000016");
        JSONObject order = placeOrder(address("韩一"), "500101", 1, "wx");
        order.put("state", 1);
        order.put("coupon_val", ""); // no coupon, as the detail page expects it (it skips an empty coupon)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketOrderConfirmActivity.class)
                .putExtra(MarketOrderConfirmActivity.EXTRA_ORDER_TYPE, MarketOrderConfirmActivity.TYPE_DETAIL)
                .putExtra(MarketOrderConfirmActivity.EXTRA_ORDER_NUM, bean(order));
        MarketOrderConfirmActivity activity = Robolectric.buildActivity(MarketOrderConfirmActivity.class, intent).setup().get();
        MarketOrderStatusFragment detail = (MarketOrderStatusFragment) top(activity);
        // The total has two decimals, and the goods price one.
        TestBackend.await(() -> "¥168.00".equals(detail.binding.tvTotalPrice.getText().toString()), 10000);
        assertEquals("¥168.0", detail.binding.tvGoodsPrice.getText().toString());
    }

    private static void clickText(View root, String text) {
        // `contentEquals` compares the text as a CharSequence. The recursion walks every
        // descendant and clicks every match, not only the first.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                clickText(((android.view.ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    @Test
    public void anOrderNeedsAnAddressAndGoodsInStock() {
        signIn("13909000010");
        // A null address leaves the module without one.
        MarketOrderConfirmActivity noAddress = Robolectric.buildActivity(MarketOrderConfirmActivity.class,
                confirmIntent(null, "500201", 1)).setup().get();
        ((MarketOrderReadyPayFragment) top(noAddress)).binding.tvDecide.performClick();
        // Read without waiting, so the address check happens before any request is sent.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        // Sku 500301 is refused by the backend with a toast containing 库存不足.
        MarketOrderConfirmActivity soldOut = Robolectric.buildActivity(MarketOrderConfirmActivity.class,
                confirmIntent(address("冯三"), "500301", 1)).setup().get();
        ((MarketOrderReadyPayFragment) top(soldOut)).binding.tvDecide.performClick();
        TestBackend.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("库存不足"), 10000);
        // Neither attempt left an order in the store.
        assertTrue(orders().isEmpty());
    }

    /** Runs the main looper with its clock moving on (screens that load after a delay) until done holds. */
    private static void awaitTicking(java.util.function.BooleanSupplier done) {
        // The deadline is measured on the wall clock, not on the looper clock.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            // Advances the main looper's clock by 50 ms and runs the tasks now due, so work posted
            // with a delay gets to run.
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // A short real pause between polls, so the 10-second deadline spans many polls.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private MarketOrderConfirmActivity payResult(JSONObject order) {
        // The pay-result type of the confirm activity, given the bean of the order.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketOrderConfirmActivity.class)
                .putExtra(MarketOrderConfirmActivity.EXTRA_ORDER_TYPE, MarketOrderConfirmActivity.TYPE_SUCCESS)
                .putExtra(MarketOrderConfirmActivity.EXTRA_ORDER_NUM, bean(order));
        return Robolectric.buildActivity(MarketOrderConfirmActivity.class, intent).setup().get();
    }

    @Test
    public void payResultQueriesTheOrderAndShowsItPaid() {
        signIn("13909000012");
        JSONObject order = placeOrder(address("褚五"), "500101", 1, "wx");
        order.put("state", 1); // paid, as only a test may set it
        MarketOrderConfirmActivity activity = payResult(order);
        MarketOrderSuccessFragment result = (MarketOrderSuccessFragment) top(activity);
        // The pay status sits in the success fragment's header binding.
        TestBackend.await(() -> "支付成功".equals(result.header.binding.tvPayStatus.getText().toString()), 10000);
        assertEquals("支付金额：￥168.00", result.header.binding.tvPayAmount.getText().toString());
    }

    @Test
    public void payResultOfAnUnpaidOrderTurnsToItsDetail() {
        signIn("13909000013");
        JSONObject order = placeOrder(address("卫六"), "500201", 1, "wx");
        MarketOrderConfirmActivity activity = payResult(order);
        // An unpaid order turns the pay result into its detail, and the stored state stays 2.
        awaitTicking(() -> top(activity) instanceof MarketOrderStatusFragment
                && "等待支付".equals(((MarketOrderStatusFragment) top(activity)).binding.tvStatus.getText().toString()));
        assertEquals(2, order.getIntValue("state"));
    }

    private static String failure(TestBackend.Result result) {
        // Waits for the response. A success returns null; a failure returns the message of its
        // `ApiError`.
        Object failure = result.await().failure;
        return failure == null ? null : String.valueOf(((unnamed.ApiError) failure).getMessage());
    }

    @Test
    public void orderActionsFollowTheOrderStateAndUnpaidOrdersClose() {
        signIn("13909000014");
        JSONObject addr = address("蒋七");
        JSONObject paid = placeOrder(addr, "500201", 1, "wx");
        // A paid order, state 1, which cancel, receipt and delete all refuse with their own
        // messages.
        paid.put("state", 1);
        TestBackend.Result cancel = new TestBackend.Result();
        RequestCenter.cancelPay(paid.getString("id"), cancel);
        assertEquals("订单不能取消", failure(cancel));
        TestBackend.Result receive = new TestBackend.Result();
        RequestCenter.confirmReceipt(paid.getString("id"), receive);
        assertEquals("订单未发货", failure(receive));
        TestBackend.Result delete = new TestBackend.Result();
        RequestCenter.deleteOrder(paid.getString("id"), delete);
        assertEquals("订单不能删除", failure(delete));
        // None of the refused requests changed the state.
        assertEquals(1, paid.getIntValue("state"));

        int stock = sku("500101").getIntValue("stock");
        // Worked stock: starting at S, placing two makes S − 2.
        JSONObject late = placeOrder(addr, "500101", 2, "wx");
        assertEquals(stock - 2, sku("500101").getIntValue("stock"));
        late.put("endtime", "2020-01-01 00:00:00"); // its pay time is over
        TestBackend.Result list = new TestBackend.Result();
        // Listing orders with `getOrderList(2, 1)` comes back empty, because the late order is
        // closed while it is listed.
        RequestCenter.getOrderList(2, 1, list);
        list.await();
        assertTrue(((com.lanvaria.udiao685216.module.market.MarketOrderListModule) list.success).getData().isEmpty());
        // The closed order is in state 0, and its two pieces are back, so the stock is S again.
        assertEquals(0, late.getIntValue("state"));
        assertEquals(stock, sku("500101").getIntValue("stock"));
    }
}
