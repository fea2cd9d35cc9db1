/*
 * Exercises the coin top-up and VIP purchase screens against the in-process backend. There, each
 * pay attempt creates an order, but the Alipay and WeChat Pay steps never complete a payment.
 * Tests open the top-up list or a pay screen and tap a channel. They then read the backend's
 * payOrders list under the store's lock to check channel, item and unpaid status, and check that
 * the user's wealth or VIP flag did not change. One test marks an order paid by hand: the pay
 * screen keeps polling and finishes only once the backend reports it paid.
 */
package com.lanvaria.udiao685216.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.SPManager;
import com.lanvaria.udiao685216.TestBackend;
import com.lanvaria.udiao685216.activity.BuyVipActivity;
import com.lanvaria.udiao685216.activity.ChargeActivity;
import com.lanvaria.udiao685216.activity.ChargeDialogActivity;
import com.lanvaria.udiao685216.module.userinfo.UserInfoData;
import com.lanvaria.udiao685216.widget.MyHeaderView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** Top-up and VIP: orders are made on the backend, the Alipay / WeChat Pay stand-ins never pay. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PayJobsTest {

    private BackendServer server;
    private Application app;

    @Before
    public void setUp() {
        server = TestBackend.server();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Keeps the store's order, so index 0 is the first order placed. The lock is held while the
     * shared list is walked.
     */
    private List<JSONObject> ordersOf(String userid) {
        List<JSONObject> mine = new ArrayList<>();
        synchronized (server.store) {
            for (Object o : server.store.list("payOrders")) {
                if (userid.equals(((JSONObject) o).getString("userid"))) mine.add((JSONObject) o);
            }
        }
        return mine;
    }

    private ChargeDialogActivity openTopUpList() {
        // Started with an explicit intent so setup() has one to read.
        ChargeDialogActivity dialog = Robolectric.buildActivity(ChargeDialogActivity.class,
                new Intent(app, ChargeDialogActivity.class)).setup().get();
        RecyclerView list = dialog.findViewById(R.id.money_list);
        // The list must hold three packages before any is clicked; position 2 is the once-only one
        // used below.
        TestBackend.await(() -> list.getAdapter().getItemCount() == 3, 10000);
        return dialog;
    }

    /** A tap as the user makes it: the main looper has run since the last one. */
    private static void awaitToast(String text) {
        // Polls ShadowToast until text has been shown. On timeout, the error is replaced by one
        // naming the latest toast, which tells a wrong text apart from no toast at all.
        try {
            TestBackend.await(() -> org.robolectric.shadows.ShadowToast.showedToast(text), 10000);
        } catch (AssertionError e) {
            throw new AssertionError("no toast " + text + "; latest: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void topUpCoinsWithAlipayAndWechatStaysUnpaid() {
        UserInfoData me = TestBackend.signIn("13910000201");
        ChargeDialogActivity dialog = openTopUpList();
        RecyclerView list = dialog.findViewById(R.id.money_list);
        // Drains earlier intents so the click's intent is the next one read.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        // Position 0 is the 60-coin package; clicking it starts ChargeActivity rather than paying.
        dialog.onItemClick((BaseQuickAdapter) list.getAdapter(), null, 0);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ChargeActivity.class.getName(), next.getComponent().getClassName());

        ChargeActivity pay = Robolectric.buildActivity(ChargeActivity.class, next).setup().get();
        assertEquals("购买60钓币", ((TextView) pay.findViewById(R.id.name)).getText().toString());
        // The Alipay row creates an order and then reports failure 6001 in a toast.
        TestBackend.tapAfterIdle(pay.findViewById(R.id.ali_ll));
        awaitToast("支付失败6001");
        // The WeChat row creates a second order. The test waits for the count of two, then 200 ms
        // more so late callbacks land before the assertions.
        TestBackend.tapAfterIdle(pay.findViewById(R.id.wx_ll));
        TestBackend.await(() -> ordersOf(me.data.userid).size() == 2, 10000);
        TestBackend.idleFor(200);

        List<JSONObject> orders = ordersOf(me.data.userid);
        assertEquals("android-ali", orders.get(0).getString("channel"));
        assertEquals("android-wx", orders.get(1).getString("channel"));
        // Both orders are for item "1", the package at position 0, and stay at status 0, unpaid.
        for (JSONObject order : orders) {
            assertEquals("1", order.getString("item"));
            assertEquals(0, order.getIntValue("status"));
        }
        // Wealth still "0" and the screen still open show that no payment was taken.
        assertEquals("0", server.store.user(me.data.userid).getString("wealth"));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void payScreenWaitsUntilTheOrderIsPaid() {
        UserInfoData me = TestBackend.signIn("13910000204");
        // A package built by hand, as the video screen passes it, instead of one picked from the
        // top-up list.
        com.lanvaria.udiao685216.bean.MoneyContent coins = new com.lanvaria.udiao685216.bean.MoneyContent();
        coins.setId("2");
        coins.setProductId("coin330");
        coins.setText("330钓币");
        coins.setRmb("30");
        android.app.Activity video = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        while (shadowOf(app).getNextStartedActivity() != null) { }
        ChargeActivity.start(video, coins, 6, true); // as the video screen asks for a purchase
        ChargeActivity pay = Robolectric.buildActivity(ChargeActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The WeChat tap stores the new order's number under wx_pay_order_no. The test waits for
        // that and checks it matches the backend's order.
        TestBackend.tapAfterIdle(pay.findViewById(R.id.wx_ll));
        TestBackend.await(() -> !SPManager.getInstance().getString("wx_pay_order_no", "").isEmpty(), 10000);
        JSONObject order = ordersOf(me.data.userid).get(0);
        assertEquals(order.getString("order_no"), SPManager.getInstance().getString("wx_pay_order_no", ""));

        // WeChat reports back (its result screen posts this event): the screen asks the backend until paid
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.elreria.baselib.eventbus.PayOrderEvent());
        for (int i = 0; i < 15; i++) { // about five rounds of asking, 300 ms apart
            TestBackend.idleFor(50);
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        // Still open after the rounds of asking, because the order is unpaid.
        assertFalse(pay.isFinishing());
        synchronized (server.store) {
            // Changed under the store's lock, as every other read and write of the store here is
            // made.
            order.put("status", 2); // paid, as only the test can make it
        }
        // The screen keeps asking; once the backend reports status 2, it finishes.
        TestBackend.await(() -> {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            return pay.isFinishing();
        }, 10000);
    }

    @Test
    public void onceOnlyPackageIsRefusedAfterItWasPaid() {
        UserInfoData me = TestBackend.signIn("13910000202");
        // A paid order (status 2) for item "3", stored before the list opens, so the backend
        // counts the once-only package as already bought.
        JSONObject paid = new JSONObject();
        paid.put("order_no", "test-paid");
        paid.put("userid", me.data.userid);
        paid.put("item", "3");
        paid.put("status", 2);
        server.store.list("payOrders").add(paid);

        ChargeDialogActivity dialog = openTopUpList();
        RecyclerView list = dialog.findViewById(R.id.money_list);
        // Position 2 is the once-only package; the refusal comes back as a toast.
        dialog.onItemClick((BaseQuickAdapter) list.getAdapter(), null, 2);
        awaitToast("您已经参加了周年庆活动");
        // Every intent started since is checked; none may open ChargeActivity.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertFalse(ChargeActivity.class.getName().equals(i.getComponent().getClassName()));
        }
    }

    @Test
    public void buyVipWithWechatThenAlipayFails() {
        UserInfoData me = TestBackend.signIn("13910000203");
        // Opened with the intent the me tab's membership panel starts; the price shown must be
        // 298.
        BuyVipActivity a = Robolectric.buildActivity(BuyVipActivity.class, vipCardFromMeTab()).setup().get();
        assertEquals("¥298", a.binding.tvPrice.getText().toString());

        // Deciding before picking a channel pays by WeChat (the first order is android-wx), which
        // fails with a toast.
        TestBackend.tapAfterIdle(a.binding.tvDecide);
        awaitToast("支付失败，请重试");
        // Picking Alipay and deciding again makes a second order, of kind vipPackages.
        TestBackend.tapAfterIdle(a.binding.tvAlipay);
        TestBackend.tapAfterIdle(a.binding.tvDecide);
        TestBackend.await(() -> ordersOf(me.data.userid).size() == 2, 10000);
        TestBackend.idleFor(300);

        List<JSONObject> orders = ordersOf(me.data.userid);
        assertEquals("android-wx", orders.get(0).getString("channel"));
        assertEquals("android-ali", orders.get(1).getString("channel"));
        assertEquals("vipPackages", orders.get(1).getString("kind"));
        assertEquals(0, orders.get(1).getIntValue("status"));
        // vip stays 0 because neither attempt was paid.
        assertEquals(0, server.store.user(me.data.userid).getIntValue("vip"));
        assertFalse(a.isFinishing());
    }

    /** The pay screen the me tab's membership panel opens. */
    private Intent vipCardFromMeTab() {
        // The header needs an Activity context. Intents are drained so the one returned is the
        // panel's.
        MyHeaderView header = new MyHeaderView(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        while (shadowOf(app).getNextStartedActivity() != null) { }
        header.onClick(header.binding.firstPanel);
        return shadowOf(app).getNextStartedActivity();
    }
}
