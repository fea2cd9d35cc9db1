/*
 * Exercises the community page of the main screen under Robolectric against the backend. It opens
 * the page, steps through its six inner tabs, checks the search and publish entries, and shows a
 * tab again after the pager dropped its view. It also covers the nearby-anglers list, both with
 * location on and with it off. setUp signs in a fixed phone number, grants both location
 * permissions and enables GPS, which the nearby tab needs; the location-off test turns the
 * providers off again itself. Helpers open the screen, switch the inner pager, wait for rows, and
 * force a RecyclerView layout so item views can be read.
 */
package com.lanvaria.udiao685216.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.LocationManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanvaria.udiao685216.TestBackend;
import com.lanvaria.udiao685216.activity.UdiaoMainActivity;
import com.lanvaria.udiao685216.adapter.item.FindMultiAdapter;
import com.lanvaria.udiao685216.fragment.find.FindListFragment;
import com.lanvaria.udiao685216.fragment.find.FindQAListFragment;
import com.lanvaria.udiao685216.fragment.find.NearUserFragment;
import com.lanvaria.udiao685216.fragment.udiaomain.SecondFragment;
import com.lanvaria.udiao685216.module.FindListMultipleItem;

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

import backend.BackendServer;

/** The 钓圈 tab of the main screen: its feeds from the backend stand-in, and nearby anglers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CommunityTabsJobsTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.server();
        TestBackend.signIn("13907000001");
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted up front, so the nearby tab's location request is
        // not denied.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        // GPS is enabled here; withLocationOffTheNearbyTabAsksToTurnItOn turns it off again, along
        // with the network provider.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** Lets what the last tap posted run (a tap switches taps off until its message re-enables them). */
    @After
    public void settle() {
        ShadowLooper.idleMainLooper();
    }

    /** The main screen with its 钓圈 page showing. */
    private SecondFragment openCommunityTab() {
        UdiaoMainActivity main = Robolectric.buildActivity(UdiaoMainActivity.class).setup().get();
        ViewPager pager = main.findViewById(com.lanvaria.udiao685216.R.id.viewPager);
        // Index 3 of the main pager is the community page; idling lets the pager create and attach
        // its fragment before the search below.
        pager.setCurrentItem(3);
        ShadowLooper.idleMainLooper();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SecondFragment) return (SecondFragment) f;
        }
        throw new AssertionError("no 钓圈 page");
    }

    /**
     * Switches the inner pager, then advances the looper 600 ms so delayed work runs. It picks the
     * fragment of the given type whose visible hint is true, because pages 0 and 2 are both
     * FindListFragment and the type alone would not tell them apart.
     */
    private static <T extends Fragment> T page(SecondFragment second, int position, Class<T> type) {
        second.findViewpager.setCurrentItem(position);
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        for (Fragment f : second.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getUserVisibleHint()) return type.cast(f);
        }
        throw new AssertionError("no page " + position);
    }

    /**
     * Waits for more than one item, so a list showing a single entry still counts as not loaded;
     * times out after 10 s.
     */
    private static RecyclerView.Adapter<?> awaitRows(RecyclerView list) {
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1, 10000);
        return list.getAdapter();
    }

    @Test
    public void browseTheCommunityTabs() {
        SecondFragment second = openCommunityTab();
        assertEquals(6, second.findViewpager.getAdapter().getCount());

        FindListFragment recommend = page(second, 0, FindListFragment.class);
        FindMultiAdapter feed = (FindMultiAdapter) awaitRows(recommend.recyclerview);
        // The news row must be flagged as news and use the three-image item type.
        FindListMultipleItem.DataBean news = row(feed.getData(), "长江禁渔期最新通知");
        assertTrue(news.isNews());
        assertEquals(FindListMultipleItem.SKIL_THREE_IMAGE, news.getItemType());
        assertEquals("7001", row(feed.getData(), "冬天钓鲫鱼用什么饵料好？").getProblem_id());

        FindQAListFragment qa = page(second, 1, FindQAListFragment.class);
        awaitRows(qa.list);
        FindListFragment skills = page(second, 2, FindListFragment.class);
        FindMultiAdapter skillRows = (FindMultiAdapter) awaitRows(skills.recyclerview);
        assertEquals(FindListMultipleItem.SKIL_NO_IMAGE, row(skillRows.getData(), "夜钓灯光怎么选择").getItemType());
        // The skills page must hold no news rows at all.
        for (FindListMultipleItem.DataBean skill : skillRows.getData()) assertTrue(!skill.isNews());

        second.findSearch.performClick();
        assertEquals(com.lanvaria.udiao685216.activity.FindSearchActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Waits 1.1 s of looper time before the next tap, so the message that switches taps back
        // on after the search tap has run.
        TestBackend.idleFor(1100);
        second.findPublish.performClick();
        second.popupWindow.getContentView().findViewById(com.lanvaria.udiao685216.R.id.publish_question).performClick();
        android.content.Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.lanvaria.udiao685216.activity.PublishQuestionActivity.class.getName(), ask.getComponent().getClassName());
        // "-1" is the questionId for a new question; PublishJobsTest opens an existing question by
        // its real id for editing.
        assertEquals("-1", ask.getStringExtra("questionId"));
    }

    @Test
    public void theRecommendTabShowsItsRowsAgainAfterVisitingAFarTab() {
        SecondFragment second = openCommunityTab();
        FindListFragment recommend = page(second, 0, FindListFragment.class);
        awaitRows(recommend.recyclerview);
        // jumps, as a finished swipe leaves the pager (a smooth scroll never ends without drawing)
        second.findViewpager.setCurrentItem(5, false);
        ShadowLooper.idleMainLooper();
        // Jumping to page 5 destroys page 0's view while the pager keeps the fragment; the same
        // instance is checked again below.
        assertTrue("the pager keeps the tab but drops its view", recommend.getView() == null);
        second.findViewpager.setCurrentItem(0, false);
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        // The same fragment instance is awaited again, so its recyclerview field must point at the
        // rebuilt list, and that list must be filled again.
        FindMultiAdapter feed = (FindMultiAdapter) awaitRows(recommend.recyclerview);
        assertEquals("7001", row(feed.getData(), "冬天钓鲫鱼用什么饵料好？").getProblem_id());
    }

    /**
     * Returns the first row whose title matches; throws AssertionError when none does, so a
     * missing row fails the test with its title.
     */
    private static FindListMultipleItem.DataBean row(List<FindListMultipleItem.DataBean> rows, String title) {
        for (FindListMultipleItem.DataBean row : rows) {
            if (title.equals(row.getTitle())) return row;
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void seeNearbyAnglersNearestFirstAndFollowOne() {
        SecondFragment second = openCommunityTab();
        NearUserFragment near = page(second, 5, NearUserFragment.class);
        NearUserFragment.NearUserAdapter anglers = (NearUserFragment.NearUserAdapter) awaitRows(near.nearList);
        assertEquals("钓友小王", anglers.getData().get(0).getNickname());
        assertEquals("1.7km · 12渔获", text(near.nearList, 0, com.lanvaria.udiao685216.R.id.picture_time));
        assertEquals("江边老李", anglers.getData().get(1).getNickname());
        // Besides the list, the backend must have stored a lastPlace for the signed-in phone, with
        // this longitude to within 1e-6.
        synchronized (server.store) {
            assertEquals(114.305215, server.store.find("users", "phone", "13907000001")
                    .getJSONObject("lastPlace").getDoubleValue("lng"), 1e-6);
        }

        // After the follow tap, the row is laid out again and its follow button must read as
        // followed.
        row(near.nearList, 0).findViewById(com.lanvaria.udiao685216.R.id.person_guanzhu).performClick();
        assertEquals("已关注", text(near.nearList, 0, com.lanvaria.udiao685216.R.id.person_guanzhu));
    }

    @Test
    public void withLocationOffTheNearbyTabAsksToTurnItOn() {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        NearUserFragment near = NearUserFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, near).commitNow();
        near.setUserVisibleHint(true);

        assertEquals(android.view.View.GONE, near.refresh.getVisibility());
        assertEquals("定位服务未开启\n开启定位服务查看附近钓友",
                ((android.widget.TextView) near.findView(com.lanvaria.udiao685216.R.id.hint_setting)).getText().toString());
        near.findView(com.lanvaria.udiao685216.R.id.go_setting).performClick();
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    /**
     * Measures and lays out the list at 720 by 4000 px so several rows get bound; a position that
     * is not bound returns a null holder and a NullPointerException here.
     */
    private static android.view.View row(RecyclerView list, int position) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads a TextView's text from the row at this position, laying the list out again first.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((android.widget.TextView) row(list, position).findViewById(id)).getText().toString();
    }
}
