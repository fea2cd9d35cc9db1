/*
 * Drives MainActivity through its own jobs against the test backend: city, weather bar, map
 * search, upgrade download, new-user coupon, VIP reminder, publishing with and without
 * permissions, and leaving or being logged out. Each test opens the screen through openMain, which
 * signs in a fresh phone number and records the controller so tearDown can destroy every screen
 * still alive. The local await waits on answers by moving the main looper clock in 100 ms steps.
 * nextStarted skips intents that have no component. Most tests dismiss the first-run guide first.
 */
package com.lanvaria.udiao685216.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSONObject;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.SPManager;
import com.lanvaria.udiao685216.TestBackend;
import com.lanvaria.udiao685216.activity.BuyVipActivity;
import com.lanvaria.udiao685216.activity.CommonAgentWebActivity;
import com.lanvaria.udiao685216.activity.FishingPublishActivity;
import com.lanvaria.udiao685216.activity.MainActivity;
import com.lanvaria.udiao685216.activity.login.LoginActivity;
import com.lanvaria.udiao685216.activity.record.RecordActivity;
import com.lanvaria.udiao685216.activity.weather.WeatherKtActivity;
import com.lanvaria.udiao685216.module.userinfo.UserInfoData;
import com.lanvaria.udiao685216.network.http.HttpConstants;
import com.zaaach.citypicker.model.City;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import unnamed.EventMessage;

/** The main screen's own jobs: city, weather, map search, upgrade, coupon, VIP reminder, publish, guide, leaving. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainScreenJobsTest {

    private BackendServer server;
    /**
     * Set by openMain to the last signed-in user; store checks use its userid.
     */
    private UserInfoData user;

    /**
     * Every controller built, so tearDown reaches screens a test left open, including the second
     * screen in the logout test.
     */
    private final java.util.List<ActivityController<?>> opened = new java.util.ArrayList<>();

    @Before
    public void setUp() {
        server = TestBackend.server();
    }

    /** Closes the screens, so they leave the event bus that outlives the test. */
    @org.junit.After
    public void tearDown() {
        // isDestroyed keeps tearDown from destroying again a screen the test has already closed.
        for (ActivityController<?> controller : opened) {
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
    }

    /** Runs the looper, moving the clock on, until done holds. */
    private static void await(BooleanSupplier done) {
        // A 10 s wall-clock limit; each round also moves the looper clock 100 ms so delayed posts
        // fire, e.g. a 500 ms delay within five rounds, then sleeps 10 ms so background threads
        // can answer.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next screen started, passing over the system's permission requests. */
    private static Intent nextStarted() {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes each intent it returns, so intents without a component
        // are dropped on the way.
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null);
        return next[0];
    }

    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Signs in phone and opens the main screen as the launch screen does. */
    private MainActivity openMain(String phone) {
        user = TestBackend.signIn(phone);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("showad", true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        opened.add(controller);
        // Runs the tasks setup already posted, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Taps the guide's button, as a new user does first. */
    private static void dismissGuide(MainActivity main) {
        // Searched in the decor view, since the guide is laid over the content.
        View button = main.getWindow().getDecorView().findViewById(R.id.button);
        assertNotNull("the newbie guide shows on the first run", button);
        button.performClick();
    }

    private static View tab(MainActivity main, int index) {
        // The tab widget's first child is the bar; index picks a tab within it.
        return ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0)).getChildAt(index);
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void pickedCityBecomesTheLabelAndItsWeatherShows() {
        MainActivity main = openMain("13901000011");
        dismissGuide(main);
        main.findViewById(R.id.left).performClick();
        await(() -> main.getSupportFragmentManager().findFragmentByTag("CityPicker") != null);
        Dialog picker = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("CityPicker")).getDialog();
        ListView list = TestBackend.firstIn(picker.getWindow().getDecorView(), ListView.class);
        // Scans the adapter for the 成都 City row; row stays -1 if it is absent, and the assert
        // fails.
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof City && "成都".equals(((City) item).getName())) row = i;
        }
        assertTrue(row >= 0);
        // Position and id are both row, as a tap on that row would pass.
        list.performItemClick(null, row, row);

        assertTrue(text(main, R.id.left).startsWith("成都"));
        // The picked city is saved under fishing_city_name and sent to the server, whose
        // cityHistory must start with 510100.
        assertEquals("成都", SPManager.getInstance().getString("fishing_city_name", ""));
        await(() -> text(main, R.id.tv_right_two).contains("多云"));
        assertEquals("510100", server.store.user(user.data.userid).getJSONArray("cityHistory").get(0));
    }

    @Test
    public void weatherBarShowsTheLocatedWeatherAndOpensTheWeatherScreenOrTheMinePage() {
        // Granted before opening, so the weather follows the located position.
        grant(MainActivity.Companion.getLocationPermissions());
        MainActivity main = openMain("13901000012");
        await(() -> text(main, R.id.tv_right_two).contains("阴"));
        assertTrue(text(main, R.id.tv_right_two).contains("20℃"));

        main.findViewById(R.id.tv_right_two).performClick();
        assertEquals(WeatherKtActivity.class.getName(), nextStarted().getComponent().getClassName());

        // On tab 4 the same chip opens the mine web page instead, with the user's id in the url.
        tab(main, 4).performClick();
        main.findViewById(R.id.tv_right_two).performClick();
        Intent mine = nextStarted();
        assertEquals(CommonAgentWebActivity.class.getName(), mine.getComponent().getClassName());
        String url = mine.getStringExtra("url");
        assertTrue(url, url.startsWith(HttpConstants.MINE_URL) && url.contains("myuid=" + user.data.userid));
    }

    @Test
    public void meTabBadgeShowsAnUnreadMessageAtStart() {
        JSONObject message = new JSONObject();
        message.put("message_id", "1");
        // signIn is called here only to learn the userid; openMain signs the same phone in again.
        message.put("to", TestBackend.signIn("13901000020").data.userid);
        message.put("look", "0");
        // An unread message for this user is in the store before the screen opens, so the badge
        // must come from the start-up check.
        server.store.list("userMessages").add(message);
        MainActivity main = openMain("13901000020");
        View badge = ((com.lanvaria.udiao685216.widget.SpecialTab) tab(main, 4)).messages;
        await(() -> badge.getVisibility() == View.VISIBLE);
    }

    @Test
    public void mapSearchOpensTheSearchPageInTheBrowser() throws Exception {
        grant(MainActivity.Companion.getLocationPermissions());
        MainActivity main = openMain("13901000013");
        main.findViewById(R.id.img_left_three).performClick();
        View map = main.findViewById(R.id.udmapview);
        assertEquals(View.VISIBLE, map.getVisibility());
        // Advances 500 ms so the map panel settles before its submit is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        map.findViewById(R.id.submit).performClick();
        Intent page = nextStarted();
        assertEquals(CommonAgentWebActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("url");
        // distance=5 is plain, but the city name is URL-encoded, hence the decode before looking
        // for 武汉.
        assertTrue(url, url.startsWith(HttpConstants.MAP_SEARCH_URL) && url.contains("distance=5")
                && java.net.URLDecoder.decode(url, "UTF-8").contains("cityname=武汉"));
    }

    @Test
    public void upgradePromptDownloadsTheNewApkFromTheServer() throws Exception {
        JSONObject upgrade = server.store.data.getJSONObject("upgrade");
        // A copy of the upgrade record; finally puts it back, so later tests get no prompt.
        JSONObject saved = upgrade.clone();
        upgrade.put("upgrade", "1");
        upgrade.put("hostversion", "3.1.0");
        // The stored text holds a literal backslash and n; the dialog must show a real line break
        // there.
        upgrade.put("explain", "修复问题\\n提升速度");
        // on a phone the public Downloads folder lies in the external storage; Robolectric keeps them apart
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
        try {
            MainActivity main = openMain("13901000014");
            dismissGuide(main);
            await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg) != null);
            Dialog prompt = ShadowDialog.getLatestDialog();
            assertEquals("修复问题\n提升速度", ((TextView) prompt.findViewById(R.id.tv_msg)).getText().toString());
            prompt.findViewById(R.id.versionchecklib_version_dialog_commit).performClick();

            Intent[] started = new Intent[1];
            await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                    && Intent.ACTION_VIEW.equals(started[0].getAction()));
            Intent install = started[0];
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The apk is looked for in Downloads under the url's last path segment, e.g. a url
            // ending /app.apk gives Downloads/app.apk, and it must not be empty.
            String url = upgrade.getString("downloadurl");
            File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    url.substring(url.lastIndexOf('/') + 1));
            assertTrue(Files.size(apk.toPath()) > 0);
        } finally {
            server.store.data.put("upgrade", saved);
        }
    }

    @Test
    public void newUserGetsTheFreeCouponDialogOnce() {
        MainActivity main = openMain("13901000015");
        dismissGuide(main);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView deadline = ShadowDialog.getLatestDialog().findViewById(R.id.dead_line);
        assertTrue(deadline.getText().toString().startsWith("有效期至"));
        // The server flag and exactly one coupon row for this user show the coupon was granted
        // once.
        assertTrue(server.store.user(user.data.userid).getBooleanValue("freeCouponTaken"));
        assertEquals(1, server.store.list("coupons").stream()
                .filter(c -> user.data.userid.equals(((JSONObject) c).getString("userid"))).count());
    }

    @Test
    public void vipExpiryReminderLeadsToBuyingVip() {
        MainActivity main = openMain("13901000016");
        // 36 × 3,600,000 ms puts the expiry 36 hours ahead, which the reminder must word as 2天后.
        String inTwoDays = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 36 * 3600_000L));
        // The reminder is driven by posting the event on the default bus while the screen is
        // alive.
        EventBus.getDefault().post(new EventMessage(94, inTwoDays));
        Dialog reminder = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) reminder.findViewById(R.id.tv_content)).getText().toString().contains("2天后"));
        reminder.findViewById(R.id.tv_confirm).performClick();
        assertEquals(BuyVipActivity.class.getName(), nextStarted().getComponent().getClassName());
        EventBus.getDefault().post(new EventMessage(94, inTwoDays));
        // A second identical event must not make a new dialog: the latest dialog is still the
        // first one.
        assertSame("the reminder shows once", reminder, ShadowDialog.getLatestDialog());
    }

    @Test
    public void publishButtonOpensTheCameraWithLocationAndWeather() {
        grant(MainActivity.Companion.getCameraPermissions());
        MainActivity main = openMain("13901000017");
        dismissGuide(main);
        tab(main, 2).findViewById(R.id.root).performClick();
        Intent camera = nextStarted();
        assertEquals(RecordActivity.class.getName(), camera.getComponent().getClassName());
        // The weather looked up for the located position travels as a Serializable extra; its
        // latitude is checked to 1e-6.
        com.elreria.baselib.weather.Weather weather = (com.elreria.baselib.weather.Weather) camera.getSerializableExtra(RecordActivity.EXTRA_WEATHER);
        assertEquals("阴", weather.data.now.condition);
        assertEquals(30.592935, weather.lat, 1e-6);
    }

    @Test
    public void galleryPhotosPickedBeforeAnyCameraOpenGoToThePublishPage() {
        MainActivity main = openMain("13901000021");
        dismissGuide(main);
        java.util.ArrayList<String> picked = new java.util.ArrayList<>(java.util.Collections.singletonList("/sdcard/DCIM/catch.jpg"));
        // the gallery's answer to the 1002 request; no weather was looked up yet
        main.onActivityResult(1002, android.app.Activity.RESULT_OK, new Intent().putStringArrayListExtra("extra_result_selection_path", picked));
        Intent publish = nextStarted();
        assertEquals(FishingPublishActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals(picked, publish.getBundleExtra(FishingPublishActivity.EXTRA_LIST).getStringArrayList(FishingPublishActivity.EXTRA_LIST));
        // No weather extra, because none had been looked up when the gallery answered.
        assertNull(publish.getSerializableExtra(FishingPublishActivity.EXTRA_WEATHER));
    }

    @Test
    public void publishButtonWithoutPermissionsAsksForThem() {
        MainActivity main = openMain("13901000018");
        dismissGuide(main);
        tab(main, 2).findViewById(R.id.root).performClick();
        // Lets the permission request go out before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(java.util.Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.CAMERA));
        Intent started;
        // Everything started is drained, and each intent must lack a component, so no screen
        // opened without the grant.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertNull(started.getComponent());
        }
    }

    @Test
    public void doubleBackLeavesAndALoginAgainReplyLogsOut() {
        MainActivity main = openMain("13901000019");
        // The first back only shows the toast; the second, with no clock moved in between,
        // finishes the screen.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());

        // the account signs in elsewhere: this session's token is refused on the next request
        server.store.user(user.data.userid).put("token", "ended");
        // A second MainActivity opens with the ended token; its refused request must lead to
        // LoginActivity, clear user_token and finish the screen.
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(second);
        MainActivity again = second.get();
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertNull(SPManager.getInstance().getString("user_token", null));
        assertTrue(again.isFinishing());
    }
}
