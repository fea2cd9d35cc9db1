/*
 * Exercises the full-screen small-video player against the test backend. One test reaches it from
 * the recommended feed and likes a video; the other opens it directly, comments, then replies.
 * openPlayer and typeAndSend are shared steps, and typeAndSend works only after a tap has opened
 * the comment input dialog. Each check reads the backend's store through the server handle kept in
 * setUp, so the on-screen action and the stored record are tested together.
 */
package com.lanvaria.udiao685216.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.TestBackend;
import com.lanvaria.udiao685216.adapter.item.FindMultiAdapter;
import com.lanvaria.udiao685216.copydouyin.SmallVideoCommentDialog;
import com.lanvaria.udiao685216.copydouyin.activity.SmallVideoPlayerActivity;
import com.lanvaria.udiao685216.fragment.find.FindListFragment;
import com.lanvaria.udiao685216.module.FindListMultipleItem;
import com.lanvaria.udiao685216.widget.living.KeyMapDailog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendServer;

/** Watching small videos full screen, and commenting and replying on them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SmallVideoJobsTest {

    /**
     * Kept from setUp so tests can read the records the backend stored.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.server();
        TestBackend.signIn("13906000001");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private SmallVideoPlayerActivity openPlayer(String videoId) {
        Application app = RuntimeEnvironment.getApplication();
        // start is given the application context, so the started intent is read from the
        // application's shadow rather than an activity's.
        SmallVideoPlayerActivity.start(app, videoId, "10002", "1");
        Intent started = shadowOf(app).getNextStartedActivity();
        SmallVideoPlayerActivity player = Robolectric.buildActivity(SmallVideoPlayerActivity.class, started).setup().get();
        // The player counts as ready once its adapter holds two videos; callers then assert the
        // opened one comes first.
        TestBackend.await(() -> player.adapter.getData().size() == 2, 10000);
        return player;
    }

    private void typeAndSend(SmallVideoPlayerActivity player, String text) {
        // Lets the input dialog, shown by an earlier tap, attach before it is looked up by tag;
        // without that tap the lookup is null and the next line fails.
        TestBackend.idleFor(100);
        KeyMapDailog input = (KeyMapDailog) player.getSupportFragmentManager().findFragmentByTag("dialog_fish_comment");
        ((EditText) input.getDialog().findViewById(R.id.dialog_comment_content)).setText(text);
        input.getDialog().findViewById(R.id.dialog_comment_send).performClick();
    }

    @Test
    public void theFeedsSmallVideosOpenInThePlayerAndALikeStays() {
        FindListFragment feed = FindListFragment.newInstance(FindListFragment.TYPE_RECOMMEND);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        // Marked visible, then the main looper is advanced past the delayed first load.
        feed.setUserVisibleHint(true);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS); // its first load waits 500 ms
        RecyclerView list = feed.recyclerview;
        // Waits until the feed holds at least one small-video row.
        TestBackend.await(() -> ((FindMultiAdapter) list.getAdapter()).getData().stream()
                .anyMatch(row -> row.getItemType() == FindListMultipleItem.ITEM_SMALL_VIDEO), 10000);
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        // The holder at the header count is the first data row, taken as the small-video section;
        // its inner list holds the videos.
        RecyclerView section = list.findViewHolderForAdapterPosition(((FindMultiAdapter) list.getAdapter()).getHeaderLayoutCount())
                .itemView.findViewById(R.id.teach_video_recyclerview);
        BaseQuickAdapter<?, ?> videos = (BaseQuickAdapter<?, ?>) section.getAdapter();
        // Calls the section's click listener for position 0 directly, with no view, instead of
        // tapping a laid-out cell.
        videos.getOnItemClickListener().onItemClick(videos, null, 0);
        SmallVideoPlayerActivity player = Robolectric.buildActivity(SmallVideoPlayerActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        TestBackend.await(() -> player.adapter.getData().size() == 2, 10000);
        // The tapped video, 621, is first in the player's list.
        assertEquals("621", player.adapter.getData().get(0).getId());

        player.findViewById(R.id.d_small_video_like).performClick();
        // The like is confirmed in the signed-in user's stored likes before a fresh player is
        // opened.
        TestBackend.await(() -> server.store.find("users", "phone", "13906000001").getJSONArray("likes").contains("621"), 10000);
        TextView like = openPlayer("621").findViewById(R.id.d_small_video_like);
        // A newly opened player shows the liked state and the count the backend now reports, so
        // the like outlived the first player.
        assertEquals("已赞\n7", like.getText().toString());
    }

    @Test
    public void watchTheVideosAndCommentThenReply() {
        SmallVideoPlayerActivity player = openPlayer("622");
        assertEquals("622", player.adapter.getData().get(0).getId());
        assertEquals("收竿", ((TextView) player.findViewById(R.id.d_small_video_title)).getText().toString());

        player.findViewById(R.id.d_small_video_comment).performClick();
        TestBackend.idleFor(100);
        // This dialog is held by the framework fragment manager, not the support one that holds
        // the input dialog.
        SmallVideoCommentDialog dialog = (SmallVideoCommentDialog) player.getFragmentManager().findFragmentByTag("small_video_comment");
        // ButterKnife's click debounce re-enables through a handler of the first test's main looper
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // Opens the input dialog that typeAndSend then fills and sends.
        dialog.doComment.performClick();
        typeAndSend(player, "好大的鱼");
        RecyclerView list = dialog.commentList;
        // The list's adapter can still be unset while comments load, hence the null check before
        // counting the one comment.
        TestBackend.await(() -> list.getAdapter() != null
                && ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1, 10000);
        JSONObject comment = server.store.find("videoComments", "comment", "好大的鱼");
        assertEquals("622", comment.getString("videoid"));
        // The stored video's comment count reads 1 after this first comment.
        assertEquals("1", server.store.find("videoSmall", "id", "622").getString("comment"));

        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        // Tapping a comment's text opens the input as a reply to that comment.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.comment_item_content).performClick();
        typeAndSend(player, "谢谢");
        TestBackend.await(() -> server.store.find("videoComments", "comment", "谢谢") != null, 10000);
        // The reply is linked to the first comment through parentid holding that comment's id.
        assertEquals(comment.getString("id"), server.store.find("videoComments", "comment", "谢谢").getString("parentid"));
    }
}
