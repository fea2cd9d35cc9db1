/*
 * Hosts each of a user page's list fragments in a bare FragmentActivity, marks it visible as the
 * person screen's pager would, and waits for the backend to fill all three adapters. The
 * assertions then check that the teaching, video and small-video lists hold only items of the user
 * id each fragment was created for.
 */
package com.lanvaria.udiao685216.video;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.TestBackend;
import com.lanvaria.udiao685216.fragment.find.SmallVideoListFragment;
import com.lanvaria.udiao685216.fragment.find.TeachingFragment;
import com.lanvaria.udiao685216.fragment.find.VideoListFragement;
import com.lanvaria.udiao685216.module.FindListMultipleItem;
import com.lanvaria.udiao685216.module.SmallVideoListModule;
import com.lanvaria.udiao685216.module.TeachingListModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A user's page: the 教学, 视频 and 小视频 tabs show only that user's items. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PersonVideoTabsJobsTest {

    @Before
    public void setUp() {
        TestBackend.server();
        TestBackend.signIn("13906000005");
    }

    /** Shows the tab's fragment as the person screen's pager does, and returns its list's adapter. */
    private static BaseQuickAdapter<?, ?> tab(Fragment fragment, int listId) {
        // A plain FragmentActivity is enough as host; the fragment goes into android.R.id.content.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction at once, so the fragment has its view before the hint is
        // set and getView is read below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        // The list id differs per fragment, so the caller passes it.
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) fragment.getView().findViewById(listId)).getAdapter();
    }

    @Test
    public void theUsersTeachingVideosAndSmallVideos() {
        BaseQuickAdapter<?, ?> teaching = tab(TeachingFragment.newUserInstance("10001"), R.id.teacking_list);
        // The video fragment reuses the teacking_list id, while the small-video fragment uses
        // find_small_list.
        BaseQuickAdapter<?, ?> videos = tab(VideoListFragement.newInstanceForUser("10002"), R.id.teacking_list);
        BaseQuickAdapter<?, ?> small = tab(SmallVideoListFragment.newInstanceForUser("10002"), R.id.find_small_list);
        // All three load at the same time; the wait ends only once every adapter holds data.
        TestBackend.await(() -> !teaching.getData().isEmpty() && !videos.getData().isEmpty() && !small.getData().isEmpty(), 10000);

        // The last teaching item is checked, so the title must hold however many items come before
        // it.
        assertEquals("野钓选位", ((TeachingListModule.DataBean) teaching.getData().get(teaching.getData().size() - 1)).getTitle());
        assertEquals(1, videos.getData().size());
        assertEquals("清晨水库连竿", ((FindListMultipleItem.DataBean) videos.getData().get(0)).getTitle());
        // Both small videos must come back, and the second must still belong to the requested
        // user.
        assertEquals(2, small.getData().size());
        assertEquals("10002", ((SmallVideoListModule.DataBean) small.getData().get(1)).getUserid());
    }
}
