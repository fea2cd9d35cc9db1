/*
 * Drives the article detail screen and a user's profile tabs under Robolectric against an
 * in-process backend, and checks results both on screen and in the backend's store. Each test
 * signs in a phone number, keeps the returned user id in `me`, builds a screen from an Intent, and
 * waits with TestBackend.await for background loads. It then acts on controls and polls the store
 * until the change shows up. The store is only read inside synchronized(server.store), so a read
 * never runs while another holder of that lock is inside it. After each test, settle drains the
 * main looper.
 */
package com.lanvaria.udiao685216.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.TestBackend;
import com.lanvaria.udiao685216.activity.CommonAgentWebActivity;
import com.lanvaria.udiao685216.activity.NewsDetailActivity;
import com.lanvaria.udiao685216.activity.PersonActivity;
import com.lanvaria.udiao685216.fragment.ShareDialogFragment;
import com.lanvaria.udiao685216.fragment.find.NewsListFragment;
import com.lanvaria.udiao685216.fragment.my.MyQandAFragment;
import com.lanvaria.udiao685216.fragment.my.MySkillFragment;
import com.lanvaria.udiao685216.module.FindListMultipleItem;
import com.lanvaria.udiao685216.module.PersonModule;
import com.lanvaria.udiao685216.widget.living.KeyMapDailog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

/** Reading a skill or news article with its actions, and a user's Q&A, skill and news tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ArticleAndPersonJobsTest {

    private BackendServer server;
    private Application app;
    /**
     * Id of the signed-in user, set at the start of each test; mine() reads this user's lists, so
     * it must be set before mine() is called.
     */
    private String me;

    @Before
    public void setUp() {
        server = TestBackend.server();
        app = RuntimeEnvironment.getApplication();
    }

    /** Lets what the last tap posted run (a tap switches taps off until its message re-enables them). */
    @After
    public void settle() {
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns the user's id array under key, such as likes, collects or follows, or an empty array
     * when the key is absent, so polling contains() before the first action gives false rather
     * than a NullPointerException.
     */
    private JSONArray mine(String key) {
        synchronized (server.store) {
            JSONArray ids = server.store.user(me).getJSONArray(key);
            return ids == null ? new JSONArray() : ids;
        }
    }

    /**
     * Reads one field of the post with this id as a string; if no such post exists, find returns
     * nothing usable and the getString call fails.
     */
    private String post(String id, String key) {
        synchronized (server.store) {
            return server.store.find("communityPosts", "id", id).getString(key);
        }
    }

    /**
     * Returns the comment dialog only once it is added to the activity; until then it returns
     * null, which the caller's await treats as not ready yet.
     */
    private static KeyMapDailog commentBox(FragmentActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof KeyMapDailog && ((KeyMapDailog) f).isAdded()) return (KeyMapDailog) f;
        }
        return null;
    }

    /**
     * Covers one detail page end to end: load and view count, comment, like, collect, follow,
     * share into report, then the goods list.
     */
    @Test
    public void readASkillThenCommentLikeCollectFollowShareReportAndOpenGoods() {
        me = TestBackend.signIn("13907000031").data.userid;
        Intent intent = new Intent(app, NewsDetailActivity.class).putExtra("mDataId", "7003")
                .putExtra("barTitle", "技巧详情").putExtra("sAndr", "0");
        // Both counts are captured before the screen opens, because opening it bumps lookcount and
        // posting bumps commentcount; later checks expect exactly one more, for example 41 before
        // and 42 after.
        int looks = Integer.parseInt(post("7003", "lookcount"));
        int comments = Integer.parseInt(post("7003", "commentcount"));
        NewsDetailActivity screen = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        // detailModule becomes non-null once the detail response has been handled, so header and
        // WebView checks after this see loaded data.
        TestBackend.await(() -> screen.detailModule != null, 10000);
        WebView page = TestBackend.firstIn(screen.lll, WebView.class);
        assertEquals(server.baseUrl() + "api/community/page?id=7003", shadowOf(page).getLastLoadedUrl());
        assertEquals("台钓调漂四步走", screen.header.newsTitle.getText().toString());
        assertEquals(String.valueOf(looks + 1), post("7003", "lookcount"));
        // Reports the page as fully loaded, then advances the looper 900 ms so delayed work queued
        // after loading runs, which the comment and recommend checks below depend on.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
        TestBackend.await(() -> screen.detailPageLvComment.getAdapter().getItemCount() >= 1, 10000);
        RecyclerView recommend = screen.recommendList;
        // When the recommend list does not hold exactly one row, the expected title is compared
        // with an empty string, so the assertion fails and shows the expected title.
        assertEquals("夜钓灯光怎么选择", ((BaseQuickAdapter<?, ?>) recommend.getAdapter()).getData().size() == 1
                ? ((com.lanvaria.udiao685216.module.SkillDetailsModule.RecommendBean)
                ((BaseQuickAdapter<?, ?>) recommend.getAdapter()).getData().get(0)).getTitle() : "");

        TestBackend.tapASecondLater(screen.doComment);
        TestBackend.await(() -> commentBox(screen) != null && commentBox(screen).input != null, 5000);
        commentBox(screen).input.setText("调漂讲得清楚");
        // The send button lives in the dialog's own view, not in the activity, so it is found
        // through the dialog.
        commentBox(screen).dialog.findViewById(R.id.dialog_comment_send).performClick();
        TestBackend.await(() -> String.valueOf(comments + 1).equals(post("7003", "commentcount")), 10000);

        TestBackend.tapASecondLater(screen.goodNum);
        TestBackend.await(() -> mine("likes").contains("7003"), 10000);
        TestBackend.tapASecondLater(screen.skillCollect);
        TestBackend.await(() -> mine("collects").contains("7003"), 10000);
        TestBackend.tapASecondLater(screen.header.personGuanzhu);
        // The follow label is checked right after the tap, before the await, so it must change at
        // once; the store update below is only polled.
        assertEquals("已关注", screen.header.personGuanzhu.getText().toString());
        TestBackend.await(() -> mine("follows").contains("10002"), 10000);

        TestBackend.tapASecondLater(screen.rightImg);
        ShadowLooper.idleMainLooper();
        // The share dialog is looked up in the platform FragmentManager by its tag, not in the
        // support manager.
        assertTrue(screen.getFragmentManager().findFragmentByTag("sharedialogfragment") instanceof ShareDialogFragment);
        // The report choice is passed straight to onShareSelected instead of tapping inside the
        // dialog; it must start CommonAgentWebActivity with the report address in its extras.
        screen.onShareSelected(ShareDialogFragment.SHARE_REPORT);
        Intent report = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonAgentWebActivity.class.getName(), report.getComponent().getClassName());
        assertTrue(String.valueOf(report.getExtras()).contains(server.baseUrl() + "h5/report/content?"));

        RecyclerView goods = screen.shopList;
        // Measures and lays out the goods list at fixed pixel sizes, so that
        // findViewHolderForAdapterPosition(0) returns a bound holder instead of null.
        goods.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        goods.layout(0, 0, 720, 2000);
        View item = goods.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("高灵敏浮漂 3支装", ((android.widget.TextView) item.findViewById(R.id.title)).getText().toString());
        item.performClick(); // opens the goods in Taobao (the Baichuan stand-in: not installed here)
        // Runs what the item click posted, so a failure there surfaces inside this test.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Looks up the tab's position by its title; a title missing from tabTitles gives -1. The tab
     * is hosted alone in a fresh activity, with the theme set before adding. commitNow creates the
     * view before the visible hint is set, as a pager would on selecting the page.
     */
    private static Fragment showTab(PersonActivity.TabPagerAdapter tabs, String title) {
        int position = java.util.Arrays.asList(tabs.tabTitles).indexOf(title);
        Fragment tab = tabs.getFragmentForPage(position);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(true);
        return tab;
    }

    @SuppressWarnings("unchecked")
    private static List<FindListMultipleItem.DataBean> rows(RecyclerView list) {
        TestBackend.await(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0, 10000);
        return ((BaseQuickAdapter<FindListMultipleItem.DataBean, ?>) list.getAdapter()).getData();
    }

    /**
     * Each section count is set to "1", so setupTabTitles gets a nonzero count for problem, skill
     * and news; the tabs are then looked up by their titles.
     */
    @Test
    public void aUsersQandASkillAndNewsTabs() {
        me = TestBackend.signIn("13907000032").data.userid;
        PersonModule.UserinfoBean info = new PersonModule.UserinfoBean();
        info.problem = "1";
        info.skill = "1";
        info.news = "1";
        PersonActivity.TabPagerAdapter tabs = new PersonActivity.TabPagerAdapter(
                Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager());
        tabs.setupTabTitles("10002", info);

        List<FindListMultipleItem.DataBean> qa = rows(((MyQandAFragment) showTab(tabs, "问答")).recyclerview);
        assertEquals(2, qa.size());
        assertEquals("路亚翘嘴选什么假饵？", qa.get(0).getTitle());
        // The Q&A rows mix questions and answers; the first row carries the question tag and the
        // second the answer tag.
        assertEquals("提问", qa.get(0).getMyQaTag());
        assertEquals("回答", qa.get(1).getMyQaTag());

        List<FindListMultipleItem.DataBean> skills = rows(((MySkillFragment) showTab(tabs, "技巧")).recyclerview);
        assertEquals(1, skills.size());
        assertEquals("台钓调漂四步走", skills.get(0).getTitle());

        List<FindListMultipleItem.DataBean> news = rows(((NewsListFragment) showTab(tabs, "资讯")).newsList);
        assertEquals("长江禁渔期最新通知", news.get(0).getTitle());
    }
}
