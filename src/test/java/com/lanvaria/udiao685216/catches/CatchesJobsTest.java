/*
 * Drives the catches list tab, a catch's detail screen, buying a catch's spot with coins, the home
 * shortcuts and the check-in diary under Robolectric against the test backend. Each test starts
 * with a newly signed-in user and 武汉 (420100) saved as the chosen city, then works the real
 * fragments and activities. openCatchesTab hosts the tab in a bare activity, page picks a pager
 * page by its type argument, row lays the list out so a row's view exists, and nextStarted takes
 * the intent a tap started. Results are checked both on screen and directly in the backend store
 * through catchRecord, myRecord and catchesOf.
 */
package com.lanvaria.udiao685216.catches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.SPManager;
import com.lanvaria.udiao685216.TestBackend;
import com.lanvaria.udiao685216.activity.CommonAgentWebActivity;
import com.lanvaria.udiao685216.activity.DakaActivity;
import com.lanvaria.udiao685216.activity.DakaEditActivity;
import com.lanvaria.udiao685216.activity.FishingDetailsKtActivity;
import com.lanvaria.udiao685216.adapter.item.FishingListAdapter;
import com.lanvaria.udiao685216.fragment.fish.FishingListFragment;
import com.lanvaria.udiao685216.fragment.sopt.BuySpotShowFragment;
import com.lanvaria.udiao685216.fragment.udiaomain.DiaryFragment;
import com.lanvaria.udiao685216.fragment.udiaomain.FirstFragment;
import com.lanvaria.udiao685216.module.userinfo.UserInfoData;
import com.lanvaria.udiao685216.widget.living.KeyMapDailog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The catches tab, a catch's detail, paying for its spot, the home shortcuts and the check-in diary. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CatchesJobsTest {

    /**
     * Kept so tests can read and change the backend's stored records directly, not only through
     * the app.
     */
    private BackendServer server;
    private UserInfoData me;

    @Before
    public void setUp() {
        server = TestBackend.server();
        // Math.random() times 100000, cut to an int, gives 0 to 99999, and %05d pads it to five
        // digits; for example, 42 gives 13902000042. A new number per test almost always means a
        // new account whose likes, follows and diaries start empty, which the "0" count and null
        // diary checks rely on.
        me = TestBackend.signIn("139020" + String.format("%05d", (int) (Math.random() * 100000)));
        // Saved before any tab opens, so the city page lists 420100 unless a test overwrites or
        // removes these keys first.
        SPManager.getInstance().saveString("fishing_city_id", "420100");
        SPManager.getInstance().saveString("fishing_city_name", "武汉");
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The catches tab (FirstFragment) as the main screen shows it, on a screen of its own. */
    private FirstFragment openCatchesTab() {
        // A bare AppCompatActivity hosts the tab. commitNow adds it into android.R.id.content
        // synchronously, so its views exist when this returns.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FirstFragment tab = FirstFragment.Companion.create();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Lets the tab's first posted work and requests start before the caller touches the pager.
        TestBackend.idleFor(50);
        return tab;
    }

    /** The list page of the tab's pager at position (0 the city, 1 nearby, 2 latest). */
    private static FishingListFragment page(FirstFragment tab, int position) {
        // Pages are child fragments of the tab, so the pager is moved first and the child fragment
        // manager searched afterwards.
        tab.mDataBinding.viewPager.setCurrentItem(position);
        TestBackend.idleFor(50);
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            // Position maps to the page's type argument through {1, 4, 0}: position 0 is type 1,
            // position 1 is type 4, and position 2 is type 0.
            if (f instanceof FishingListFragment && f.getArguments().getInt(FishingListFragment.Companion.getKeyType())
                    == new int[]{1, 4, 0}[position]) {
                return (FishingListFragment) f;
            }
        }
        // Reached when the pager has not created the page for that position.
        throw new AssertionError("no list page " + position);
    }

    private static FishingListAdapter adapter(FishingListFragment list) {
        return (FishingListAdapter) list.mDataBinding.recyclerView.getAdapter();
    }

    private static View row(FishingListFragment list, int position) {
        RecyclerView rv = list.mDataBinding.recyclerView;
        // Exactly 720 wide and 20000 tall, so rows far beyond the first screen are laid out and
        // findViewHolderForAdapterPosition returns a holder for them instead of null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 20000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private JSONObject catchRecord(String id) {
        // Looks up the catches collection by its id field; this is the live stored record, so it
        // reflects likes, comments and purchases.
        return server.store.find("catches", "id", id);
    }

    private JSONObject myRecord() {
        return server.store.user(me.data.userid);
    }

    /** The catches of city on the backend now (other tests may publish some), newest first. */
    private java.util.List<JSONObject> catchesOf(String cityId) {
        // Filters the whole catches collection by cityid, so catches published by other tests in
        // the same city are counted too.
        java.util.List<JSONObject> found = new java.util.ArrayList<>();
        for (Object o : server.store.list("catches")) {
            if (cityId.equals(((JSONObject) o).getString("cityid"))) {
                found.add((JSONObject) o);
            }
        }
        // Sorts descending by comparing addtime as strings, which gives newest first only because
        // the stored times share one fixed-width format.
        found.sort((a, b) -> b.getString("addtime").compareTo(a.getString("addtime")));
        return found;
    }

    @Test
    public void browsesTheChosenCityNewestFirstPageByPage() {
        // Taken from the store before the tab opens, so the expected order and size match what the
        // app will fetch.
        java.util.List<JSONObject> wuhan = catchesOf("420100");
        FishingListFragment list = page(openCatchesTab(), 0);
        // The first page holds 10 rows.
        TestBackend.await(() -> adapter(list).getData().size() == 10, 10000);
        assertEquals(wuhan.get(0).getString("id"), adapter(list).getData().get(0).id);
        TextView text = row(list, 0).findViewById(R.id.tv_content);
        assertEquals(wuhan.get(0).getString("describe"), text.getText().toString());

        // the rows laid out down to the last one: the list asks for the next page itself
        TestBackend.await(() -> adapter(list).getData().size() == wuhan.size(), 10000);
        // By now the list holds every Wuhan catch, the last one in the store's oldest-first
        // position.
        assertEquals(wuhan.get(wuhan.size() - 1).getString("id"), adapter(list).getData().get(wuhan.size() - 1).id);
        row(list, wuhan.size() - 1);
        TestBackend.idleFor(300);
        // Laying out the last row again and idling must not add rows once the store's total is
        // reached.
        assertEquals(wuhan.size(), adapter(list).getData().size());
    }

    @Test
    public void aCityWithoutCatchesShowsTheNationwideList() {
        // 110100 (北京) is expected to have no catches, so the list falls back.
        SPManager.getInstance().saveString("fishing_city_id", "110100");
        SPManager.getInstance().saveString("fishing_city_name", "北京");
        FishingListFragment list = page(openCatchesTab(), 0);
        TestBackend.await(() -> adapter(list).getData().size() == 10, 10000);
        // Catch 7012 must appear among the first 10 of the fallback list.
        assertTrue(adapter(list).getData().stream().anyMatch(c -> "7012".equals(c.id)));
        // The toast says no catches match, so nationwide data is recommended instead.
        assertEquals("该条件下暂无渔获，已为您推荐全国数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstStartListsTheLocatedCitysCatches() {
        // With no saved city, the tab has to fall back to the device location, and every row must
        // then belong to 420100.
        SPManager.getInstance().remove("fishing_city_id");
        SPManager.getInstance().remove("fishing_city_name");
        FishingListFragment list = page(openCatchesTab(), 0); // the device reports 武汉市
        TestBackend.await(() -> adapter(list).getData().size() == 10, 10000);
        assertTrue(adapter(list).getData().stream().allMatch(c -> "420100".equals(c.cityid)));
    }

    @Test
    public void likesAndCollectsACatchAndOpensTheAnglerAndLevelPages() {
        // Position 2 is the type 0 page.
        FishingListFragment list = page(openCatchesTab(), 2);
        TestBackend.await(() -> adapter(list).getData().size() == 10, 10000);
        String id = adapter(list).getData().get(0).id;

        TestBackend.tapOutsideFastClick(row(list, 0).findViewById(R.id.good_num));
        TestBackend.tapOutsideFastClick(row(list, 0).findViewById(R.id.collect_num));
        // Waits on the collect count, then checks good. This presumes the like, tapped first, has
        // landed by the time the collect has.
        TestBackend.await(() -> catchRecord(id).getIntValue("collect") == 1, 10000);
        assertEquals(1, catchRecord(id).getIntValue("good"));
        assertTrue(myRecord().getJSONArray("catchLikes").contains(id));
        // row lays the list out again, so the count text is read after the list has rebound.
        assertEquals("1", ((TextView) row(list, 0).findViewById(R.id.good_num)).getText().toString());

        // A second tap on the like toggles it off, taking good back to 0.
        TestBackend.tapOutsideFastClick(row(list, 0).findViewById(R.id.good_num));
        TestBackend.await(() -> catchRecord(id).getIntValue("good") == 0, 10000);

        TestBackend.tapOutsideFastClick(row(list, 0).findViewById(R.id.avatar));
        // The avatar starts a screen whose intent carries the row owner's userid extra.
        assertEquals(adapter(list).getData().get(0).userid, nextStarted().getStringExtra("userid"));
        TestBackend.tapOutsideFastClick(row(list, 0).findViewById(R.id.level));
        Intent level = nextStarted();
        // The level badge opens the web screen with a URL containing h5/my/level?.
        assertTrue(level.getStringExtra(CommonAgentWebActivity.KEY_URL).contains("h5/my/level?"));
    }

    private FishingDetailsKtActivity openDetail(FishingListFragment list, int position) {
        // Tapping the whole row opens the detail screen. The started intent is then built into
        // FishingDetailsKtActivity so it gets the catch's extras.
        TestBackend.tapOutsideFastClick(row(list, position));
        Intent intent = nextStarted();
        assertEquals(FishingDetailsKtActivity.class.getName(), intent.getComponent().getClassName());
        FishingDetailsKtActivity detail = Robolectric.buildActivity(FishingDetailsKtActivity.class, intent).setup().get();
        // Returns only after the detail module has loaded, so callers can read getFishId and the
        // bound views.
        TestBackend.await(() -> detail.mViewModel.hasFishDetailModule(), 10000);
        return detail;
    }

    @Test
    public void catchDetailShowsTheCatchAndTakesAComment() {
        FishingListFragment list = page(openCatchesTab(), 0);
        TestBackend.await(() -> adapter(list).getData().size() == 10, 10000);
        FishingDetailsKtActivity detail = openDetail(list, 0);
        String id = detail.mViewModel.getFishId();
        // The view named priceText is expected to show the catch owner's usernick.
        assertEquals(catchRecord(id).getString("usernick"), detail.mDataBinding.priceText.getText().toString());
        // Before purchase, levelText reads 查看钓点 ("view spot"); after purchase it reads 钓点位置 ("spot
        // location").
        assertEquals("查看钓点", detail.mDataBinding.levelText.getTextView().getText().toString());

        // Tapping nameText opens the comment box; the idle gives the dialog fragment time to be
        // added under its tag.
        TestBackend.tapOutsideFastClick(detail.mDataBinding.nameText);
        TestBackend.idleFor(50);
        KeyMapDailog box = (KeyMapDailog) detail.getSupportFragmentManager().findFragmentByTag("dialog_fish_comment");
        box.input.setText("这个钓点不错");
        box.getDialog().findViewById(R.id.dialog_comment_send).performClick();
        TestBackend.await(() -> detail.getCommentAdapter().getData().size() == 1, 10000);
        // The stored comment text must match what was typed, so the request carried it unchanged.
        assertEquals("这个钓点不错", catchRecord(id).getJSONArray("comments").getJSONObject(0).getString("comment"));

        TestBackend.tapOutsideFastClick(detail.mDataBinding.followText);
        // Following adds the catch owner's userid to this user's follows list in the store.
        TestBackend.await(() -> myRecord().getJSONArray("follows").contains(catchRecord(id).getString("userid")), 10000);
    }

    @Test
    public void theCommentIconOpensACatchWhosePageScrollsToEachComment() {
        FishingListFragment list = page(openCatchesTab(), 0);
        TestBackend.await(() -> adapter(list).getData().size() >= 10, 10000);
        // Uses the second row, so its comment count is tapped at row position 1 below.
        String id = adapter(list).getData().get(1).id;
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (int i = 1; i <= 6; i++) {
            texts.add("第" + i + "条：这里口好");
            TestBackend.Result sent = new TestBackend.Result();
            // Each comment is sent directly and awaited before the next, so all six are stored in
            // order before the detail opens.
            com.lanvaria.udiao685216.network.http.RequestCenter.addFishComment(id, me.data.userid, texts.get(i - 1), sent);
            sent.await();
        }

        TestBackend.tapOutsideFastClick(row(list, 1).findViewById(R.id.comment_num));
        FishingDetailsKtActivity detail = Robolectric.buildActivity(FishingDetailsKtActivity.class, nextStarted()).setup().get();
        TestBackend.await(() -> detail.mViewModel.hasFishDetailModule(), 10000);
        // Child 0 of the tab indicator is the comments tab (评论).
        TestBackend.tapOutsideFastClick(detail.mDataBinding.tabIndicator.getChildAt(0)); // 评论
        TestBackend.await(() -> detail.getCommentAdapter().getData().size() == 6, 10000);
        TestBackend.idleFor(100);
        // Each text must occur exactly once in the scroll view, and the page must be able to
        // scroll each one into view.
        for (String text : texts) {
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            detail.mDataBinding.scrollView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            assertEquals(text, 1, found.size());
            assertTrue(text, TestBackend.scrolledIntoView(found.get(0), detail.mDataBinding.scrollView));
        }
    }

    @Test
    public void payingCoinsShowsTheSpotAndWithoutCoinsOffersATopUp() {
        FishingListFragment list = page(openCatchesTab(), 0);
        TestBackend.await(() -> adapter(list).getData().size() == 10, 10000);
        FishingDetailsKtActivity detail = openDetail(list, 0);

        TestBackend.tapOutsideFastClick(detail.mDataBinding.levelText);
        TestBackend.await(() -> detail.getSupportFragmentManager().findFragmentByTag("buy_spot") != null, 10000);
        BuySpotShowFragment offer = (BuySpotShowFragment) detail.getSupportFragmentManager().findFragmentByTag("buy_spot");
        // The new account has too few coins, so the offer shows no buy button, only a top-up.
        assertFalse(offer.isEnough);
        assertEquals(View.GONE, offer.binding.ensureBuy.getVisibility());
        offer.binding.charge.performClick();
        // The top-up opens the wallet page at h5/wallet?.
        assertTrue(nextStarted().getStringExtra(CommonAgentWebActivity.KEY_URL).contains("h5/wallet?"));
        TestBackend.idleFor(50);

        // Writes 500 coins straight into the stored user, as a string, before the second attempt.
        myRecord().put("wealth", "500");
        String id = detail.mViewModel.getFishId();
        // Read before buying, so the expected balance can be worked out; for example, a price of
        // 30 leaves "470".
        int price = catchRecord(id).getIntValue("spotprice");
        TestBackend.tapOutsideFastClick(detail.mDataBinding.levelText);
        TestBackend.await(() -> detail.getSupportFragmentManager().findFragmentByTag("buy_spot") != null, 10000);
        offer = (BuySpotShowFragment) detail.getSupportFragmentManager().findFragmentByTag("buy_spot");
        assertTrue(offer.isEnough);
        offer.binding.ensureBuy.performClick();
        TestBackend.await(() -> "钓点位置".equals(detail.mDataBinding.levelText.getTextView().getText().toString()), 10000);
        // The balance is compared as a string against 500 minus the price.
        assertEquals(String.valueOf(500 - price), myRecord().getString("wealth"));
        assertEquals(catchRecord(id).getString("location"), detail.mViewModel.mFishDetailModule.data.spot.location);
    }

    @Test
    public void homeShortcutsOpenTheirScreens() {
        FirstFragment tab = openCatchesTab();
        // The home banner is expected to hold 2 entries.
        TestBackend.await(() -> tab.getFishBanner() != null, 10000);
        assertEquals(2, tab.getFishBanner().data.size());

        TestBackend.tapOutsideFastClick(tab.mDataBinding.includeTop.member);
        assertTrue(nextStarted().getStringExtra(CommonAgentWebActivity.KEY_URL).contains("h5/memberCenter/index?"));
        TestBackend.tapOutsideFastClick(tab.mDataBinding.includeTop.dk);
        assertEquals(DakaActivity.class.getName(), nextStarted().getComponent().getClassName());
        TestBackend.tapOutsideFastClick(tab.mDataBinding.includeTop.spot);
        assertTrue(nextStarted().getComponent().getClassName().endsWith("FishingSpotListActivity"));

        // The remain value is awaited right after this event with code 72 is posted.
        org.greenrobot.eventbus.EventBus.getDefault().post(new unnamed.EventMessage(72));
        TestBackend.await(() -> tab.getRemainValue() != null, 10000);
        TestBackend.tapOutsideFastClick(tab.mDataBinding.tvEvaluate);
        assertTrue(nextStarted().getStringExtra(CommonAgentWebActivity.KEY_URL).contains("nowIndex=202612"));
    }

    @Test
    public void checksInADayAndSeesTheCounts() {
        DakaActivity daka = Robolectric.buildActivity(DakaActivity.class).setup().get();
        DiaryFragment diary = (DiaryFragment) daka.getSupportFragmentManager()
                .findFragmentByTag(DiaryFragment.class.getSimpleName());
        // A fresh account starts with a count of 0.
        TestBackend.await(() -> "0".equals(diary.binding.numberText.getText().toString()), 10000);

        // The check-in button starts DakaEditActivity, which the test then builds from that
        // intent.
        diary.binding.punchButton.performClick();
        Intent intent = nextStarted();
        assertEquals(DakaEditActivity.class.getName(), intent.getComponent().getClassName());
        DakaEditActivity edit = Robolectric.buildActivity(DakaEditActivity.class, intent).setup().get();
        edit.countEdit.setText("6");
        edit.weightEdit.setText("2.5");
        edit.addressEdit.setText("东湖");
        TestBackend.tapOutsideFastClick(edit.findViewById(R.id.rights));
        // Saving finishes the edit screen, so isFinishing serves as the completion signal.
        TestBackend.await(edit::isFinishing, 10000);
        // The entry is found by this user's userid, so a fresh account has only this one diary.
        JSONObject entry = server.store.find("diaries", "userid", me.data.userid);
        assertEquals("6", entry.getString("fish_count"));

        // A second DakaActivity is built so the counts come back from the backend rather than from
        // the first screen's state.
        DakaActivity again = Robolectric.buildActivity(DakaActivity.class).setup().get();
        DiaryFragment shown = (DiaryFragment) again.getSupportFragmentManager()
                .findFragmentByTag(DiaryFragment.class.getSimpleName());
        TestBackend.await(() -> "6".equals(shown.binding.numberText.getText().toString()), 10000);
        assertEquals("2.5", shown.binding.weightText.getText().toString());
    }

    @Test
    public void sharesTheCheckInCardWithItsImage() {
        DakaActivity daka = Robolectric.buildActivity(DakaActivity.class).setup().get();
        DiaryFragment diary = (DiaryFragment) daka.getSupportFragmentManager()
                .findFragmentByTag(DiaryFragment.class.getSimpleName());
        // Cleared so get(0) is the share made by this click.
        com.umeng.socialize.ShareAction.shared.clear();
        diary.binding.wechatShare.performClick();
        TestBackend.await(() -> !com.umeng.socialize.ShareAction.shared.isEmpty(), 10000);
        // The first recorded share must begin with "WEIXIN bitmap ", so an image was shared.
        assertTrue(com.umeng.socialize.ShareAction.shared.get(0), com.umeng.socialize.ShareAction.shared.get(0).startsWith("WEIXIN bitmap "));
    }

    @Test
    public void aCheckInForADayToComeIsRefused() {
        com.lanvaria.udiao685216.module.DiaryBean bean = new com.lanvaria.udiao685216.module.DiaryBean();
        // Three days ahead is 3 × 24 × 3600 × 1000 = 259,200,000 ms after now.
        bean.setSelectTime(System.currentTimeMillis() + 3L * 24 * 3600 * 1000);
        Intent intent = new Intent(app(), DakaEditActivity.class).putExtra(DakaEditActivity.EXTRA_DIARY, bean);
        DakaEditActivity edit = Robolectric.buildActivity(DakaEditActivity.class, intent).setup().get();
        edit.countEdit.setText("3");
        TestBackend.tapOutsideFastClick(edit.findViewById(R.id.rights));
        // The toast says a check-in for a later day is not allowed.
        TestBackend.await(() -> "不能为以后的日子打卡".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertFalse(edit.isFinishing());
        // The edit screen stays open and nothing is stored for this user.
        assertEquals(null, server.store.find("diaries", "userid", me.data.userid));
    }

    @Test
    public void makesUpAMissedDayPickedOnTheCalendarAndOpensTheHistory() {
        DakaActivity daka = Robolectric.buildActivity(DakaActivity.class).setup().get();
        DiaryFragment diary = (DiaryFragment) daka.getSupportFragmentManager()
                .findFragmentByTag(DiaryFragment.class.getSimpleName());
        TestBackend.await(() -> "0".equals(diary.binding.numberText.getText().toString()), 10000);
        // The history link opens h5/daka/historynote? with type=3.
        diary.binding.historyEntry.performClick();
        String history = nextStarted().getStringExtra(CommonAgentWebActivity.KEY_URL);
        assertTrue(history.contains("h5/daka/historynote?") && history.contains("type=3"));

        diary.binding.dateText.performClick();
        TestBackend.idleFor(50);
        // Searches the daka screen's fragments for the calendar picker; if several match, the last
        // one wins.
        com.lanvaria.udiao685216.fragment.diary.SelectCalendarFragment picker = null;
        for (Fragment f : daka.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.lanvaria.udiao685216.fragment.diary.SelectCalendarFragment) {
                picker = (com.lanvaria.udiao685216.fragment.diary.SelectCalendarFragment) f;
            }
        }
        // The picked day is three days back from today.
        java.util.Calendar past = java.util.Calendar.getInstance();
        past.add(java.util.Calendar.DAY_OF_MONTH, -3);
        com.elreria.baselib.widget.calendarview.Calendar day = new com.elreria.baselib.widget.calendarview.Calendar();
        day.setYear(past.get(java.util.Calendar.YEAR));
        // java.util.Calendar numbers months from 0, so the widget gets MONTH + 1; for example,
        // March is 2 there and 3 here.
        day.setMonth(past.get(java.util.Calendar.MONTH) + 1);
        day.setDay(past.get(java.util.Calendar.DAY_OF_MONTH));
        // Calls the picker's listener directly with the built day instead of tapping a calendar
        // cell.
        picker.listener.onDateSelected(day);
        TestBackend.idleFor(100);
        // Picking a past day turns the button into 补卡 ("make up a check-in").
        assertEquals("补卡", diary.binding.punchButton.getText().toString());

        diary.binding.punchButton.performClick();
        DakaEditActivity edit = Robolectric.buildActivity(DakaEditActivity.class, nextStarted()).setup().get();
        edit.countEdit.setText("2");
        TestBackend.tapOutsideFastClick(edit.findViewById(R.id.rights));
        TestBackend.await(edit::isFinishing, 10000);
        JSONObject entry = server.store.find("diaries", "userid", me.data.userid);
        // The stored day must be the picked date in yyyy-MM-dd form, not today's date.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(past.getTime()), entry.getString("day"));
    }
}
