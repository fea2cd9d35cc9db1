/*
 * Tests the community search screen and the rules the backend keeps for community requests. call
 * wraps one RequestCenter request: it builds a Result, passes it as the callback, awaits it and
 * returns it, so tests read .success or cast .failure to ApiError. The expected codes are 1 when
 * no user is signed in, 2 for a too-short title, 3 when touching another user's question and 404
 * for an unknown question. The search test opens FindSearchActivity twice so the second screen
 * shows the history the first one saved.
 */
package com.lanvaria.udiao685216.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.lanvaria.udiao685216.TestBackend;
import com.lanvaria.udiao685216.TestBackend.Result;
import com.lanvaria.udiao685216.activity.FindSearchActivity;
import com.lanvaria.udiao685216.adapter.item.SearchHotHistoryAdapter;
import com.lanvaria.udiao685216.module.AnswerListModule;
import com.lanvaria.udiao685216.module.FindSearchListModule;
import com.lanvaria.udiao685216.network.http.RequestCenter;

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
import java.util.function.Consumer;

import backend.BackendServer;
import unnamed.ApiError;

/** Searching the community with hot and history keywords; the rules the community's calls rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchAndRulesJobsTest {

    private BackendServer server;
    private Application app;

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
     * The request must call back on the Result it is given; await returns only after that.
     */
    private static Result call(Consumer<Result> request) {
        Result result = new Result();
        request.accept(result);
        return result.await();
    }

    private FindSearchActivity openSearch() {
        return Robolectric.buildActivity(FindSearchActivity.class, new Intent(app, FindSearchActivity.class)).setup().get();
    }

    /**
     * Keywords in adapter order, so comparing lists also checks the order, e.g. the word typed
     * last comes first.
     */
    private static List<String> keywords(SearchHotHistoryAdapter adapter) {
        List<String> words = new java.util.ArrayList<>();
        for (int i = 0; i < adapter.getData().size(); i++) words.add(adapter.getData().get(i).keyword);
        return words;
    }

    @Test
    public void searchByHotKeywordAndByTypingThenClearTheHistory() {
        TestBackend.signIn("13907000041");
        FindSearchActivity search = openSearch();
        SearchHotHistoryAdapter hot = (SearchHotHistoryAdapter) search.recyclerviewHot.getAdapter();
        // Three hot keywords are expected, with 鲫鱼 first.
        TestBackend.await(() -> hot.getData().size() == 3, 10000);
        assertEquals("鲫鱼", hot.getData().get(0).keyword);

        // The hot list's item listener is called directly with a null view, so the search it
        // starts must use only the adapter and position.
        hot.getOnItemClickListener().onItemClick(hot, null, 0);
        FindSearchActivity.FindSearchListAdapter results = (FindSearchActivity.FindSearchListAdapter) search.recyclerview.getAdapter();
        TestBackend.await(() -> results.getData().size() > 0, 10000);
        FindSearchListModule.DataBean question = results.getData().get(0);
        assertEquals("冬天钓鲫鱼用什么饵料好？", question.getTitle());
        assertEquals(FindSearchActivity.FindSearchListAdapter.TYPE_QA, question.getItemType());
        // Once results show, the hot and history panel is gone.
        assertEquals(View.GONE, search.relativelayoutHothistory.getVisibility());

        search.edittext.setText("调漂");
        search.searchBtn.performClick();
        // The wait checks both size and first title, because the earlier hot-keyword results are
        // still in the adapter until the new search replaces them.
        TestBackend.await(() -> results.getData().size() == 2 && "台钓调漂四步走".equals(results.getData().get(0).getTitle()), 10000);
        assertEquals(FindSearchActivity.FindSearchListAdapter.TYPE_ARTICLE, results.getData().get(0).getItemType());
        assertEquals("冬天钓鲫鱼用什么饵料好？", results.getData().get(1).getTitle());

        FindSearchActivity again = openSearch();
        SearchHotHistoryAdapter history = (SearchHotHistoryAdapter) again.recyclerviewHistory.getAdapter();
        // The second screen loads history from the backend: both searched words, newest first.
        TestBackend.await(() -> history.getData().size() == 2, 10000);
        assertEquals(java.util.Arrays.asList("调漂", "鲫鱼"), keywords(history));

        again.delHistory.performClick();
        // The local history empties at once; the stored history is cleared later, so that is
        // awaited separately.
        assertEquals(0, history.getData().size());
        TestBackend.await(() -> {
            synchronized (server.store) {
                return server.store.find("users", "phone", "13907000041").getJSONArray("communitySearchHistory").isEmpty();
            }
        }, 10000);
    }

    @Test
    public void onlyTheAuthorEditsAndTitlesNeedFiveCharacters() {
        TestBackend.signIn("13907000042");
        // A two-character title is refused with code 2, the rule being at least five characters.
        ApiError shortTitle = (ApiError) call(r -> RequestCenter.publishQuestion("钓鱼", "", "", null, r)).failure;
        assertEquals(2, shortTitle.getErrorCode());
        // Question 7001 belongs to another user, so fetching it for editing and saving over it
        // with its id are both refused with code 3.
        ApiError others = (ApiError) call(r -> RequestCenter.getEditData("7001", "3", r)).failure;
        assertEquals(3, others.getErrorCode());
        ApiError overwrite = (ApiError) call(r -> RequestCenter.publishQuestion("改别人的问题标题", "", "", "7001", r)).failure;
        assertEquals(3, overwrite.getErrorCode());
        synchronized (server.store) {
            // The stored title is unchanged, proving the refused save wrote nothing.
            assertEquals("冬天钓鲫鱼用什么饵料好？", server.store.find("communityPosts", "id", "7001").getString("title"));
        }
    }

    @Test
    public void votesAndCommentsNeedASignedInUser() {
        // Removing the stored user_id signs the user out; a vote and a comment are then both
        // refused with code 1.
        com.lanvaria.udiao685216.SPManager.getInstance().remove("user_id");
        ApiError vote = (ApiError) call(r -> RequestCenter.likeOrOpposeAnswer("7101", "10002", "1", "1", r)).failure;
        assertEquals(1, vote.getErrorCode());
        ApiError comment = (ApiError) call(r -> RequestCenter.publishComment("7101", "10002", 1, "路过", null, r)).failure;
        assertEquals(1, comment.getErrorCode());
    }

    @Test
    public void answerPagesEndWithAShortPageAndUnknownQuestionsAreRefused() {
        TestBackend.signIn("13907000043");
        // A first page with fewer than ten answers marks it as the last; the page after it
        // succeeds with an empty list rather than failing.
        AnswerListModule first = (AnswerListModule) call(r -> RequestCenter.getAnswerList("1", "7001", r)).success;
        assertTrue(first.getAnswer().size() < 10);
        AnswerListModule beyond = (AnswerListModule) call(r -> RequestCenter.getAnswerList("2", "7001", r)).success;
        assertEquals(0, beyond.getAnswer().size());
        // An unknown question id fails with 404 instead of returning an empty page.
        ApiError missing = (ApiError) call(r -> RequestCenter.getAnswerList("1", "999999", r)).failure;
        assertEquals(404, missing.getErrorCode());
    }
}
