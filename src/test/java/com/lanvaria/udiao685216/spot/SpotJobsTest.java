/*
 * Exercises the fishing-ground list, a ground's detail page, its comments and error reports, and
 * the backend's refusal of writes by the wrong or a signed-out user. Tests drive the real
 * activities and read both their views and the backend store through the shared server field,
 * while setUp signs in one user before each test. Three helpers keep this short: titles turns the
 * list adapter into ordered titles, pickInPopup taps a row in the most recent popup, and
 * openDetail launches a ground's page and waits until it has loaded. Asynchronous effects are
 * always awaited through TestBackend.await with a 10000 ms limit.
 */
package com.lanvaria.udiao685216.spot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.TestBackend;
import com.lanvaria.udiao685216.activity.CommonAgentWebActivity;
import com.lanvaria.udiao685216.activity.fishspot.FishingSpotDetailActivity;
import com.lanvaria.udiao685216.activity.fishspot.FishingSpotListActivity;
import com.lanvaria.udiao685216.activity.fishspot.FishingSpotReportActivity;
import com.lanvaria.udiao685216.adapter.item.CommentSpotAdapter;
import com.lanvaria.udiao685216.module.fishingspot.FishingSpotListModule;
import com.lanvaria.udiao685216.module.userinfo.UserInfoData;
import com.umeng.socialize.ShareAction;
import com.zaaach.citypicker.model.City;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Fishing grounds: the list with its filters, a ground's page, comments and error reports. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SpotJobsTest {

    /**
     * Backend whose store is read for spots, comments, reports and each user's collected grounds.
     */
    private BackendServer server;
    /**
     * Signed-in user; its userid is checked on new comments, replies and the collect list.
     */
    private UserInfoData me;

    @Before
    public void setUp() {
        server = TestBackend.server();
        me = TestBackend.signIn("13903000001");
    }

    /**
     * Copies the titles in adapter order so a whole list, order included, can be compared with
     * List.of.
     */
    private static List<String> titles(BaseQuickAdapter<FishingSpotListModule.FishingSpotData, ?> adapter) {
        List<String> titles = new ArrayList<>();
        for (FishingSpotListModule.FishingSpotData spot : adapter.getData()) titles.add(spot.getTitle());
        return titles;
    }

    /** Clicks item position of the list in the popup last shown, as a tap on that row does. */
    private static void pickInPopup(int position) {
        // The application's shadow returns only the latest popup, so this must run right after the
        // click that shows the intended one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.rv_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Calls the adapter's click listener directly with a null view at the given position, the
        // same path a row tap takes.
        adapter.getOnItemClickListener().onItemClick(adapter, null, position);
    }

    /**
     * Launches the page through its static launch method from a plain activity so the real intent,
     * with id and the gps "114.30,30.59", is used.
     */
    private FishingSpotDetailActivity openDetail(String id) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FishingSpotDetailActivity.launch(caller, id, "114.30,30.59");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FishingSpotDetailActivity detail = Robolectric.buildActivity(FishingSpotDetailActivity.class, intent).setup().get();
        // listPhotos holds a CommentSpotAdapter once the page has loaded its data, so this wait
        // marks the page as ready.
        TestBackend.await(() -> detail.binding.listPhotos.getAdapter() instanceof CommentSpotAdapter, 10000);
        return detail;
    }

    @Test
    public void browseGroundsOfTheCityByRangeAndSort() {
        FishingSpotListActivity activity = Robolectric.buildActivity(FishingSpotListActivity.class).setup().get();
        // The city's list starts with four grounds; the title bar's right text shows the city.
        TestBackend.await(() -> activity.adapter.getData().size() == 4, 10000);
        assertEquals("武汉市", activity.binding.marketTitlebarBinding.tvRight.getText().toString());
        // newest first by default
        assertEquals("府河野钓点", activity.adapter.getData().get(0).getTitle());

        activity.findViewById(R.id.tv_range).performClick();
        pickInPopup(1); // 10公里
        TestBackend.await(() -> activity.adapter.getData().size() == 1, 10000);
        // With the second range option only one ground, 东湖钓场, stays in the list.
        assertEquals("东湖钓场", activity.adapter.getData().get(0).getTitle());

        activity.findViewById(R.id.tv_range).performClick();
        pickInPopup(0); // 全城
        TestBackend.await(() -> activity.adapter.getData().size() == 4, 10000);
        activity.findViewById(R.id.tv_sort).performClick();
        pickInPopup(1); // 离我最近
        // The size alone could already be 4 in the old order, so the wait also requires 东湖钓场 at
        // the top.
        TestBackend.await(() -> activity.adapter.getData().size() == 4
                && activity.adapter.getData().get(0).getTitle().equals("东湖钓场"), 10000);
        // Sorted by distance, the full order of all four is checked.
        assertEquals(List.of("东湖钓场", "府河野钓点", "汤逊湖黑坑", "梁子湖农庄"), titles(activity.adapter));
        // the districts of the city are offered by the range popup
        assertEquals(List.of("江岸区", "武昌区", "洪山区"), activity.presenter.getCityNames());
    }

    @Test
    public void viewGroundCollectShareCallAndNavigate() {
        FishingSpotDetailActivity detail = openDetail("2001");
        assertEquals("东湖钓场", detail.binding.textName.getText().toString());
        // Header texts come from the loaded detail of ground 2001.
        assertEquals("1/2", detail.binding.textTag.getText().toString());
        assertEquals("50元/天", detail.binding.textRating.getText().toString());
        assertTrue(detail.binding.textCommentCount.getText().toString().startsWith("评论("));
        assertTrue(detail.adapter.getData().size() >= 3); // nearby grounds

        List<?> collects = server.store.user(me.data.userid).getJSONArray("spotCollects");
        // A missing spotCollects array counts as not collected, so before is false then.
        boolean before = collects != null && collects.contains("2001");
        detail.findViewById(R.id.star).performClick();
        // The star toggles the collect state; the test waits for the presenter's detail to flip,
        // then checks the store agrees.
        TestBackend.await(() -> detail.presenter.getDetail().getData().isIs_collect() != before, 10000);
        assertEquals(!before, server.store.user(me.data.userid).getJSONArray("spotCollects").contains("2001"));

        detail.findViewById(R.id.cl_phone).performClick();
        // The phone row starts an intent whose data is the ground's number as a tel: URI.
        assertEquals("tel:02787000001", shadowOf(detail).getNextStartedActivity().getData().toString());

        // The recorded shares are cleared so that entry 0 is this share.
        ShareAction.shared.clear();
        detail.onShareSelected("微信");
        // The share text starts with the platform name and a link under the backend's base URL.
        assertTrue(ShareAction.shared.get(0), ShareAction.shared.get(0).startsWith("WEIXIN " + server.baseUrl() + "h5/share/fishArea"));

        // the map icon opens the location page, whose AMap button navigates to the ground (gps 114.37,30.56)
        TestBackend.tapAfterIdle(detail.findViewById(R.id.iv_map));
        CommonAgentWebActivity page = Robolectric.buildActivity(CommonAgentWebActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // tapAfterIdle on the fragment's navigation button opens its map choices; the AMap button
        // then starts the AMap web link.
        TestBackend.tapAfterIdle(page.googleMapFragment.daohang);
        page.googleMapFragment.gaodeMapButton.performClick();
        String uri = shadowOf(page).getNextStartedActivity().getData().toString();
        assertTrue(uri, uri.startsWith("http://uri.amap.com/marker?position=114.37"));
    }

    @Test
    public void commentWithPhotoThenReply() throws Exception {
        FishingSpotDetailActivity detail = openDetail("2002");
        // Comments are appended, so the new one is found at this index.
        int comments = server.store.list("spotComments").size();
        // Permissions are granted before the image button so the picker intent is started at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        detail.findViewById(R.id.iv_img).performClick();
        Intent picker = shadowOf(detail).getNextStartedActivityForResult().intent;
        java.io.File photo = java.io.File.createTempFile("spot", ".png");
        java.nio.file.Files.write(photo.toPath(), new byte[]{1, 2, 3});
        Intent picked = new Intent().putStringArrayListExtra("extra_result_selection_path",
                new ArrayList<>(List.of(photo.getPath())));
        // The picker reply lists one temporary photo, so the saved comment has one picture.
        shadowOf(detail).receiveResult(picker, Activity.RESULT_OK, picked);

        detail.binding.commentInput.setText("黑坑口不错");
        // Sending uploads the photo and the text; the store count is awaited, not the screen.
        detail.findViewById(R.id.tv_send).performClick();
        TestBackend.await(() -> server.store.list("spotComments").size() == comments + 1, 10000);
        JSONObject comment = server.store.list("spotComments").getJSONObject(comments);
        assertEquals("黑坑口不错", comment.getString("comment"));
        assertEquals(1, comment.getJSONArray("picture").size());
        assertEquals(me.data.userid, comment.getString("userid"));
        // The page reloads its comments, and at least two rows are expected after the new one
        // appears.
        TestBackend.await(() -> ((CommentSpotAdapter) detail.binding.listPhotos.getAdapter()).getData().size() >= 2, 10000);

        // reply to the new comment: what the reply box of the comment's row sends
        detail.presenter.publishComment("同感", null, comment.getString("id"));
        TestBackend.await(() -> comment.getJSONArray("reply").size() == 1, 10000);
        // The reply is addressed to the comment's author, here the same signed-in user.
        assertEquals(me.data.userid, comment.getJSONArray("reply").getJSONObject(0).getString("touserid"));
    }

    @Test
    public void eachOfAGroundsCommentsCanBeScrolledTo() {
        // Ground 2005 starts with no comments, as the waits for 1, 2 and 3 rows show.
        FishingSpotDetailActivity detail = openDetail("2005");
        List<String> texts = List.of("水很清，适合带孩子", "停车场就在湖边", "周末人多要早到");
        for (int i = 0; i < texts.size(); i++) {
            // A per-iteration copy is needed because the lambda below can capture only an
            // effectively final value.
            int shown = i + 1;
            detail.binding.commentInput.setText(texts.get(i));
            TestBackend.tapOutsideFastClick(detail.findViewById(R.id.tv_send));
            // Each comment must show before the next is sent, so the counts go 1, 2, 3 in turn.
            TestBackend.await(() -> ((CommentSpotAdapter) detail.binding.listPhotos.getAdapter()).getData().size() == shown, 10000);
        }
        TestBackend.idleFor(100);
        for (String text : texts) {
            ArrayList<View> found = new ArrayList<>();
            // Each text must appear in exactly one view inside the scroll content, and that view
            // must be reachable by scrolling.
            detail.binding.scrollContent.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            assertEquals(text, 1, found.size());
            assertTrue(text, TestBackend.scrolledIntoView(found.get(0), detail.binding.scrollContent));
        }
    }

    @Test
    public void reportWrongLocation() {
        FishingSpotDetailActivity detail = openDetail("2003");
        // the "钓场报错" words of the tips open the report type dialog
        android.text.Spanned tips = (android.text.Spanned) detail.binding.textTips.getText();
        // The first clickable span of the tips text is clicked directly on the view, as a tap on
        // those words would.
        tips.getSpans(0, tips.length(), android.text.style.ClickableSpan.class)[0].onClick(detail.binding.textTips);
        TestBackend.idleFor(100);
        // The type dialog is a framework Fragment, so it is found through getFragmentManager
        // rather than the support manager.
        android.app.Fragment dialog = detail.getFragmentManager().findFragmentByTag("");
        // The second report type opens the report screen titled "钓场位置报错", and the saved report
        // gets type 2.
        dialog.getView().findViewById(R.id.tv_report_type_two).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        FishingSpotReportActivity report = Robolectric.buildActivity(FishingSpotReportActivity.class, intent).setup().get();
        assertEquals("钓场位置报错", report.binding.titleBar.tvTitle.getText().toString());
        // Reports are appended, so the saved one is at this index.
        int reports = server.store.list("spotReports").size();

        report.binding.reasonEdit.setText("位置偏了两公里");
        report.findViewById(R.id.rights).performClick();
        // The report screen finishes after the backend accepts the report.
        TestBackend.await(report::isFinishing, 10000);
        JSONObject saved = server.store.list("spotReports").getJSONObject(reports);
        assertEquals("2003", saved.getString("spotid"));
        assertEquals(2, saved.getIntValue("type"));
        assertEquals("位置偏了两公里", saved.getString("item"));
    }

    @Test
    public void districtTabOfTheRangePopupFiltersByDistrict() {
        FishingSpotListActivity activity = Robolectric.buildActivity(FishingSpotListActivity.class).setup().get();
        TestBackend.await(() -> activity.adapter.getData().size() == 4, 10000);
        activity.findViewById(R.id.tv_range).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Switching the range popup to its district tab changes the list pickInPopup then reads in
        // the same popup.
        popup.getContentView().findViewById(R.id.tv_district).performClick();
        pickInPopup(2); // 洪山区
        TestBackend.await(() -> activity.adapter.getData().size() == 2, 10000);
        // Only the two grounds in the chosen district remain, in this order.
        assertEquals(List.of("汤逊湖黑坑", "东湖钓场"), titles(activity.adapter));
    }

    @Test
    public void anotherCityIsPickedFromAllCitiesAfterTheListLoaded() {
        FishingSpotListActivity activity = Robolectric.buildActivity(FishingSpotListActivity.class).setup().get();
        TestBackend.await(() -> activity.adapter.getData().size() == 4, 10000);
        activity.findViewById(R.id.tv_range).performClick();
        // The range is narrowed first, so the city change must replace a filtered list.
        pickInPopup(1); // 10公里
        TestBackend.await(() -> activity.adapter.getData().size() == 1, 10000);
        activity.findViewById(R.id.rights).performClick();
        TestBackend.idleFor(100);
        // The city picker is a support DialogFragment tagged "CityPicker"; its ListView is found
        // inside the dialog's window.
        Dialog picker = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CityPicker")).getDialog();
        ListView list = TestBackend.firstIn(picker.getWindow().getDecorView(), ListView.class);
        int row = -1;
        // Only City rows are matched, so header or other rows in the adapter are skipped; row
        // stays -1 if 杭州 is absent.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof City && "杭州".equals(((City) item).getName())) row = i;
        }
        assertTrue(row >= 0);
        // performItemClick takes the row as both position and id.
        list.performItemClick(null, row, row);
        // Only the new city's ground is listed, so the earlier range filter does not carry over.
        TestBackend.await(() -> titles(activity.adapter).equals(List.of("西湖钓场")), 10000);
        assertEquals(List.of("西湖区", "余杭区"), activity.presenter.getCityNames());
    }

    @Test
    public void writesNeedASignedInUserAndTheirOwnGround() {
        // someone else's ground cannot be changed
        com.lanvaria.udiao685216.bean.FishingSpotBean change = new com.lanvaria.udiao685216.bean.FishingSpotBean();
        change.setTitle("改名");
        change.setGps("114.37,30.56");
        TestBackend.Result edit = new TestBackend.Result();
        // Ground 2001 belongs to another user, so the update fails with error code 2 and the
        // stored title stays unchanged.
        com.lanvaria.udiao685216.network.http.RequestCenter.publishFishingSpot("2001", change, null, edit);
        assertEquals(2, ((unnamed.ApiError) edit.await().failure).getErrorCode());
        assertEquals("东湖钓场", server.store.find("spots", "id", "2001").getString("title"));

        // signed out: collecting and commenting are refused
        com.lanvaria.udiao685216.SPManager.getInstance().remove("user_id");
        TestBackend.Result collect = new TestBackend.Result();
        com.lanvaria.udiao685216.network.http.RequestCenter.collectFishingSpot("2001", collect);
        assertEquals(1, ((unnamed.ApiError) collect.await().failure).getErrorCode());
        int comments = server.store.list("spotComments").size();
        TestBackend.Result comment = new TestBackend.Result();
        com.lanvaria.udiao685216.network.http.RequestCenter.commentFishingSpot("2001", "匿名", null, null, comment);
        assertEquals(1, ((unnamed.ApiError) comment.await().failure).getErrorCode());
        // The refused comment leaves the stored comment count unchanged.
        assertEquals(comments, server.store.list("spotComments").size());
    }
}
