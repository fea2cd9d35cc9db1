/*
 * End-to-end tests of the market screens against the TestBackend server. setUp signs in one user
 * and removes that user's cart from marketCarts, so each test starts with an empty cart. Screens
 * are opened as the app opens them: openDetail calls MarketGoodsDetail2Activity.start and builds
 * the activity from the intent it recorded, and addToCart goes detail, spec dialog, SKU, add, then
 * waits for the reply's toast. cart and orders read server.store directly, and awaitTime also runs
 * the main looper's clock for lists that load after a delay. nextStarted pops one recorded intent
 * per call, so waits on it keep the first one seen.
 */
package com.lanvaria.udiao685216.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.TestBackend;
import com.lanvaria.udiao685216.activity.market.MarketCartActivity;
import com.lanvaria.udiao685216.activity.market.MarketGoodsDetail2Activity;
import com.lanvaria.udiao685216.activity.market.MarketOrderConfirmActivity;
import com.lanvaria.udiao685216.activity.shop.GoodsDetailActivity;
import com.lanvaria.udiao685216.activity.shop.ShopListActivity;
import com.lanvaria.udiao685216.activity.shop.ShopSearchActivity;
import com.lanvaria.udiao685216.fragment.market.MarketGoodsListFragment;
import com.lanvaria.udiao685216.fragment.market.MarketHomeFragment;
import com.lanvaria.udiao685216.fragment.market.MarketOrderReadyPayFragment;
import com.lanvaria.udiao685216.fragment.udiaomain.MarketMainFragment;
import com.lanvaria.udiao685216.module.market.MarketOrderConfirmModule;
import com.lanvaria.udiao685216.module.shoplist.ShopListContent;
import com.lanvaria.udiao685216.widget.SecKADView;
import com.lanvaria.udiao685216.widget.market.MarketSpecificationDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import unnamed.EventMessage;
import unnamed.MarketTabAdapter;

/** The market tab, goods detail, spec dialog, cart, flash sale and the Taobao coupon shop. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MarketJobsTest {

    private BackendServer server;
    private String userId;

    @Before
    public void setUp() {
        server = TestBackend.server();
        // The signed-in user's id keys the cart map and filters orders.
        userId = TestBackend.signIn("13908000001").data.userid;
        JSONObject carts = server.store.data.getJSONObject("marketCarts");
        // Clears only this user's cart; other rows in the store stay.
        if (carts != null) carts.remove(userId);
    }

    /** The market tab as MainActivity's pager shows it: added to the activity, then made visible. */
    private MarketMainFragment openMarketTab() {
        // A bare FragmentActivity hosts the tab; commitNow gives the tab its view before the
        // visible hint starts its loading.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MarketMainFragment tab = MarketMainFragment.newInstance(null, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(true);
        TestBackend.await(() -> tab.indicatorViewPager.getAdapter() != null, 10000);
        return tab;
    }

    /** Waits as await does, letting the main looper's clock run too (the lists load after a delay). */
    private static void awaitTime(java.util.function.BooleanSupplier done) {
        // Each round moves the main looper's clock 100 ms and lets the backend run 10 ms; after 10
        // seconds of wall time the assertion fails the test.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            TestBackend.idleFor(10);
            assertTrue("timed out waiting for the backend", System.currentTimeMillis() < end);
        }
    }

    private static FragmentActivity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private JSONArray cart() {
        JSONObject carts = server.store.data.getJSONObject("marketCarts");
        // An empty array when there is no cart map yet or no row for this user.
        return carts == null || carts.getJSONArray(userId) == null ? new JSONArray() : carts.getJSONArray(userId);
    }

    private static int count(RecyclerView list) {
        // The adapter's data size, which leaves header rows out.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private Intent nextStarted() {
        // Robolectric removes the intent it returns, so each call yields the next one, or null
        // when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private void addToCart(String goodsId, int skuIndex) {
        MarketGoodsDetail2Activity detail = openDetail(goodsId);
        detail.findViewById(R.id.tv_shopcart).performClick();
        MarketSpecificationDialog dialog = awaitDialog(detail);
        // skuIndex is the position in the dialog's spec list, chosen through its item listener
        // with a null view.
        dialog.adapter.getOnItemClickListener().onItemClick(dialog.adapter, null, skuIndex);
        // The toast count is taken before tapping add, so the wait sees the toast of this reply
        // and not an earlier one.
        int shown = ShadowToast.shownToastCount();
        dialog.binding.tvShopcart.performClick();
        // the reply has come (its cart event and toast), so no later screen gets it as a stale reload
        TestBackend.await(() -> ShadowToast.shownToastCount() > shown, 10000);
    }

    private MarketGoodsDetail2Activity openDetail(String goodsId) {
        // Starting from the application context records the intent, which then builds the
        // activity.
        MarketGoodsDetail2Activity.start(goodsId, RuntimeEnvironment.getApplication());
        MarketGoodsDetail2Activity detail = Robolectric.buildActivity(MarketGoodsDetail2Activity.class, nextStarted()).setup().get();
        // Goods info arriving means the detail loaded, and the spec dialog can be opened.
        TestBackend.await(() -> detail.presenter.getGoodsInfo() != null, 10000);
        return detail;
    }

    /** A default address of the user, as the address screen stores it; the confirm routes hand it out. */
    private JSONObject addAddress(String name) {
        JSONObject a = new JSONObject(true);
        // New id from the store; the row goes straight into marketAddresses, bypassing any
        // request.
        a.put("id", server.store.newId());
        a.put("userid", userId);
        a.put("name", name);
        a.put("phone", "13908000000");
        a.put("province", "湖北");
        a.put("city", "武汉");
        a.put("area", "洪山区");
        a.put("address", "珞喻路2号");
        // initial is stored as 1, matching the default address described above.
        a.put("initial", 1);
        server.store.list("marketAddresses").add(a);
        return a;
    }

    /** The user's orders in server.store.data.marketOrders, newest first. */
    private java.util.List<JSONObject> orders() {
        java.util.List<JSONObject> mine = new java.util.ArrayList<>();
        for (Object o : server.store.list("marketOrders")) {
            // Rows of other users are skipped; callers take get(0) as the order just placed.
            if (userId.equals(((JSONObject) o).getString("userid"))) mine.add((JSONObject) o);
        }
        return mine;
    }

    private static MarketSpecificationDialog awaitDialog(MarketGoodsDetail2Activity detail) {
        // The dialog field is set before its binding exists, so both are waited for.
        TestBackend.await(() -> detail.specificationDialog != null && detail.specificationDialog.binding != null, 10000);
        return detail.specificationDialog;
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void browseMarketHome() {
        MarketMainFragment tab = openMarketTab();
        // Four tabs in the market pager.
        assertEquals(4, tab.navList.size());
        MarketHomeFragment home = ((MarketTabAdapter) tab.indicatorViewPager.getAdapter()).homeFragment;
        // The grid must hold four goods and the header its banner before the header is checked.
        awaitTime(() -> home.recyclerview != null && home.recyclerview.getAdapter() != null
                && count(home.recyclerview) == 4 && home.headView.bannerData != null);
        assertEquals(2, home.headView.bannerData.size());
        assertEquals("鱼竿", home.headView.binding.navView.recommendOne.getText().toString());
        // the header (banner and nav) spans the goods grid's two columns
        assertTrue(home.headView.getWidth() > home.recyclerview.getWidth() / 2);

        home.headView.binding.navView.recommendOne.performClick();
        Intent list = nextStarted();
        assertEquals(ShopListActivity.class.getName(), list.getComponent().getClassName());
        // The first recommended nav entry opens the goods list with type "2".
        assertEquals("2", list.getStringExtra("type"));
    }

    @Test
    public void switchCategoryAndSeeHotSearch() {
        MarketMainFragment tab = openMarketTab();
        // Moves to the third tab without animation; its fragment then gets the visible hint by
        // hand, which starts its load.
        tab.indicatorViewPager.setCurrentItem(2, false);
        TestBackend.idleFor(100);
        MarketGoodsListFragment bait = (MarketGoodsListFragment) ((MarketTabAdapter) tab.indicatorViewPager.getAdapter()).getFragment(2);
        bait.setUserVisibleHint(true);
        awaitTime(() -> bait.binding != null && bait.binding.recyclerView.getAdapter() != null
                && count(bait.binding.recyclerView) == 1);
        ShopListContent only = (ShopListContent) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) bait.binding.recyclerView.getAdapter()).getData().get(0);
        // Only goods 7003 belongs to that category.
        assertEquals("7003", only.num_iid);

        // The tab's title text follows an EventMessage posted on the default bus; the wait sees it
        // change.
        EventBus.getDefault().post(new EventMessage(83));
        TestBackend.await(() -> "饵料".equals(tab.binding.tabText.getText().toString()), 10000);

        tab.binding.getRoot().findViewById(R.id.find_search).performClick();
        assertEquals(ShopSearchActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void viewGoodsDetail() {
        MarketGoodsDetail2Activity detail = openDetail("5001");
        // The wait is on the review count in nameText, so the price and title checks below run
        // after the reviews loaded.
        TestBackend.await(() -> detail.binding.nameText.getText().toString().contains("2"), 10000);
        assertEquals("¥168.00", detail.binding.priceText.getText().toString());
        assertEquals("¥158.00", detail.binding.warrantyText.getText().toString());
        assertEquals("碳素台钓竿 5.4米", detail.binding.materialText.getText().toString());
        assertEquals("钓友评价（2）", detail.binding.nameText.getText().toString());
        assertEquals(2, detail.binding.imagePager.getAdapter().getCount());
        assertEquals(View.VISIBLE, detail.binding.tipText.getVisibility());

        // The share button places its dialog in the framework fragment manager.
        detail.findViewById(R.id.right_img).performClick();
        TestBackend.idleFor(50);
        assertNotNull(detail.getFragmentManager().findFragmentByTag("sharedialogfragment"));
    }

    @Test
    public void chooseSpecAddToCartAndBuyNow() {
        addToCart("5001", 1);
        TestBackend.await(() -> cart().size() == 1, 10000);
        // SKU index 1 of goods 5001 is 500102, added once.
        assertEquals("500102", cart().getJSONObject(0).getString("sku_id"));
        assertEquals(1, cart().getJSONObject(0).getIntValue("num"));

        // The default address exists before the confirm screen opens, so it can show it.
        JSONObject address = addAddress("李四");
        MarketGoodsDetail2Activity detail = openDetail("5002");
        detail.findViewById(R.id.tv_buy_now).performClick();
        MarketSpecificationDialog dialog = awaitDialog(detail);
        dialog.adapter.getOnItemClickListener().onItemClick(dialog.adapter, null, 0);
        // Picking the first SKU and tapping plus once sets quantity two before buying now.
        dialog.binding.ivPlus.performClick();
        dialog.binding.tvBuyNow.performClick();
        Intent[] confirm = new Intent[1];
        // Each poll pops one intent, so the array keeps the first non-null one for the checks
        // below.
        TestBackend.await(() -> (confirm[0] = nextStarted()) != null, 10000);
        assertEquals(MarketOrderConfirmActivity.class.getName(), confirm[0].getComponent().getClassName());
        MarketOrderConfirmModule order = (MarketOrderConfirmModule) confirm[0].getSerializableExtra(MarketOrderConfirmActivity.EXTRA_ORDER_INFO);
        // two at 12.50 is below the free-shipping 28.00: freight 6.00
        assertEquals(31.0, order.price, 0.001);
        assertEquals("2", order.goods.get(0).num);

        // the confirm screen it opens shows that total and the default address, and places the order
        TestBackend.Result config = new TestBackend.Result();
        // The market config is fetched and put in Cache before the confirm screen is built.
        com.lanvaria.udiao685216.network.http.RequestCenter.getMarketDefaultConfig(config);
        com.lanvaria.udiao685216.manager.Cache.getInstance().setMarketConfig(
                (com.lanvaria.udiao685216.module.MarketDefaultConfig) config.await().success);
        MarketOrderConfirmActivity confirmScreen = Robolectric.buildActivity(MarketOrderConfirmActivity.class, confirm[0]).setup().get();
        MarketOrderReadyPayFragment pay = (MarketOrderReadyPayFragment) confirmScreen.getSupportFragmentManager()
                .findFragmentById(confirmScreen.binding.container.getId());
        assertTrue(pay.binding.tvTotal.getText().toString().startsWith("合计: ¥31.0"));
        assertEquals("李四   13908000000", pay.binding.tvNamePhone.getText().toString());
        int placed = orders().size();
        // Placing the order adds one row to marketOrders for this user.
        pay.binding.tvDecide.performClick();
        TestBackend.await(() -> orders().size() == placed + 1, 10000);
        JSONObject stored = orders().get(0);
        assertEquals("31.00", stored.getString("price"));
        assertEquals(address.getString("name"), stored.getString("name"));
        assertEquals(2, stored.getJSONArray("goods").getJSONObject(0).getIntValue("num"));
        // The stored order keeps the total as a two-decimal string and the quantity of two.
        assertEquals(2, stored.getIntValue("state"));
    }

    @Test
    public void manageCartAndCheckOut() {
        // Two goods, each with its first SKU.
        addToCart("5001", 0);
        addToCart("5002", 0);
        TestBackend.await(() -> cart().size() == 2, 10000);

        MarketCartActivity cartScreen = Robolectric.buildActivity(MarketCartActivity.class).setup().get();
        TestBackend.await(() -> cartScreen.adapter.getData().size() == 2, 10000);
        // A bare View carrying the plus id is enough for the child-click listener, which goes by
        // the view's id.
        View plus = new View(cartScreen);
        plus.setId(R.id.cl_plus);
        cartScreen.adapter.getOnItemChildClickListener().onItemChildClick(cartScreen.adapter, plus, 0);
        TestBackend.await(() -> cart().getJSONObject(0).getIntValue("num") == 2, 10000);

        View spec = new View(cartScreen);
        spec.setId(R.id.tv_select_specificate);
        // The spec view's id opens the spec dialog for row 0; picking SKU index 1 and tapping buy
        // now there changes the cart row's SKU.
        cartScreen.adapter.getOnItemChildClickListener().onItemChildClick(cartScreen.adapter, spec, 0);
        TestBackend.await(() -> cartScreen.specificationDialog != null && cartScreen.specificationDialog.binding != null, 10000);
        cartScreen.specificationDialog.adapter.getOnItemClickListener().onItemClick(cartScreen.specificationDialog.adapter, null, 1);
        cartScreen.specificationDialog.binding.tvBuyNow.performClick();
        TestBackend.await(() -> "500102".equals(cart().getJSONObject(0).getString("sku_id")), 10000);
        // Both the stored row and the screen's row must show the new SKU.
        TestBackend.await(() -> "500102".equals(cartScreen.adapter.getData().get(0).getSku_id()), 10000);

        cartScreen.binding.tvSelectAll.performClick();
        cartScreen.binding.tvDecide.performClick();
        Intent[] confirm = new Intent[1];
        TestBackend.await(() -> (confirm[0] = nextStarted()) != null, 10000);
        MarketOrderConfirmModule order = (MarketOrderConfirmModule) confirm[0].getSerializableExtra(MarketOrderConfirmActivity.EXTRA_ORDER_INFO);
        // Row 0 now holds two of 500102 at 198.0 plus one of 5002 at 12.5: 396 + 12.5 = 408.5,
        // with no freight added.
        assertEquals(2 * 198.0 + 12.5, order.price, 0.001);

        // A long click on row 1 opens a confirm dialog; rl_ok deletes that row from the stored
        // cart.
        cartScreen.adapter.getOnItemLongClickListener().onItemLongClick(cartScreen.adapter, null, 1);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.rl_ok).performClick();
        TestBackend.await(() -> cart().size() == 1, 10000);

        // the order placed from that confirm screen takes its cart rows out of the cart
        TestBackend.Result placed = new TestBackend.Result();
        // The order is placed with the cart_ids the confirm screen received; afterwards every cart
        // row is gone, including the row deleted from the screen after checkout.
        com.lanvaria.udiao685216.network.http.RequestCenter.createMarketOrder("", addAddress("王五").getString("id"),
                order.cart_ids, "ali", order.goods, placed);
        assertNotNull(placed.await().success);
        assertTrue(cart().isEmpty());
    }

    @Test
    public void browseFlashSale() {
        // The flash-sale strip is built on its own and loaded by calling getData by hand; it shows
        // once it holds its one item, goods 5004.
        SecKADView strip = new SecKADView(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        strip.getData();
        TestBackend.await(() -> strip.adapter != null && strip.adapter.getData().size() == 1, 10000);
        assertEquals("5004", strip.adapter.getData().get(0).getSpu_id());
        assertEquals(View.VISIBLE, strip.getVisibility());

        com.lanvaria.udiao685216.widget.market.MarketSecHeadView groups =
                new com.lanvaria.udiao685216.widget.market.MarketSecHeadView(host());
        groups.getData();
        // The group header shows once its adapter holds one group.
        TestBackend.await(() -> groups.adapter.getItemGroups() != null && groups.adapter.getItemGroups().size() == 1, 10000);
        assertEquals(View.VISIBLE, groups.getVisibility());

        MarketGoodsDetail2Activity detail = openDetail("5004");
        assertEquals("¥20.00", detail.binding.priceText.getText().toString());
        // Goods 5004's detail shows the sale price and the discount label.
        assertEquals(View.VISIBLE, detail.binding.discountText.getVisibility());
    }

    @Test
    public void couponShopListFavouriteAndTaobao() {
        // ShopListActivity.start records the intent that builds the list screen.
        ShopListActivity.start(host(), "鱼竿", "2", "auto");
        ShopListActivity list = Robolectric.buildActivity(ShopListActivity.class, nextStarted()).setup().get();
        TestBackend.await(() -> list.adapter.getData().size() == 2, 10000);
        // Tapping the first goods is expected to add 7001 to the user's shopFavorites.
        list.adapter.getOnItemClickListener().onItemClick(list.adapter, null, 0);
        // the route puts the list on the user before the id goes in: wait for the id itself
        TestBackend.await(() -> server.store.user(userId).getJSONArray("shopFavorites") != null
                && server.store.user(userId).getJSONArray("shopFavorites").contains("7001"), 10000);

        // Taobao's cart from the market tab: the stand-in cannot open Taobao, so the wait ends
        MarketMainFragment tab = openMarketTab();
        tab.binding.drawableText.performClick();
        // The tap's progress dialog must be gone or never created before the test ends.
        TestBackend.await(() -> tab.progressDialog == null || !tab.progressDialog.isShowing(), 10000);
    }

    @Test
    public void couponGoodsDetailShowsTheGoodsAndItsRecommendations() {
        TestBackend.Result list = new TestBackend.Result();
        com.lanvaria.udiao685216.network.http.RequestCenter.getShopList("2", 1, list);
        // The first goods of the type "2" list is passed whole as the detail screen's extra.
        ShopListContent goods = ((com.lanvaria.udiao685216.module.shoplist.ShopListModule) list.await().success).data.get(0);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class)
                .putExtra(GoodsDetailActivity.EXTRA_SHOP_DATA, goods);
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, open).setup().get();
        TestBackend.await(() -> count(detail.goodRecommendList) > 0, 10000);
        assertEquals("手竿 4.5米 超轻超硬", detail.title.getText().toString());
        assertEquals("79.00", detail.priceValue.getText().toString());
        assertEquals("渔具旗舰店", detail.name.getText().toString());
        // The first recommendation comes from the detail module loaded for that goods.
        assertEquals("7002", detail.detailModule.getRecomment().get(0).getNum_iid());
    }

    @Test
    public void searchCouponGoodsWithHistory() {
        ShopSearchActivity.start(host(), null);
        ShopSearchActivity search = Robolectric.buildActivity(ShopSearchActivity.class, nextStarted()).setup().get();
        search.searchInput.setText("饵料");
        search.findViewById(R.id.search_btn).performClick();
        // Searching 饵料 finds only goods 7003.
        TestBackend.await(() -> search.shopAdapter.getData().size() == 1, 10000);
        assertEquals("7003", search.shopAdapter.getData().get(0).num_iid);

        ShopSearchActivity again = Robolectric.buildActivity(ShopSearchActivity.class, new Intent()).setup().get();
        // A new search screen loads the saved history, one keyword; del_history empties it.
        TestBackend.await(() -> again.historyAdapter != null && again.historyAdapter.getData().size() == 1, 10000);
        again.findViewById(R.id.del_history).performClick();
        TestBackend.await(() -> again.historyAdapter.getData().isEmpty(), 10000);
    }

    // ---------------------------------------------------------------- rules and error paths

    @Test
    public void soldOutSpecAndStockLimitsAreRefused() {
        MarketGoodsDetail2Activity detail = openDetail("5003");
        detail.findViewById(R.id.tv_shopcart).performClick();
        MarketSpecificationDialog dialog = awaitDialog(detail);
        dialog.adapter.getOnItemClickListener().onItemClick(dialog.adapter, null, 0);
        // The first SKU of 5003 has no stock: choosing it shows a toast and leaves selectedSkuId
        // empty.
        assertEquals("当前所选规格无库存，请重新选择", ShadowToast.getTextOfLatestToast());
        assertEquals("", dialog.selectedSkuId);

        TestBackend.Result tooMany = new TestBackend.Result();
        // Adding 13 of 500101 is refused with code 42002 and nothing reaches the cart.
        com.lanvaria.udiao685216.network.http.RequestCenter.addMarketCart(13, "500101", tooMany);
        assertEquals(42002, (int) ((unnamed.ApiError) tooMany.await().failure).getCode());
        assertTrue(cart().isEmpty());
    }

    @Test
    public void soldOutRowTickedInDeleteModeIsLeftOutOfCheckout() {
        addToCart("5001", 0);
        addToCart("5002", 0);
        TestBackend.await(() -> cart().size() == 2, 10000);
        // Stock is set to 0 after both goods are in the cart and before the cart screen loads, so
        // the screen sees the row sold out.
        server.store.find("goods", "id", "5002").getJSONArray("skus").getJSONObject(0).put("stock", 0);
        MarketCartActivity cartScreen = Robolectric.buildActivity(MarketCartActivity.class).setup().get();
        TestBackend.await(() -> cartScreen.adapter.getData().size() == 2, 10000);

        cartScreen.binding.titleBar.tvRight.performClick(); // delete mode: select-all ticks the sold-out row too
        cartScreen.binding.tvSelectAll.performClick();
        cartScreen.binding.titleBar.tvRight.performClick(); // back to checkout
        // Only 5001's SKU at 168.0 is counted in the total.
        assertEquals("合计: ￥168.0", cartScreen.binding.tvTotal.getText().toString());
        cartScreen.binding.tvDecide.performClick();
        Intent[] confirm = new Intent[1];
        TestBackend.await(() -> (confirm[0] = nextStarted()) != null, 10000);
        MarketOrderConfirmModule order = (MarketOrderConfirmModule) confirm[0].getSerializableExtra(MarketOrderConfirmActivity.EXTRA_ORDER_INFO);
        assertEquals(1, order.goods.size());
        // Checkout carries only the row still in stock.
        assertEquals("500101", order.goods.get(0).sku_id);
    }

    @Test
    public void cartQuantityCanChangeAgainAfterARefusedUpdate() {
        addToCart("5002", 0);
        TestBackend.await(() -> cart().size() == 1, 10000);
        MarketCartActivity cartScreen = Robolectric.buildActivity(MarketCartActivity.class).setup().get();
        TestBackend.await(() -> cartScreen.adapter.getData().size() == 1, 10000);
        JSONObject sku = server.store.find("goods", "id", "5002").getJSONArray("skus").getJSONObject(0);
        // With stock 1, plus on a row of quantity 1 asks for 2 and is refused.
        sku.put("stock", 1); // sold meanwhile: the screen still shows the old stock
        View plus = new View(cartScreen);
        plus.setId(R.id.cl_plus);
        cartScreen.adapter.getOnItemChildClickListener().onItemChildClick(cartScreen.adapter, plus, 0);
        TestBackend.idleFor(300); // refused
        sku.put("stock", 100);
        // Once stock is back at 100, a second plus must go through, so the refused update left the
        // row changeable.
        cartScreen.adapter.getOnItemChildClickListener().onItemChildClick(cartScreen.adapter, plus, 0);
        TestBackend.await(() -> cart().getJSONObject(0).getIntValue("num") > 1, 10000);
    }

    @Test
    public void detailPhotoWithoutQueryIsShown() {
        JSONObject goods = server.store.find("goods", "id", "5002");
        // The first detail photo becomes the goods' main picture; the detail list must still show
        // one photo.
        goods.getJSONArray("details").set(0, goods.getString("pic"));
        MarketGoodsDetail2Activity detail = openDetail("5002");
        TestBackend.await(() -> detail.binding.commentRecycler.getChildCount() == 1, 10000);
    }

    @Test
    public void couponTabTappedAfterTheCouponsFailedToLoad() {
        // Signed out, so the coupon request is refused and no adapter is made.
        com.lanvaria.udiao685216.SPManager.getInstance().remove("user_id");
        com.lanvaria.udiao685216.activity.market.MarketCouponActivity coupons =
                Robolectric.buildActivity(com.lanvaria.udiao685216.activity.market.MarketCouponActivity.class).setup().get();
        TestBackend.idleFor(300); // the coupon request is refused
        // Tapping a coupon tab with no adapter must leave it null rather than crash.
        coupons.findViewById(R.id.cl_carry).performClick();
        assertEquals(null, coupons.couponAdapter);
    }

    @Test
    public void unknownGoodsClosesDetail() {
        // Goods 9999 does not exist: the detail closes itself and shows a toast.
        MarketGoodsDetail2Activity.start("9999", RuntimeEnvironment.getApplication());
        MarketGoodsDetail2Activity detail = Robolectric.buildActivity(MarketGoodsDetail2Activity.class, nextStarted()).setup().get();
        TestBackend.await(detail::isFinishing, 10000);
        assertEquals("商品不存在或已下架", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cartNeedsSignIn() {
        com.lanvaria.udiao685216.SPManager.getInstance().remove("user_id");
        TestBackend.Result result = new TestBackend.Result();
        com.lanvaria.udiao685216.network.http.RequestCenter.getCart(result);
        assertNotNull(result.await().failure);
        // Reading the cart while signed out fails with code 40001.
        assertEquals(40001, (int) ((unnamed.ApiError) result.failure).getCode());
    }
}
