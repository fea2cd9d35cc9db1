/*
 * Drives the catch-publishing forms end to end against the in-process test backend. Each test
 * opens a form the way its caller would, fills it through the real views, taps publish, and then
 * reads the backend store to check what was posted. setUp signs in a fresh user every time, so
 * latestCatchOf can pick that user's catch out of a store shared with other tests. Photos are
 * copies of one bundled image placed in the app cache. openForm and the start helpers capture the
 * intent a caller fires and build the form from that intent. Tests block on TestBackend.await
 * because loading, uploads and finishing complete only after the triggering call has returned.
 */
package com.lanvaria.udiao685216.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.TestBackend;
import com.lanvaria.udiao685216.TestBackend.Result;
import com.lanvaria.udiao685216.activity.ActivityPublishFishNewActivity;
import com.lanvaria.udiao685216.activity.CommonAgentWebActivity;
import com.lanvaria.udiao685216.activity.FishingPublishActivity;
import com.lanvaria.udiao685216.activity.fishspot.PublishFishingSpotActivity;
import com.lanvaria.udiao685216.adapter.EnvironmentImgAdapter;
import com.lanvaria.udiao685216.adapter.FishingImgAdapter;
import com.lanvaria.udiao685216.module.FishListModule;
import com.lanvaria.udiao685216.module.FishingImageModule;
import com.lanvaria.udiao685216.module.publishfishhint.PublishFishInitModule;
import com.lanvaria.udiao685216.module.userinfo.UserInfoData;
import com.lanvaria.udiao685216.network.http.RequestCenter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Publishing a catch from the publish forms, and editing one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PublishJobsTest {

    /**
     * The shared backend whose store the tests seed and inspect; it is fetched again in every
     * setUp.
     */
    private BackendServer server;
    private UserInfoData me;

    @Before
    public void setUp() {
        server = TestBackend.server();
        // A random five-digit suffix gives each test its own account, so catches left in the store
        // by other tests never match me's userid in latestCatchOf. For example, a draw of 0.0421
        // gives 4210, which is formatted as suffix 04210.
        me = TestBackend.signIn("139040" + String.format("%05d", (int) (Math.random() * 100000)));
        // Location is granted before any form opens, so location requests made while a form loads
        // are not refused.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A photo as the camera or picker leaves it on the device. */
    private static String photo(String name) throws IOException {
        // Every call copies the same bundled image over the named cache file, so all photos have
        // identical contents and a name reused across tests is simply replaced.
        File file = new File(app().getCacheDir(), name);
        java.nio.file.Files.copy(java.nio.file.Paths.get("stubs", "backend", "green.png"), file.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        return file.getAbsolutePath();
    }

    /** The publish form as the camera screen opens it with the taken photos, or for editing catch id. */
    private FishingPublishActivity openForm(String id, ArrayList<String> paths) {
        // A bare activity plays the caller only so that start has a context to launch from; the
        // intent it records is then used to build the real form.
        android.app.Activity camera = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        FishingPublishActivity.start(camera, id, paths, null);
        Intent intent = shadowOf(camera).getNextStartedActivity();
        FishingPublishActivity form = Robolectric.buildActivity(FishingPublishActivity.class, intent).setup().get();
        // initModule is set once the form's initial data has arrived; taps made before that would
        // reach a form that does not yet know its options.
        TestBackend.await(() -> form.initModule != null, 10000);
        return form;
    }

    /**
     * Scans the whole list and keeps overwriting found, so the result is the last matching entry
     * in store order, or null when the user has none. With catches A(me), B(other), C(me) it
     * returns C.
     */
    private JSONObject latestCatchOf(String userid) {
        JSONObject found = null;
        for (Object o : server.store.list("catches")) {
            found = userid.equals(((JSONObject) o).getString("userid")) ? (JSONObject) o : found;
        }
        return found;
    }

    @Test
    public void publishesAPaidWildCatchThatThenShowsInTheList() throws IOException {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo("catch1.png"));
        FishingPublishActivity form = openForm("-1", paths);
        // The adapter always holds one entry more than the photos passed in: one path gives 2
        // entries here, and two stored photos give 3 in editsAPublishedCatch.
        assertEquals(2, form.imageAdapter.getData().size());

        // Picking a spot type through tagButton satisfies the first check the form makes before it
        // publishes.
        TestBackend.tapOutsideFastClick(form.binding.tagButton);
        form.binding.priceEdit.setText("30");
        form.binding.descriptionEdit.setText("东湖边野钓，鲫鱼八尾");
        // Tapping hintText sends the form. The test then waits for the form to finish, which is
        // what marks the post as done.
        TestBackend.tapOutsideFastClick(form.binding.hintText);
        TestBackend.await(form::isFinishing, 10000);

        JSONObject published = latestCatchOf(me.data.userid);
        assertEquals("东湖边野钓，鲫鱼八尾", published.getString("describe"));
        // The price 30 is stored with its unit as 30元/天, and the chosen options are stored as the
        // codes grow 1 and cost 2.
        assertEquals("30元/天", published.getString("costprice"));
        assertEquals("1", published.getString("grow"));
        assertEquals("2", published.getString("cost"));
        assertEquals("武汉", published.getString("city"));
        // The local cache path must have been uploaded before posting: the posted photo is a
        // backend files/ URL, not the device path.
        assertTrue(published.getJSONArray("photos").getString(0).startsWith(server.baseUrl() + "files/"));

        Result list = new Result();
        // Reads the list back through the same request the app uses, with the city the catch was
        // posted under. The new catch must come first.
        RequestCenter.getFishList(1, "420100", 0, 1, "", "武汉", "1", list);
        FishListModule shown = (FishListModule) list.await().success;
        assertEquals(published.getString("id"), shown.data.get(0).id);
    }

    @Test
    public void longPublishFormsScrollDownToTheirLastField() throws IOException {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            paths.add(photo("long" + i + ".png"));
        }
        FishingPublishActivity form = openForm("-1", paths);
        TestBackend.idleFor(100);
        // With eight photos, the grid pushes unitText far down the page. After a short idle, the
        // form must have scrolled it into view.
        assertTrue(TestBackend.scrolledIntoView(form.binding.unitText, form.binding.scrollView)); // the rules

        // The spot form's image tile starts a picker for a result. Camera and storage permissions
        // are granted first so that tapping tile 0 actually launches it.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PublishFishingSpotActivity ground = Robolectric.buildActivity(PublishFishingSpotActivity.class).setup().get();
        ground.imgAdapter.getOnItemClickListener().onItemClick(ground.imgAdapter, null, 0);
        // Answers that picker with the same eight paths under the picker's result key, as if the
        // user had chosen them.
        shadowOf(ground).receiveResult(shadowOf(ground).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("extra_result_selection_path", paths));
        TestBackend.idleFor(100);
        androidx.recyclerview.widget.RecyclerView photos = ground.binding.rvImages;
        // findViewByPosition returns null for a row that is not laid out, so the null check also
        // fails the test when the last photo never comes onscreen.
        View last = photos.getLayoutManager().findViewByPosition(photos.getAdapter().getItemCount() - 1);
        assertTrue(last != null && TestBackend.scrolledIntoView(last, ground.binding.scrollview));
    }

    @Test
    public void aCatchNeedsASpotTypeAndAPriceWhenPaid() throws IOException {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo("catch2.png"));
        FishingPublishActivity form = openForm("-1", paths);
        // Counted before any tap, so the final check proves that neither rejected tap stored a
        // catch.
        int before = server.store.list("catches").size();

        form.binding.descriptionEdit.setText("水库");
        // With only a description filled in, the first missing field reported is the spot type.
        TestBackend.tapOutsideFastClick(form.binding.hintText);
        assertEquals("请选择钓点类型", ShadowToast.getTextOfLatestToast());
        // Once a spot type is chosen through locationButton, the check moves on and asks for the
        // price instead.
        TestBackend.tapOutsideFastClick(form.binding.locationButton);
        TestBackend.tapOutsideFastClick(form.binding.hintText);
        assertEquals("请输入钓点收费价格", ShadowToast.getTextOfLatestToast());
        // Idling gives any late request time to land before the test asserts that nothing was
        // posted.
        TestBackend.idleFor(200);
        assertFalse(form.isFinishing());
        assertEquals(before, server.store.list("catches").size());
    }

    @Test
    public void editsAPublishedCatch() {
        // The true flag makes an ordered fastjson object. The catch goes straight into the store,
        // so the edit form has to load it by id 7701.
        JSONObject mine = new JSONObject(true);
        mine.put("id", "7701");
        mine.put("userid", me.data.userid);
        mine.put("usernick", me.data.nickname);
        mine.put("userface", server.baseUrl() + "img/grey.png");
        mine.put("city", "武汉");
        mine.put("cityid", "420100");
        mine.put("addtime", "2026-10-01 09:00");
        mine.put("describe", "旧描述");
        mine.put("grow", "2");
        mine.put("cost", "2");
        // 5元/斤 comes back into contactEdit as the bare number 5.
        mine.put("costprice", "5元/斤");
        mine.put("location", "114.3055,30.5928");
        JSONArray photos = new JSONArray();
        photos.add(server.baseUrl() + "img/blue.png");
        photos.add(server.baseUrl() + "img/red.png");
        mine.put("photos", photos);
        // The test keeps a reference to this same object and asserts the edit on mine afterwards,
        // so the backend must update the stored object in place.
        server.store.list("catches").add(mine);

        FishingPublishActivity form = openForm("7701", new ArrayList<>());
        TestBackend.await(() -> "旧描述".equals(form.binding.descriptionEdit.getText().toString()), 10000);
        assertEquals("5", form.binding.contactEdit.getText().toString());
        assertEquals(3, form.imageAdapter.getData().size());

        androidx.recyclerview.widget.RecyclerView grid = form.binding.imageList;
        // RecyclerView creates view holders only after it is measured and laid out, so the grid
        // gets a 720 by 2000 pixel frame before position 1 is looked up.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 2000);
        // Removes the second photo, red.png, which leaves only blue.png as the final asserts
        // expect.
        TestBackend.tapOutsideFastClick(grid.findViewHolderForAdapterPosition(1).itemView.findViewById(com.lanvaria.udiao685216.R.id.del));
        form.binding.descriptionEdit.setText("新描述");
        TestBackend.tapOutsideFastClick(form.binding.hintText);
        TestBackend.await(form::isFinishing, 10000);
        assertEquals("新描述", mine.getString("describe"));
        assertEquals(1, mine.getJSONArray("photos").size());
        assertEquals(server.baseUrl() + "img/blue.png", mine.getJSONArray("photos").getString(0));
    }

    @Test
    public void uploadsAVideoThroughTheVideoStoreBeforeThePost() throws IOException {
        // The file holds only 200 KB of zeros; its length is compared after upload. The shadow
        // retriever is given an 8 by 8 frame at time 1 so that a cover image can be taken from the
        // video.
        File video = new File(app().getCacheDir(), "catch.mp4");
        java.nio.file.Files.write(video.toPath(), new byte[200 * 1024]);
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(
                org.robolectric.shadows.util.DataSource.toDataSource(video.getAbsolutePath()), 1,
                android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888));
        ArrayList<String> paths = new ArrayList<>();
        paths.add(video.getAbsolutePath());
        FishingPublishActivity form = openForm("-1", paths);

        TestBackend.tapOutsideFastClick(form.binding.tagButton);
        form.binding.priceEdit.setText("20");
        form.binding.descriptionEdit.setText("夜钓视频");
        // Taking an id just before the tap marks where ids stood, so the upload can be found among
        // the ids issued during publishing.
        long before = Long.parseLong(server.store.newId());
        TestBackend.tapOutsideFastClick(form.binding.hintText);
        TestBackend.await(form::isFinishing, 15000);

        byte[] uploaded = null;
        // Tries each id after before, up to the latest newId, looking for a stored <id>.mp4, and
        // stops at the first hit. For example, with before 40 and newId 44 it checks 41.mp4
        // through 44.mp4.
        for (long id = before + 1; uploaded == null && id <= Long.parseLong(server.store.newId()); id++) {
            uploaded = server.store.file(id + ".mp4");
        }
        // An equal byte count shows that the whole video arrived.
        assertEquals(video.length(), uploaded.length);
        JSONObject published = latestCatchOf(me.data.userid);
        assertEquals("夜钓视频", published.getString("describe"));
        // For a video catch, the first photo is the cover. It is a .jpg that was also uploaded,
        // found in the store by the last segment of its URL.
        String cover = published.getJSONArray("photos").getString(0);
        assertTrue(cover.endsWith(".jpg"));
        assertTrue(server.store.file(cover.substring(cover.lastIndexOf('/') + 1)).length > 0);
    }

    /**
     * Depth-first search in child order for the first TextView whose text equals text exactly;
     * returns null when nothing matches.
     */
    private static View withText(View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = withText(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void readsTheHelpAndLevelPagesAndAbandonsAfterConfirming() throws IOException {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo("catch3.png"));
        FishingPublishActivity form = openForm("-1", paths);

        // The toolbar's right text and pickerIcon each open the web activity. Only the path inside
        // KEY_URL is checked, and the query after ? is left open.
        TestBackend.tapOutsideFastClick(form.binding.toolbarBinding.rightText);
        Intent help = shadowOf(form).getNextStartedActivity();
        assertTrue(help.getStringExtra(CommonAgentWebActivity.KEY_URL).contains("h5/fishing/help?"));
        TestBackend.tapOutsideFastClick(form.binding.pickerIcon);
        Intent level = shadowOf(form).getNextStartedActivity();
        assertTrue(level.getStringExtra(CommonAgentWebActivity.KEY_URL).contains("h5/my/level?"));

        // Back first asks for confirmation: 取消 keeps the form open, and 确定 finishes it.
        form.onBackPressed();
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        withText(confirm.getWindow().getDecorView(), "取消").performClick();
        assertFalse(form.isFinishing());
        form.onBackPressed();
        confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        withText(confirm.getWindow().getDecorView(), "确定").performClick();
        assertTrue(form.isFinishing());
    }

    @Test
    public void publishesThroughTheOlderForm() throws IOException {
        android.app.Activity home = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // As with the newer form, the id -1 opens the older form for a new catch.
        com.lanvaria.udiao685216.activity.PublishFishActivity.start(home, "-1");
        com.lanvaria.udiao685216.activity.PublishFishActivity form = Robolectric.buildActivity(
                com.lanvaria.udiao685216.activity.PublishFishActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
        // The older form keeps its initModule on its presenter.
        TestBackend.await(() -> form.presenter.initModule != null, 10000);

        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo("older1.png"));
        // Calls onActivityResult directly with the picker's result key and skips the picker
        // itself. The photo uploads straight away, and the test waits until an adapter item
        // carries a backend files/ URL.
        form.onActivityResult(com.lanvaria.udiao685216.activity.PublishFishActivity.RESULT_PICK_MEDIA,
                android.app.Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(com.zhihu.matisse.Matisse.EXTRA_RESULT_SELECTION_PATH, picked));
        TestBackend.await(() -> form.fishingImageAdapter.getData().stream()
                .anyMatch(img -> img.url != null && img.url.startsWith(server.baseUrl() + "files/")), 10000);

        form.oldFragment.describeEdit.setText("水库边钓到三条鲤鱼");
        ArrayList<String> environment = new ArrayList<>();
        environment.add("野生·免费");
        // Choosing 野生·免费 in the grow column sets the environment, which is posted as cost 1. The
        // third argument is left empty.
        form.oldFragment.onSelected(com.lanvaria.udiao685216.fragment.publishfish.SelectDialogFragment.growColumn,
                environment, "");
        TestBackend.tapOutsideFastClick(form.submitButton);
        TestBackend.await(form::isFinishing, 10000);

        JSONObject published = latestCatchOf(me.data.userid);
        assertEquals("水库边钓到三条鲤鱼", published.getString("describe"));
        assertEquals("1", published.getString("cost"));
        assertTrue(published.getJSONArray("photos").getString(0).startsWith(server.baseUrl() + "files/"));
    }

    /** A view laid out as on the screen, so that the rows of its lists are there to tap. */
    private static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 6000);
    }

    private static Intent picked(String... names) throws IOException {
        ArrayList<String> paths = new ArrayList<>();
        for (String name : names) {
            paths.add(photo(name));
        }
        // Wraps the paths under the picker's result key, which is where onActivityResult looks for
        // them.
        return new Intent().putStringArrayListExtra(com.zhihu.matisse.Matisse.EXTRA_RESULT_SELECTION_PATH, paths);
    }

    @Test
    public void publishesThroughTheNewestFormWithPhotosUploadedAsPicked() throws IOException {
        Result init = new Result();
        // The newest form takes its options from its caller, so the init module is fetched first
        // with the user's randomcode and userid, then passed to start.
        RequestCenter.getPublishFishInit(me.randomcode, me.data.userid, init);
        android.app.Activity home = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ActivityPublishFishNewActivity.start(home, "-1", (PublishFishInitModule) init.await().success);
        org.robolectric.android.controller.ActivityController<ActivityPublishFishNewActivity> screen =
                Robolectric.buildActivity(ActivityPublishFishNewActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        ActivityPublishFishNewActivity form = screen.get();
        assertEquals("渔获照片", form.title1.getText().toString());

        form.onActivityResult(ActivityPublishFishNewActivity.REQUEST_FISHING_PHOTO, android.app.Activity.RESULT_OK,
                picked("newest1.png", "newest2.png"));
        // Two picked photos give three entries, one more than the photos as in the other forms.
        // For the environment photo, the test waits until its first item's type becomes 1.
        TestBackend.await(() -> form.fishingImageList.getAdapter().getItemCount() == 3, 10000);
        form.onActivityResult(ActivityPublishFishNewActivity.REQUEST_ENV_PHOTO, android.app.Activity.RESULT_OK,
                picked("newest3.png"));
        TestBackend.await(() -> ((EnvironmentImgAdapter) form.environmentImageList.getAdapter()).getData().get(0).type == 1, 10000);

        layOut(form.getWindow().getDecorView());
        java.util.List<FishingImageModule> catchPhotos = ((FishingImgAdapter) form.fishingImageList.getAdapter()).getData();
        // imageid is the name the upload is stored under. The first photo is on the server now and
        // must be gone once the screen has ended.
        String takenOff = catchPhotos.get(0).imageid, kept = catchPhotos.get(1).imageid;
        assertTrue(server.store.file(takenOff).length > 0);
        TestBackend.tapAfterIdle(form.fishingImageList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.del));
        // Laid out again because removing a photo rebinds the rows below it.
        layOut(form.getWindow().getDecorView());
        // Picks the first label in each of the three label lists; the first way of fishing is 台钓,
        // as the final asserts show.
        for (androidx.recyclerview.widget.RecyclerView labels : new androidx.recyclerview.widget.RecyclerView[]{
                form.wayOfFishing, form.waterOfFishing, form.evnOfFishing}) {
            TestBackend.tapAfterIdle(labels.findViewHolderForAdapterPosition(0).itemView);
        }
        form.edittextAddressDetail.setText("东湖南岸码头");
        TestBackend.tapOutsideFastClick(form.publish);
        TestBackend.await(form::isFinishing, 10000);
        // The removed photo's file is checked for only after the screen has gone through pause,
        // stop and destroy.
        screen.pause().stop().destroy();
        TestBackend.await(() -> server.store.file(takenOff) == null, 10000);

        JSONObject published = latestCatchOf(me.data.userid);
        assertEquals("东湖南岸码头", published.getString("address"));
        assertEquals("台钓", published.getString("fishingmode"));
        // Only the kept photo is posted, as its files/ URL, and the one environment photo goes
        // into envPhotos.
        assertEquals(server.baseUrl() + "files/" + kept, published.getJSONArray("photos").getString(0));
        assertEquals(1, published.getJSONArray("photos").size());
        assertEquals(1, published.getJSONArray("envPhotos").size());
    }

    @Test
    public void theMapOfAFormWithoutAPlaceSaysSoAndWithOneOpensThere() throws IOException {
        FishingPublishActivity older = openForm("-1", new ArrayList<>(java.util.List.of(photo("map1.png"))));
        // An empty location stands for a form without a place; tapping the map then only shows a
        // toast.
        older.location = "";
        TestBackend.tapOutsideFastClick(older.findViewById(R.id.map));
        assertEquals("经纬度错误，请更换定位图片", ShadowToast.getTextOfLatestToast());

        Result init = new Result();
        RequestCenter.getPublishFishInit(me.randomcode, me.data.userid, init);
        android.app.Activity home = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ActivityPublishFishNewActivity.start(home, "-1", (PublishFishInitModule) init.await().success);
        ActivityPublishFishNewActivity form = Robolectric.buildActivity(ActivityPublishFishNewActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // Cleared so that the next toast text must come from this form's tap and not from the
        // older form's.
        ShadowToast.reset();
        TestBackend.tapAfterIdle(form.map); // no location image chosen yet
        assertEquals("经纬度错误，请更换定位图片", ShadowToast.getTextOfLatestToast());
        form.location = "114.3,30.5"; // as a location image stores it: longitude first
        TestBackend.tapAfterIdle(form.map);
        Intent map = shadowOf(form).getNextStartedActivity();
        // The stored longitude,latitude string is split into the lng and lat extras of the map
        // intent.
        assertEquals(114.3, map.getDoubleExtra("lng", 0), 1e-9);
        assertEquals(30.5, map.getDoubleExtra("lat", 0), 1e-9);
    }

    @Test
    public void aFreeFarmedSpotIsPublishedWithoutAPrice() throws IOException {
        Result init = new Result();
        RequestCenter.getPublishFishInit(me.randomcode, me.data.userid, init);
        PublishFishInitModule options = (PublishFishInitModule) init.await().success;
        // The added option becomes the last row of the environment list, which the test taps at
        // options.grow.size() - 1.
        options.grow.add("养殖·免费");
        android.app.Activity home = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ActivityPublishFishNewActivity.start(home, "-1", options);
        ActivityPublishFishNewActivity form = Robolectric.buildActivity(ActivityPublishFishNewActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        form.onActivityResult(ActivityPublishFishNewActivity.REQUEST_FISHING_PHOTO, android.app.Activity.RESULT_OK, picked("free1.png"));
        TestBackend.await(() -> ((FishingImgAdapter) form.fishingImageList.getAdapter()).getData().get(0).type == 1, 10000);
        layOut(form.getWindow().getDecorView());
        TestBackend.tapAfterIdle(form.wayOfFishing.findViewHolderForAdapterPosition(0).itemView);
        TestBackend.tapAfterIdle(form.waterOfFishing.findViewHolderForAdapterPosition(0).itemView);
        TestBackend.tapAfterIdle(form.evnOfFishing.findViewHolderForAdapterPosition(options.grow.size() - 1).itemView);
        form.edittextAddressDetail.setText("养殖塘边");
        TestBackend.tapOutsideFastClick(form.publish);
        TestBackend.await(form::isFinishing, 10000);
        // 养殖·免费 is posted as grow 2 and cost 1, and publishing succeeds without a price.
        assertEquals("2", latestCatchOf(me.data.userid).getString("grow"));
        assertEquals("1", latestCatchOf(me.data.userid).getString("cost"));
    }

    @Test
    public void aDescriptionClearedInTheOlderFormIsNotSent() {
        android.app.Activity home = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        com.lanvaria.udiao685216.activity.PublishFishActivity.start(home, "-1");
        com.lanvaria.udiao685216.activity.PublishFishActivity form = Robolectric.buildActivity(
                com.lanvaria.udiao685216.activity.PublishFishActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
        // describeEdit exists only once the older form's fragment has been created, so the test
        // waits for both.
        TestBackend.await(() -> form.oldFragment != null && form.oldFragment.describeEdit != null, 10000);
        form.oldFragment.describeEdit.setText("水库边钓到三条鲤鱼");
        form.oldFragment.describeEdit.setText("");
        // publishModule.data.describe follows the text as it changes, so after clearing it holds
        // the empty string and not the earlier description.
        assertEquals("", form.publishModule.data.describe);
    }
}
