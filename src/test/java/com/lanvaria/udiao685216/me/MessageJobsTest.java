/*
 * Drives the message centre screens under Robolectric against the in-process backend, whose store
 * the tests fill and read directly. Each test signs in and seeds rows in the store's userMessages
 * list, or relies on what the backend serves. It then opens MyMessageActivity, taps a row, and
 * builds the MessageListActivity from the intent that tap started. It acts on the list's fragment
 * by item click, swipe or mark-all-read, then polls until the backend's copy of each message
 * changes. List screens show their data after a delay, so waits also run the main looper forward.
 */
package com.lanvaria.udiao685216.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.TestBackend;
import com.lanvaria.udiao685216.activity.CommonAgentWebActivity;
import com.lanvaria.udiao685216.activity.MessageListActivity;
import com.lanvaria.udiao685216.activity.message.MyMessageActivity;
import com.lanvaria.udiao685216.fragment.msg.InteractionFragment;
import com.lanvaria.udiao685216.fragment.msg.NoticeFragment;
import com.lanvaria.udiao685216.fragment.msg.RewardFragment;
import com.lanvaria.udiao685216.fragment.msg.TradeeFragment;
import com.lanvaria.udiao685216.fragment.udiaomain.FourthNewFragment;
import com.lanvaria.udiao685216.module.sysnotification.SysNotificationContent;
import com.lanvaria.udiao685216.module.userinfo.UserInfoData;
import com.lanvaria.udiao685216.network.http.HttpConstants;

import io.realm.Realm;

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

/** The message centre: trades, rewards, notices; read, delete, open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MessageJobsTest {

    /**
     * Shared backend from TestBackend.server(); the tests seed and inspect its store.
     */
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() {
        server = TestBackend.server();
        app = RuntimeEnvironment.getApplication();
    }

    /** count messages of category for userid, made by the test (their ids returned, oldest first). */
    private List<String> messages(String userid, String category, int type, int count) {
        // Each message gets a fresh store id, is addressed to userid and starts unread (look "0").
        // The day digit in subtime grows with i, so later messages are newer. i % 9 keeps it one
        // digit, so past nine messages the days repeat.
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            JSONObject m = new JSONObject();
            String id = server.store.newId();
            m.put("message_id", id);
            m.put("to", userid);
            m.put("category", category);
            m.put("type", type);
            m.put("message", "消息" + id);
            m.put("look", "0");
            m.put("subtime", "2026-12-0" + (1 + i % 9));
            m.put("trade_num", "10");
            server.store.list("userMessages").add(m);
            ids.add(id);
        }
        return ids;
    }

    /** Waits for done, letting the lists' 300 ms display delay pass as it goes. */
    private static void awaitShown(java.util.function.BooleanSupplier done) {
        // Each poll first runs the main looper 100 ms forward, so a 300 ms delay is covered after
        // three polls. The 10000 limit is handed on to TestBackend.await.
        TestBackend.await(() -> {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            return done.getAsBoolean();
        }, 10000);
    }

    /** The message on the backend, or null (read as the backend's routes do, under its lock). */
    private JSONObject message(String id) {
        // Returns null once the message is deleted, which is what the delete checks wait for.
        synchronized (server.store) {
            return server.store.find("userMessages", "message_id", id);
        }
    }

    /**
     * The message must still exist; after a delete, message(id) is null and this throws.
     */
    private String look(String id) {
        return message(id).getString("look");
    }

    private MessageListActivity openFromMessageCentre(int row) {
        // setup() takes the centre to resumed, so its rows can be clicked.
        MyMessageActivity centre = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        // Drains intents started earlier, so the next one read is the one this tap starts.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        TestBackend.tapAfterIdle(centre.findViewById(row));
        // Built from the started intent, so the list opens on the category of the tapped row.
        return Robolectric.buildActivity(MessageListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void tradeMessagesReadDeleteAndOpen() {
        UserInfoData me = TestBackend.signIn("13910000301");
        // Three trade messages, category "3" and type 36, all unread.
        List<String> ids = messages(me.data.userid, "3", 36, 3);
        MessageListActivity a = openFromMessageCentre(R.id.msg_trade);
        TradeeFragment trades = (TradeeFragment) a.currentFragment;
        awaitShown(() -> trades.adapter.getData().size() == 3);
        // Newest first: the last one made, ids.get(2), heads the list.
        assertEquals("消息" + ids.get(2), trades.adapter.getData().get(0).getMessage());

        // Clicking the top row opens its detail page and reports that message read; the other two
        // stay unread.
        trades.onItemClick(trades.adapter, null, 0);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertTrue(opened.getStringExtra(CommonAgentWebActivity.KEY_URL).startsWith(HttpConstants.DETAIL_PAGE_URL));
        TestBackend.await(() -> "1".equals(look(ids.get(2))), 10000);
        assertEquals("0", look(ids.get(1)));

        // Swiping position 1 removes the middle message, ids.get(1), from the backend.
        trades.swipeListener.onItemSwiped(null, 1);
        TestBackend.await(() -> message(ids.get(1)) == null, 10000);

        // The has_read button marks the rest read; the oldest message is checked on the backend
        // and in the adapter's third row.
        TestBackend.tapAfterIdle(a.findViewById(R.id.has_read));
        TestBackend.await(() -> "1".equals(look(ids.get(0))), 10000);
        assertEquals("1", trades.adapter.getData().get(2).getLook());
    }

    @Test
    public void newFollowerMessageOpensTheFollowListAndIsRead() {
        UserInfoData me = TestBackend.signIn("13910000304");
        // A like (type 4) and then a follower (type 6), both in category "2". The follower is made
        // later, so it sits at position 0.
        String like = messages(me.data.userid, "2", 4, 1).get(0);
        String follower = messages(me.data.userid, "2", 6, 1).get(0);
        MessageListActivity a = openFromMessageCentre(R.id.msg_interaction);
        InteractionFragment interactions = (InteractionFragment) a.currentFragment;
        awaitShown(() -> interactions.adapter != null && interactions.adapter.getData().size() == 2);

        interactions.onItemClick(interactions.adapter, null, 0);
        String url = shadowOf(app).getNextStartedActivity().getStringExtra(CommonAgentWebActivity.KEY_URL);
        assertTrue(url, url.startsWith(HttpConstants.FOLLOW_LIST_URL));
        // The follow list address ends with the app's device id, encoded as URLEncoder.encode does
        // it.
        assertTrue(url, url.endsWith("device=" + java.net.URLEncoder.encode(com.lanvaria.udiao685216.App.instance.getDevice())));
        // Only the opened follower message turns read; the like stays at "0".
        TestBackend.await(() -> "1".equals(look(follower)), 10000);
        assertEquals("0", look(like));
    }

    @Test
    public void rewardMessagesPageToTheirEnd() {
        UserInfoData me = TestBackend.signIn("13910000302");
        // Twelve rewards, more than one page's worth.
        messages(me.data.userid, "4", 6, 12);
        // Because of this trade message, the reward count must come out 12, not 13.
        messages(me.data.userid, "3", 7, 1); // a trade: not among the rewards
        MessageListActivity a = openFromMessageCentre(R.id.msg_reward);
        RewardFragment rewards = (RewardFragment) a.currentFragment;
        RecyclerView list = a.findViewById(R.id.msg_list);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // The first page holds ten rows, and page has already moved on to 2, the next page to ask
        // for.
        awaitShown(() -> adapter.getData().size() == 10);
        assertEquals(2, rewards.page);

        // scrolling to the end loads the next page; the last page ends the loading
        list.scrollToPosition(adapter.getItemCount() - 1);
        // The second page brings only the remaining two rows.
        awaitShown(() -> adapter.getData().size() == 12);
        // A second scroll reaches the end again; the idles after it give any further load time to
        // land before the count is checked.
        list.scrollToPosition(adapter.getItemCount() - 1);
        TestBackend.idleFor(300);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        TestBackend.idleFor(300);
        assertEquals(12, adapter.getData().size());
    }

    @Test
    public void noticesArriveWithTheMeTabAndAreReadInTheCentre() {
        TestBackend.signIn("13910000303");
        // FourthNewFragment is hosted in a bare FragmentActivity; only the notices it fetches as
        // it starts matter here.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, FourthNewFragment.newInstance(null, null)).commitNow();
        // The fetched notice is saved in Realm as one unread row.
        TestBackend.await(() -> unreadNotices() == 1, 10000);

        MyMessageActivity centre = Robolectric.buildActivity(MyMessageActivity.class).setup().get();
        // The centre finds the unread notice and shows its dot.
        assertEquals(View.VISIBLE, centre.findViewById(R.id.notice_dot).getVisibility());
        // Drains earlier intents so the tap's intent is the next one read.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        TestBackend.tapAfterIdle(centre.findViewById(R.id.msg_notice));
        MessageListActivity a = Robolectric.buildActivity(MessageListActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertTrue(a.currentFragment instanceof NoticeFragment);
        RecyclerView list = a.findViewById(R.id.msg_list);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1, 10000);
        com.lanvaria.udiao685216.module.MessageListModule.DataBean notice =
                (com.lanvaria.udiao685216.module.MessageListModule.DataBean) ((BaseQuickAdapter) list.getAdapter()).getData().get(0);
        assertTrue(notice.getSubtime(), !notice.getSubtime().equals(notice.getTime())); // its time parsed into the friendly form

        // Leaving the list marks the notices read in Realm.
        a.onBackPressed();
        assertEquals(0, unreadNotices());
    }

    private static int unreadNotices() {
        // Opens the default Realm on the calling thread and closes it after counting, so no
        // instance stays open between polls.
        Realm realm = Realm.getDefaultInstance();
        int n = realm.where(SysNotificationContent.class).equalTo("look", "0").findAll().size();
        realm.close();
        return n;
    }
}
