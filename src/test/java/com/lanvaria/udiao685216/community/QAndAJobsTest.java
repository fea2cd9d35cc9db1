/*
 * Robolectric tests for the Q&A screens against the fake backend: the questions waiting for my
 * answer, a question with its answers, and an answer with its comments. Each test signs in its own
 * user, keeps the id in me, builds the screen from an intent and waits on adapter contents or on
 * the store. Rows are tapped after row forces a layout. Two tests wrap the answer-list route,
 * obtained by reflection, to strip or fail replies, and put the original route back in finally.
 * Assertions read counters and the user's id lists (likes, opposes, collects, follows) straight
 * from the store while holding its monitor.
 */
package com.lanvaria.udiao685216.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.TestBackend;
import com.lanvaria.udiao685216.activity.CommonAgentWebActivity;
import com.lanvaria.udiao685216.activity.LetMeAnswerActivity;
import com.lanvaria.udiao685216.activity.qanda.AnswerDetailActivity;
import com.lanvaria.udiao685216.activity.qanda.QAndADetailActivity;
import com.lanvaria.udiao685216.adapter.item.QADetailItemAadapter;
import com.lanvaria.udiao685216.fragment.ShareDialogFragment;
import com.lanvaria.udiao685216.module.AnswerListModule;
import com.lanvaria.udiao685216.module.MyAnswerModule;
import com.lanvaria.udiao685216.okhttp.CommonOkHttpClient;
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
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.UnaryOperator;

import backend.Api;
import backend.BackendServer;

/** Questions waiting for my answer, a question with its answers, an answer with its comments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class QAndAJobsTest {

    private BackendServer server;
    private Application app;
    /**
     * The signed-in user's id, set by each test before mine is called.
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

    private JSONObject find(String list, String id) {
        synchronized (server.store) {
            return server.store.find(list, "id", id);
        }
    }

    private int count(String answerId, String key) {
        // Counters are stored as strings, hence the parse; for example "3" becomes 3.
        return Integer.parseInt(find("communityAnswers", answerId).getString(key));
    }

    private JSONArray mine(String key) {
        synchronized (server.store) {
            JSONArray ids = server.store.user(me).getJSONArray(key);
            // A user who has never done the action has no list; an empty one keeps the contains
            // checks simple.
            return ids == null ? new JSONArray() : ids;
        }
    }

    private static View row(RecyclerView list, int adapterPosition) {
        // Exact 720 by 4000 measurement lays out enough rows for the holder at the position to
        // exist; a row that was never laid out has no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list.findViewHolderForAdapterPosition(adapterPosition).itemView;
    }

    /** The web page of the screen finishes loading (the device's part). */
    private static void pageLoaded(ViewGroup root) {
        WebView web = TestBackend.firstIn(root, WebView.class);
        // Progress 100 counts as the page finishing; idling for 900 ms runs the delayed work the
        // screen posts.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
    }

    /** Types text into the comment box the screen opened and sends it. */
    private static void typeComment(FragmentActivity screen, String text) {
        // The box's input exists only after the dialog has been shown.
        TestBackend.await(() -> commentBox(screen) != null && commentBox(screen).input != null, 5000);
        KeyMapDailog box = commentBox(screen);
        box.input.setText(text);
        box.dialog.findViewById(R.id.dialog_comment_send).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static KeyMapDailog commentBox(FragmentActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Only a box that is currently added counts, so a dismissed one is not reused.
            if (f instanceof KeyMapDailog && ((KeyMapDailog) f).isAdded()) return (KeyMapDailog) f;
        }
        return null;
    }

    @Test
    public void questionsWaitingForMyAnswerLeaveOutMineAndAnswered() {
        me = TestBackend.signIn("13907000021").data.userid;
        TestBackend.Result answered = new TestBackend.Result();
        // This user answers 7001 before the list opens, so 7001 counts as answered.
        com.lanvaria.udiao685216.network.http.RequestCenter.publishSkillOrAnswer("", "<p>用蚯蚓</p>", "7001", null, "1", answered);
        answered.await();
        LetMeAnswerActivity screen = Robolectric.buildActivity(LetMeAnswerActivity.class,
                new Intent(app, LetMeAnswerActivity.class)).setup().get();
        // At least one row, because the list may hold other waiting questions besides 7002.
        TestBackend.await(() -> screen.letMeAnswerList.getAdapter().getItemCount() >= 1, 10000);
        @SuppressWarnings("unchecked")
        List<MyAnswerModule.DataBean> rows = ((com.chad.library.adapter.base.BaseQuickAdapter<MyAnswerModule.DataBean, ?>)
                screen.letMeAnswerList.getAdapter()).getData();
        List<String> ids = new java.util.ArrayList<>();
        for (MyAnswerModule.DataBean row : rows) ids.add(row.getId());
        assertTrue(ids.contains("7002"));
        assertTrue(!ids.contains("7001"));

        // The data index is used as the adapter position of the row to tap.
        row(screen.letMeAnswerList, ids.indexOf("7002")).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(QAndADetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("7002", opened.getStringExtra("mQuestionId"));
    }

    @Test
    public void readAQuestionThenAgreeOpposeCollectFollowShareAndComplain() {
        me = TestBackend.signIn("13907000022").data.userid;
        QAndADetailActivity screen = Robolectric.buildActivity(QAndADetailActivity.class,
                new Intent(app, QAndADetailActivity.class).putExtra("mQuestionId", "7001")).setup().get();
        QADetailItemAadapter answers = (QADetailItemAadapter) screen.qaDetailList.getAdapter();
        TestBackend.await(() -> answers.getData().size() == 1, 10000);
        AnswerListModule.AnswerBean answer = answers.getData().get(0);
        assertEquals("用腥香型商品饵，开小饵。", answer.getExplain());
        // Header views come before the answers, so the first answer sits at adapter position
        // header.
        int header = answers.getHeaderLayoutCount();

        int praise = count("7101", "praisecount"), oppose = count("7101", "opposecount");
        row(screen.qaDetailList, header).findViewById(R.id.qa_good_num).performClick();
        TestBackend.await(() -> mine("likes").contains("7101"), 10000);
        assertEquals(praise + 1, count("7101", "praisecount"));
        // Opposing after agreeing switches the vote: praise returns to its baseline, oppose rises
        // by one and the like is removed.
        row(screen.qaDetailList, header).findViewById(R.id.qa_cai_num).performClick();
        TestBackend.await(() -> mine("opposes").contains("7101"), 10000);
        assertEquals(praise, count("7101", "praisecount"));
        assertEquals(oppose + 1, count("7101", "opposecount"));
        assertTrue(!mine("likes").contains("7101"));

        screen.qaDetailCollect.performClick();
        TestBackend.await(() -> mine("collects").contains("7001"), 10000);
        assertEquals("已收藏", screen.qaDetailCollect.getText().toString());

        // The follow button sits in the header's first child; following adds user 10001 to my
        // follows.
        answers.getHeaderLayout().getChildAt(0).findViewById(R.id.person_guanzhu).performClick();
        TestBackend.await(() -> mine("follows").contains("10001"), 10000);

        screen.rightImg.performClick();
        ShadowLooper.idleMainLooper();
        // The share dialog is looked up through getFragmentManager, not the support manager.
        assertTrue(screen.getFragmentManager().findFragmentByTag("sharedialogfragment") instanceof ShareDialogFragment);
        // Choosing the report option directly opens the complaint page in the web activity.
        screen.onShareSelected(ShareDialogFragment.SHARE_REPORT);
        Intent complaint = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonAgentWebActivity.class.getName(), complaint.getComponent().getClassName());
        assertTrue(String.valueOf(complaint.getExtras()).contains(server.baseUrl() + "h5/complaint?"));
    }

    @Test
    public void aQuestionReplyWithNoAnswerListLeavesCollectQuiet() {
        me = TestBackend.signIn("13907000024").data.userid;
        // The original route is read by reflection so it can be wrapped below and restored
        // afterwards.
        Map<String, BackendServer.Route> routes = ReflectionHelpers.getField(server, "routes");
        BackendServer.Route list = routes.get("/api/community/getAnswerList");
        AtomicInteger asked = new AtomicInteger();
        server.route("/api/community/getAnswerList", r -> {
            JSONObject reply = (JSONObject) list.handle(r);
            // The reply keeps everything except the answer list.
            reply.remove("answer");
            asked.incrementAndGet();
            return reply;
        });
        try {
            QAndADetailActivity screen = Robolectric.buildActivity(QAndADetailActivity.class,
                    new Intent(app, QAndADetailActivity.class).putExtra("mQuestionId", "7001")).setup().get();
            // Exactly one request served and no OkHttp calls in flight mean the screen has
            // received the reply; the idle then lets it handle the reply.
            TestBackend.await(() -> asked.get() == 1 && CommonOkHttpClient.getHttpClient().dispatcher().runningCallsCount() == 0, 10000);
            ShadowLooper.idleMainLooper();
            screen.qaDetailCollect.performClick();
            // With no answer list, tapping collect leaves the button reading "收藏".
            assertEquals("收藏", screen.qaDetailCollect.getText().toString());
        } finally {
            server.route("/api/community/getAnswerList", list);
        }
    }

    @Test
    public void aLaterPageWithNoAnswerListEndsLoadingMoreAndAFailedOneWaitsForATap() {
        // A later page without a list is asked for once, after which loading more ends. A failed
        // later page is asked for twice: once on its own and once after the tap on the last row.
        assertEquals(1, laterPagesAskedWithATapOnTheLastRow("13907000025", reply -> reply.fluentRemove("answer")));
        assertEquals(2, laterPagesAskedWithATapOnTheLastRow("13907000026", reply -> Api.error(500, "服务器错误")));
    }

    private int laterPagesAskedWithATapOnTheLastRow(String phone, UnaryOperator<JSONObject> laterPage) {
        me = TestBackend.signIn(phone).data.userid;
        Map<String, BackendServer.Route> routes = ReflectionHelpers.getField(server, "routes");
        BackendServer.Route list = routes.get("/api/community/getAnswerList");
        AtomicInteger laterPages = new AtomicInteger();
        server.route("/api/community/getAnswerList", r -> {
            JSONObject reply = (JSONObject) list.handle(r);
            JSONArray answers = reply.getJSONArray("answer");
            // Page 1 is padded with copies of its first answer up to 10 rows, so it reads as a
            // full page and the screen asks for the next one.
            if ("1".equals(r.param("page"))) {
                while (answers.size() < 10) answers.add(JSONObject.parseObject(answers.getString(0)));
                return reply;
            }
            laterPages.incrementAndGet();
            return laterPage.apply(reply);
        });
        try {
            QAndADetailActivity screen = Robolectric.buildActivity(QAndADetailActivity.class,
                    new Intent(app, QAndADetailActivity.class).putExtra("mQuestionId", "7001")).setup().get();
            // Three rounds of waiting, laying out and idling let the list's end come into view and
            // trigger load-more.
            for (int i = 0; i < 3; i++) {
                TestBackend.await(() -> CommonOkHttpClient.getHttpClient().dispatcher().runningCallsCount() == 0, 10000);
                row(screen.qaDetailList, 0);
                ShadowLooper.idleMainLooper();
            }
            // Later pages added no rows beyond the ten of page 1.
            assertEquals(10, ((QADetailItemAadapter) screen.qaDetailList.getAdapter()).getData().size());
            // Taps the last row; after a failure this is the tap that asks for the page again.
            row(screen.qaDetailList, screen.qaDetailList.getAdapter().getItemCount() - 1).performClick();
            row(screen.qaDetailList, 0);
            ShadowLooper.idleMainLooper();
            // Waits for any request the tap started, then lets the screen handle its reply before
            // counting.
            TestBackend.await(() -> CommonOkHttpClient.getHttpClient().dispatcher().runningCallsCount() == 0, 10000);
            ShadowLooper.idleMainLooper();
            return laterPages.get();
        } finally {
            server.route("/api/community/getAnswerList", list);
        }
    }

    @Test
    public void readAnAnswerThenPraiseCommentAndReply() {
        me = TestBackend.signIn("13907000023").data.userid;
        AnswerDetailActivity screen = Robolectric.buildActivity(AnswerDetailActivity.class,
                new Intent(app, AnswerDetailActivity.class).putExtra("answerId", "7101").putExtra("listPosition", -1))
                .setup().get();
        // Waits for the answer detail to arrive before reading the header.
        TestBackend.await(() -> screen.answerDetail != null, 10000);
        assertEquals("冬天钓鲫鱼用什么饵料好？", screen.headerView.questionTitle.getText().toString());
        // The comment list is awaited only after the page has loaded.
        pageLoaded(screen.lll);
        RecyclerView comments = screen.qaPageCommentList;
        TestBackend.await(() -> comments.getAdapter().getItemCount() >= 1, 10000);

        TestBackend.tapASecondLater(screen.goodNum);
        TestBackend.await(() -> mine("likes").contains("7101"), 10000);

        int comments0 = count("7101", "commentcount");
        TestBackend.tapASecondLater(screen.doComment);
        typeComment(screen, "鲫鱼喜欢腥味");
        // Top-level comments have floor ""; two means the new comment joined the one already
        // there.
        TestBackend.await(() -> countComments("7101", "") == 2, 10000);

        // Tapping the first comment opens a reply to it, stored with floor 7201.
        row(comments, 0).findViewById(R.id.comment_item_content).performClick();
        typeComment(screen, "同意");
        TestBackend.await(() -> countComments("7101", "7201") == 1, 10000);
        // Both the top-level comment and the reply count toward commentcount, hence the increase
        // of two.
        assertEquals(comments0 + 2, count("7101", "commentcount"));

        screen.headerView.follow.performClick();
        // The button text is checked right after the click, without waiting for the server.
        assertEquals("已关注", screen.headerView.follow.getText().toString());
    }

    /** Comments on target whose floor (the comment replied to, "" for top) is floor. */
    private int countComments(String target, String floor) {
        synchronized (server.store) {
            int n = 0;
            for (Object o : server.store.list("communityComments")) {
                JSONObject c = (JSONObject) o;
                // A comment matches only when both target and floor are equal; a comment with no
                // floor never matches.
                if (target.equals(c.getString("target")) && floor.equals(c.getString("floor"))) n++;
            }
            return n;
        }
    }
}
