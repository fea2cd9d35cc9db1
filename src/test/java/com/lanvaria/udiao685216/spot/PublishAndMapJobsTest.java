/*
 * Exercises the fishing-ground publish form, the map point picker and the spot map screen under
 * Robolectric against the test backend. Robolectric does not run child screens here, so each test
 * reads the intent the parent started, builds the child from that intent or skips it, and hands a
 * result back with receiveResult. The tests then check either the record the backend stored or the
 * intent a screen started. setUp runs before every test, so each test starts with the backend from
 * TestBackend.server(), a signed-in user and camera and storage permissions already granted.
 */
package com.lanvaria.udiao685216.spot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.help.Tip;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.TestBackend;
import com.lanvaria.udiao685216.activity.MapActivity;
import com.lanvaria.udiao685216.activity.fishspot.FishingSpotDetailEditActivity;
import com.lanvaria.udiao685216.activity.fishspot.PublishFishingSpotActivity;
import com.lanvaria.udiao685216.activity.map.SelectAmapActivity;
import com.lanvaria.udiao685216.adapter.item.AmapSearchAdapter;
import com.lanvaria.udiao685216.module.userinfo.UserInfoData;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Publishing a fishing ground, picking its point on the map, and a spot's map with navigation. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PublishAndMapJobsTest {

    /**
     * Backend whose store the tests read to see what the app wrote, for example the size of the
     * "spots" list before and after a submit.
     */
    private BackendServer server;
    /**
     * Signed-in user; its data.userid is what stored records must carry as their owner.
     */
    private UserInfoData me;

    @Before
    public void setUp() {
        // TestBackend.server() is called again before each test, so every test reaches the backend
        // through this field.
        server = TestBackend.server();
        me = TestBackend.signIn("13903000002");
        // Granting these up front means permission checks pass, so taps on photo cells can go
        // straight to the picker without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Each call creates a new temporary .png holding three bytes, so two calls give two distinct
     * paths. The picker result only carries paths, so the file just has to exist.
     */
    private static File photo() throws Exception {
        File file = File.createTempFile("ground", ".png");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return file;
    }

    @Test
    public void publishNewGround() throws Exception {
        // setup() takes the activity through create, start and resume, which is where the form
        // begins resolving the current position into an address.
        PublishFishingSpotActivity publish = Robolectric.buildActivity(PublishFishingSpotActivity.class).setup().get();
        // the current position is taken and turned into an address by the backend
        TestBackend.await(() -> publish.binding.itemLocation.getText().equals("湖北武汉"), 10000);
        publish.binding.itemTitle.getEt().setText("新开野塘");
        publish.binding.itemPhone.getEt().setText("13903000002");
        publish.binding.itemAddress.getEt().setText("新洲区三店街");
        // Tapping the type row opens a dialog; idleFor(100) lets it show before its views are
        // reached through publish.typeDialog.
        publish.binding.itemType.findViewById(R.id.cl_edit).performClick();
        TestBackend.idleFor(100);
        android.view.View typeDialog = publish.typeDialog.binding.getRoot();
        typeDialog.findViewById(R.id.tv_fishpond).performClick();
        // The fishpond choice plus this toggle is what the later check expects to be saved as
        // manor "1".
        typeDialog.findViewById(R.id.iv_select_farm).performClick();
        typeDialog.findViewById(R.id.tv_submit).performClick();
        publish.binding.itemCharge.findViewById(R.id.cl_edit).performClick();
        TestBackend.idleFor(100);
        // A day cost of 40 shows on the row as "40" and is stored as charge_text "40元/天".
        publish.chargeDialog.binding.etDayCost.setText("40");
        publish.chargeDialog.binding.getRoot().findViewById(R.id.tv_submit).performClick();
        assertEquals("40", publish.binding.itemCharge.getText());

        // the introduction is written on its own screen
        publish.binding.itemIntroduce.findViewById(R.id.cl_edit).performClick();
        // The editor is started for a result, so the same intent is later passed to receiveResult;
        // that lets the form match the reply to its request.
        ShadowActivity.IntentForResult edit = shadowOf(publish).getNextStartedActivityForResult();
        FishingSpotDetailEditActivity editor = Robolectric.buildActivity(FishingSpotDetailEditActivity.class, edit.intent).setup().get();
        editor.binding.etContent.setText("新挖的塘，鲫鱼多");
        // The title bar's confirm button sets the editor's result code and intent, which are read
        // back on the next line.
        editor.findViewById(R.id.rights).performClick();
        shadowOf(publish).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

        // photos from the picker
        publish.imgAdapter.getOnItemClickListener().onItemClick(publish.imgAdapter, null, 0);
        ShadowActivity.IntentForResult picker = shadowOf(publish).getNextStartedActivityForResult();
        // The picker's reply is built by hand under the extra key the form reads for chosen paths,
        // with two new files, so two pictures are expected in the record.
        shadowOf(publish).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                "extra_result_selection_path", new ArrayList<>(List.of(photo().getPath(), photo().getPath()))));

        // The new record is appended, so with 3 spots already stored it is found at index 3.
        int before = server.store.list("spots").size();
        publish.binding.tvSubmit.performClick();
        // The submit uploads and saves in the background, so the test waits for the store to grow
        // by one rather than checking right away.
        TestBackend.await(() -> server.store.list("spots").size() == before + 1, 10000);
        JSONObject spot = server.store.list("spots").getJSONObject(before);
        assertEquals("新开野塘", spot.getString("title"));
        assertEquals(me.data.userid, spot.getString("userid"));
        assertEquals("新挖的塘，鲫鱼多", spot.getString("introduce"));
        assertEquals("武汉", spot.getString("city"));
        assertEquals("40元/天", spot.getString("charge_text"));
        assertEquals("1", spot.getString("manor"));
        assertEquals(2, spot.getJSONArray("pictures").size());
        // The stored gps is "longitude,latitude": 114.3 comes first and 30.59 second, each within
        // 0.05.
        String[] lngLat = spot.getString("gps").split(",");
        assertEquals(114.3, Double.parseDouble(lngLat[0]), 0.05);
        assertEquals(30.59, Double.parseDouble(lngLat[1]), 0.05);
        // The form finishes itself after a successful save; the wait fails after 10000 ms if it
        // never does.
        TestBackend.await(publish::isFinishing, 10000);
    }

    @Test
    public void submitCanBeRetriedAfterARefusal() throws Exception {
        PublishFishingSpotActivity publish = Robolectric.buildActivity(PublishFishingSpotActivity.class).setup().get();
        // Any resolved address is enough here; only the refused submit matters.
        TestBackend.await(() -> !publish.binding.itemLocation.getText().isEmpty(), 10000);
        publish.binding.itemTitle.getEt().setText("新开野塘");
        publish.binding.itemType.findViewById(R.id.cl_edit).performClick();
        TestBackend.idleFor(100);
        publish.typeDialog.binding.getRoot().findViewById(R.id.tv_fishpond).performClick();
        publish.typeDialog.binding.getRoot().findViewById(R.id.tv_submit).performClick();
        publish.binding.itemCharge.findViewById(R.id.cl_edit).performClick();
        TestBackend.idleFor(100);
        // The free option is chosen instead of entering a day cost.
        publish.chargeDialog.binding.getRoot().findViewById(R.id.free).performClick();
        publish.chargeDialog.binding.getRoot().findViewById(R.id.tv_submit).performClick();
        publish.binding.itemIntroduce.findViewById(R.id.cl_edit).performClick();
        // The editor is not built here: its result is given directly under the
        // "FishingSpotDetailEditActivity" extra the form reads.
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("FishingSpotDetailEditActivity", "新挖的塘"));
        publish.imgAdapter.getOnItemClickListener().onItemClick(publish.imgAdapter, null, 0);
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("extra_result_selection_path", new ArrayList<>(List.of(photo().getPath()))));

        com.lanvaria.udiao685216.SPManager.getInstance().remove("user_id"); // the server refuses the request
        publish.binding.tvSubmit.performClick();
        TestBackend.await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // After the "请先登录" refusal toast the submit button is enabled again, so a second tap can
        // resend the form.
        assertTrue(publish.binding.tvSubmit.isEnabled());
    }

    @Test
    public void pickPointByPlaceSearch() {
        PublishFishingSpotActivity publish = Robolectric.buildActivity(PublishFishingSpotActivity.class).setup().get();
        // The location row starts SelectAmapActivity for a result; the next line checks that
        // target.
        publish.binding.itemLocation.findViewById(R.id.cl_edit).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(SelectAmapActivity.class.getName(), pick.intent.getComponent().getClassName());

        SelectAmapActivity map = Robolectric.buildActivity(SelectAmapActivity.class, pick.intent).setup().get();
        // Typing a query fills searchList asynchronously, so the test waits until it has at least
        // one row.
        map.binding.searchView.setText("东湖");
        TestBackend.await(() -> map.binding.searchList.getAdapter().getItemCount() > 0, 10000);
        map.findViewById(R.id.rights).performClick(); // confirm takes the first place found
        map.findViewById(R.id.rights).performClick(); // then confirms the point on the map
        assertEquals(SelectAmapActivity.RESULT_CODE, shadowOf(map).getResultCode());
        String location = shadowOf(map).getResultIntent().getStringExtra(SelectAmapActivity.RESULT_LOCATION);
        // The picker's result is "latitude,longitude", so 30.56 comes before 114.37, the reverse
        // of the gps stored by a publish.
        assertEquals("30.56,114.37", location);

        // Passing back the picker's result code and intent makes the form reverse-geocode the
        // point again, which is awaited through the location text.
        shadowOf(publish).receiveResult(pick.intent, SelectAmapActivity.RESULT_CODE, shadowOf(map).getResultIntent());
        TestBackend.await(() -> publish.binding.itemLocation.getText().equals("湖北武汉"), 10000);
        // The first part of the presenter's gps is compared with the latitude 30.56 within 0.01.
        String[] latLng = publish.presenter.getGps().split(",");
        assertEquals(30.56, Double.parseDouble(latLng[0]), 0.01);
    }

    @Test
    public void aTipWithoutAPointIsNotPicked() {
        // The picker is started directly with an empty location extra rather than from the form.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectAmapActivity.class)
                .putExtra(SelectAmapActivity.EXTRA_LOCATION, "");
        SelectAmapActivity map = Robolectric.buildActivity(SelectAmapActivity.class, intent).setup().get();
        map.binding.searchView.setText("东湖");
        TestBackend.await(() -> map.binding.searchList.getAdapter().getItemCount() > 0, 10000);
        // AMap gives a bus line or a category as a tip without a point
        List<Tip> tips = new ArrayList<>();
        // A tip built with a null point, like the bus line in the comment above.
        tips.add(new Tip("东湖专线", null));
        // Calling the tips callback directly replaces the search results with this single tip.
        map.onGetInputtips(tips, 1000);
        // Neither the confirm button nor a tap on the row picks the tip: the search layout stays
        // visible and the screen does not finish.
        map.findViewById(R.id.rights).performClick();
        map.onItemClick((AmapSearchAdapter) map.binding.searchList.getAdapter(), null, 0);
        assertEquals(View.VISIBLE, map.binding.searchLayout.getVisibility());
        assertFalse(map.isFinishing());
    }

    @Test
    public void seeSpotOnMapAndNavigateWithAmap() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // start takes longitude 114.37 then latitude 30.56; its intent is read back from the
        // application's shadow, since the caller started it.
        MapActivity.start(caller, 114.37, 30.56);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MapActivity map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        // The map places a marker for the passed point on creation.
        assertNotNull(map.marker);
        assertEquals("钓点位置", map.marker.getTitle());

        // The navigation button opens a sheet; its entries are chosen by calling
        // onOtherButtonClick with an index.
        map.findViewById(R.id.new_daohang).performClick();
        map.onOtherButtonClick(null, 1); // the sheet's second entry, 高德地图
        Uri opened = shadowOf(map).getNextStartedActivity().getData();
        // no AMap app here: its web page, longitude first, in the map's coordinates
        assertTrue(opened.toString(), opened.toString().startsWith("http://uri.amap.com/marker?position=114.37"));

        // Only the prefix "30.5" of Baidu's latitude-first URL is checked, not the full
        // coordinate.
        map.onOtherButtonClick(null, 0); // 百度地图
        assertTrue(shadowOf(map).getNextStartedActivity().getData().toString().startsWith("http://api.map.baidu.com/marker?location=30.5"));
    }
}
