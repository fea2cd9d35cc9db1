/*
 * Covers teaching videos: the teaching list, and the detail screen surviving a rotation mid-load.
 * It also covers the buy hint with and without coins, the top-up and membership choices, buying
 * with coins then commenting and liking, and the refusal of a second purchase. setUp signs in a
 * user chosen by the running test's name, so a purchase stays with one test. openDetail,
 * buyHintFor and hint run in that order to reach the buy hint, and pastTheFastClickGuard must come
 * before taps the screen throttles. Tests that change the backend's routes or stored charge list
 * restore them in a finally block.
 */
package com.lanvaria.udiao685216.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.TestBackend;
import com.lanvaria.udiao685216.activity.ChargeActivity;
import com.lanvaria.udiao685216.activity.videoplay.VideoDetailActivity;
import com.lanvaria.udiao685216.fragment.BuyHintFragment;
import com.lanvaria.udiao685216.fragment.CommentFragment;
import com.lanvaria.udiao685216.fragment.find.TeachingFragment;
import com.lanvaria.udiao685216.module.comment.CommentDetailBean;
import com.lanvaria.udiao685216.module.userinfo.UserInfoData;
import com.lanvaria.udiao685216.widget.living.ChargeDialog;
import com.lanvaria.udiao685216.widget.living.KeyMapDailog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/** Browsing teaching videos and watching, buying and commenting on one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TeachingJobsTest {

    /**
     * Test names mapped to their own phone number; tests not listed share the default user.
     */
    private static final java.util.Map<String, String> PHONES = java.util.Map.of(
            "paidTeachingWithNoCoinsOffersTopUp", "13906000011",
            "buyWithCoinsThenComment", "13906000012",
            "buyingTwiceIsRefused", "13906000013");

    /**
     * Gives setUp the running test method's name to look up in PHONES.
     */
    @org.junit.Rule
    public org.junit.rules.TestName test = new org.junit.rules.TestName();

    private BackendServer server;
    private UserInfoData me;

    @Before
    public void setUp() {
        server = TestBackend.server();
        // a user of its own for each test, so purchases of one do not carry into another
        me = TestBackend.signIn(PHONES.getOrDefault(test.getMethodName(), "13906000010"));
    }

    private static RecyclerView host(Fragment fragment, int listId) {
        // The host activity is fully set up so commitNow can attach the fragment at once, and
        // getView is non-null on return.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Marked visible, as a pager would, before its list is returned.
        fragment.setUserVisibleHint(true);
        return fragment.getView().findViewById(listId);
    }

    private VideoDetailActivity openDetail(String id) {
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Started from an activity, so the intent is read from that activity's shadow.
        VideoDetailActivity.start(from, id, "2", true);
        Intent started = shadowOf(from).getNextStartedActivity();
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, started).setup().get();
        // The detail screen is ready once its detail field holds the backend's answer.
        TestBackend.await(() -> detail.detail != null, 10000);
        return detail;
    }

    private void buyHintFor(VideoDetailActivity detail) {
        // Resets the throttling first so the buy tap is not swallowed as a repeat.
        pastTheFastClickGuard();
        detail.findViewById(R.id.details_buy_teach_bottom).performClick();
        // The hint counts as shown only once its view exists, so later lookups can read its
        // buttons.
        TestBackend.await(() -> detail.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof BuyHintFragment && f.getView() != null), 10000);
    }

    /**
     * The screen ignores a tap within a second of the one before: no tap was recent, and time runs on.
     * (ButterKnife's click debounce re-enables through a handler of the first test's main looper.)
     */
    private static void pastTheFastClickGuard() {
        // Zero makes the last tap look long past, so the next one is not within a second of it.
        com.lanvaria.udiao685216.utils.ButtonUtil.lastClickTime = 0;
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // Advances the main looper 1100 ms, just over the one-second window, running any delayed
        // work that comes due.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
    }

    private static BuyHintFragment hint(VideoDetailActivity detail) {
        // get() throws when no hint fragment is attached, so buyHintFor must come first.
        return (BuyHintFragment) detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BuyHintFragment).findFirst().get();
    }

    @Test
    public void browseFeaturedAndAllTeachingThenOpenOne() {
        RecyclerView list = host(TeachingFragment.newInstance(), R.id.teacking_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // a header and the featured one, a header and all three
        TestBackend.await(() -> adapter.getData().size() == 6, 10000);
        // Position 1 is the featured video, right after the first header.
        assertEquals("台钓调漂入门", ((com.lanvaria.udiao685216.module.TeachingListModule.DataBean) adapter.getData().get(1)).getTitle());

        // Position 3 is the first of all three, after header 0, featured 1 and header 2; it opens
        // video 601.
        adapter.getOnItemClickListener().onItemClick(adapter, list, 3);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("601", started.getStringExtra("videoId"));
    }

    @Test
    public void turningThePhoneWhileTheDetailLoadsKeepsTheScreen() throws Exception {
        // the detail's answer waits until the phone has been turned
        java.util.Map<String, BackendServer.Route> routes = org.robolectric.util.ReflectionHelpers.getField(server, "routes");
        // The unwrapped handler is kept to answer after the wait and to be restored in finally.
        BackendServer.Route answer = routes.get("/api/video/getTeachDetail");
        java.util.concurrent.CountDownLatch turnedYet = new java.util.concurrent.CountDownLatch(1);
        // The replacement blocks the request's thread until the latch opens or 10 seconds pass,
        // then answers as before; the main thread stays free to rotate.
        server.route("/api/video/getTeachDetail", r -> {
            try {
                turnedYet.await(10, java.util.concurrent.TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of dropping it, then still answers.
                Thread.currentThread().interrupt();
            }
            return answer.handle(r);
        });
        try {
            FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            VideoDetailActivity.start(from, "601", "2", true);
            VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class,
                    shadowOf(from).getNextStartedActivity()).setup().get();
            android.content.res.Configuration turned = new android.content.res.Configuration(detail.getResources().getConfiguration());
            turned.orientation = android.content.res.Configuration.ORIENTATION_LANDSCAPE;
            // The rotation reaches the activity while the detail request is still held.
            detail.onConfigurationChanged(turned);
            // Only now is the answer let through, so it arrives after the rotation.
            turnedYet.countDown();
            TestBackend.await(() -> detail.detail != null, 10000);
            // The title is filled on the same activity instance that was rotated.
            assertEquals("台钓调漂入门", detail.title.getText().toString());
        } finally {
            // Puts the original route back even when an assertion failed.
            server.route("/api/video/getTeachDetail", answer);
        }
    }

    @Test
    public void paidTeachingWithNoCoinsOffersTopUp() {
        VideoDetailActivity detail = openDetail("601");
        assertEquals("台钓调漂入门", detail.title.getText().toString());

        buyHintFor(detail);
        BuyHintFragment hint = hint(detail);
        // With no coins, paying with coins is hidden and the top-up choice is shown.
        assertEquals(View.GONE, hint.useDiaobi.getVisibility());
        assertEquals(View.VISIBLE, hint.goCharge.getVisibility());
        // Paying with money opens the pay screen; the next assertion shows nothing is bought yet.
        hint.useRmb.performClick();
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChargeActivity.class.getName(), started.getComponent().getClassName());
        // Either no bought list exists yet or it is empty.
        assertTrue(server.store.user(me.data.userid).getJSONArray("videoBought") == null
                || server.store.user(me.data.userid).getJSONArray("videoBought").isEmpty());

        // 直接购买 (¥0.5) with Alipay: an unpaid order for the teaching, and the pay stand-in refuses
        ChargeActivity pay = Robolectric.buildActivity(ChargeActivity.class, started).setup().get();
        // Expected order: item 601, 0.5 in money, status 0.
        assertAlipayLeavesUnpaid(pay, "601 0.5 0");
    }

    /** Alipay on the pay screen: the pay stand-in refuses, and the user's order (item, rmb, status) stays unpaid. */
    private void assertAlipayLeavesUnpaid(ChargeActivity pay, String order) {
        // Taps the Alipay row, then waits for the failure toast this flow expects.
        TestBackend.tapAfterIdle(pay.findViewById(R.id.ali_ll));
        TestBackend.await(() -> org.robolectric.shadows.ShadowToast.showedToast("支付失败6001"), 10000);
        // Takes the order the store finds for this user and joins item, money and status with
        // spaces, for example "601 0.5 0", to compare as one string.
        JSONObject stored = server.store.find("payOrders", "userid", me.data.userid);
        assertEquals(order, stored.getString("item") + " " + stored.getString("rmb") + " " + stored.getIntValue("status"));
    }

    @Test
    public void topUpFromTheTeachingStaysUnpaid() {
        VideoDetailActivity detail = openDetail("601");
        buyHintFor(detail);
        hint(detail).goCharge.performClick();
        // The charge dialog is ready once its list exists and holds the two packs.
        TestBackend.await(() -> detail.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ChargeDialog && ((ChargeDialog) f).moneyList != null
                        && ((ChargeDialog) f).moneyList.getAdapter().getItemCount() == 2), 10000);
        ChargeDialog charge = (ChargeDialog) detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ChargeDialog).findFirst().get();

        // 300钓币, 确认支付: the pay screen of the pack; with Alipay an unpaid order, and the pay stand-in refuses
        TestBackend.tapAfterIdle(charge.moneyList.findViewHolderForAdapterPosition(1).itemView);
        // Position 1, the second pack, was selected just above; confirming opens the pay screen
        // for it.
        TestBackend.tapAfterIdle(charge.getView().findViewById(R.id.tv_confirm));
        Intent started = shadowOf(detail).getNextStartedActivity();
        ChargeActivity pay = Robolectric.buildActivity(ChargeActivity.class, started).setup().get();
        assertEquals("购买300钓币", ((TextView) pay.findViewById(R.id.name)).getText().toString());
        // The order is for item 642 at 30 in money, still at status 0.
        assertAlipayLeavesUnpaid(pay, "642 30 0");
    }

    @Test
    public void confirmingTheHighlightedMembershipBuysIt() {
        // A type 1 membership is added to the store's charge list for this test only, making three
        // entries.
        JSONObject member = JSONObject.parseObject("{\"id\": \"649\", \"rmb\": \"298\", \"text\": \"会员卡\", \"type\": \"1\", \"money\": 0, \"available\": \"1\"}");
        server.store.list("videoCharges").add(member);
        try {
            VideoDetailActivity detail = openDetail("601");
            buyHintFor(detail);
            hint(detail).goCharge.performClick();
            TestBackend.await(() -> detail.getSupportFragmentManager().getFragments().stream()
                    .anyMatch(f -> f instanceof ChargeDialog && ((ChargeDialog) f).moneyList != null
                            && ((ChargeDialog) f).moneyList.getAdapter().getItemCount() == 3), 10000);
            ChargeDialog charge = (ChargeDialog) detail.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof ChargeDialog).findFirst().get();
            // the membership (third) is shown highlighted with its total: confirming buys it, not the first pack
            TestBackend.tapAfterIdle(charge.getView().findViewById(R.id.tv_confirm));
            // The membership opens the membership purchase screen rather than a coin pay screen.
            assertEquals(com.lanvaria.udiao685216.activity.BuyVipActivity.class.getName(),
                    shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Removing it returns the list to two entries, the count
            // topUpFromTheTeachingStaysUnpaid waits for.
            server.store.list("videoCharges").remove(member);
        }
    }

    @Test
    public void buyWithCoinsThenComment() {
        // Sets the user's coins to 80 in the store before the detail opens.
        server.store.user(me.data.userid).put("wealth", "80");
        VideoDetailActivity detail = openDetail("601");
        buyHintFor(detail);
        hint(detail).useDiaobi.performClick();
        // The detail's is_buy turns to 1 once the purchase answer has been applied.
        TestBackend.await(() -> "1".equals(detail.detail.getData().getIs_buy()), 10000);
        JSONObject user = server.store.user(me.data.userid);
        // 80 coins less the price leaves 30, so this teaching costs 50 coins.
        assertEquals("30", user.getString("wealth"));
        assertTrue(user.getJSONArray("videoBought").contains("601"));

        pastTheFastClickGuard();
        // Opens the comment input dialog that is filled and sent below.
        detail.findViewById(R.id.do_comment).performClick();
        TestBackend.idleFor(100);
        KeyMapDailog input = (KeyMapDailog) detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof KeyMapDailog).findFirst().get();
        ((EditText) input.getDialog().findViewById(R.id.dialog_comment_content)).setText("讲得清楚");
        input.getDialog().findViewById(R.id.dialog_comment_send).performClick();
        TestBackend.await(() -> server.store.find("videoComments", "comment", "讲得清楚") != null, 10000);
        assertEquals("601", server.store.find("videoComments", "comment", "讲得清楚").getString("videoid"));

        // the comment shows in the detail's list; a like made stays; reopened, the tabs count the comment
        CommentFragment all = (CommentFragment) detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CommentFragment && ((CommentFragment) f).position == 0).findFirst().get();
        // The comment fragment at position 0 is the list expected to show the new comment; waits
        // until it appears there.
        TestBackend.await(() -> ((BaseQuickAdapter<?, ?>) all.detailVideoplayerComment.getAdapter()).getData().stream()
                .anyMatch(c -> "讲得清楚".equals(((CommentDetailBean) c).getComment())), 10000);
        pastTheFastClickGuard();
        detail.detailGoodNumber.performClick();
        // The like is confirmed through the user record read after the purchase.
        TestBackend.await(() -> user.getJSONArray("likes") != null && user.getJSONArray("likes").contains("601"), 10000);
        VideoDetailActivity again = openDetail("601");
        // A fresh detail screen counts the one comment on both tabs.
        assertEquals("全部评论1 买家评价1", ((TextView) again.tabComment.getChildAt(0)).getText() + " "
                + ((TextView) again.tabComment.getChildAt(1)).getText());
        // The like button's drawable is the liked icon, so the like was loaded back from the
        // backend.
        assertEquals(R.drawable.icon_dianzan_ok, shadowOf(again.detailGoodNumber.getCompoundDrawables()[0]).getCreatedFromResId());
    }

    @Test
    public void buyingTwiceIsRefused() {
        server.store.user(me.data.userid).put("wealth", "200");
        TestBackend.Result first = new TestBackend.Result();
        // Goes through the request layer with no screen, and waits for the first purchase to
        // finish before trying the second.
        com.lanvaria.udiao685216.network.http.RequestCenter.buyWithCoins("601", first);
        first.await();
        TestBackend.Result second = new TestBackend.Result();
        com.lanvaria.udiao685216.network.http.RequestCenter.buyWithCoins("601", second);
        assertTrue(second.await().failure != null);
        // 200 less one 50-coin price leaves 150, so the refused second purchase took nothing.
        assertEquals("150", server.store.user(me.data.userid).getString("wealth"));
    }
}
