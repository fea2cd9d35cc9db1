/*
 * Exercises the 我的 tab, user home pages, profile editing, phone binding, settings and the
 * earn-money guide against the TestBackend server. Each test signs in or logs in through
 * TestBackend or RequestCenter, then opens a screen and reads the intent that screen starts. It
 * then builds the target activity from that intent with Robolectric. Started intents are collected
 * in one queue on the application's shadow, so tests drain it before a tap, so that nextStarted
 * returns what that tap opened. Assertions then compare the views with the records in server.store
 * and with Cache or SPManager.
 */
package com.lanvaria.udiao685216.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.SPManager;
import com.lanvaria.udiao685216.TestBackend;
import com.lanvaria.udiao685216.activity.ChargeDialogActivity;
import com.lanvaria.udiao685216.activity.CommonAgentWebActivity;
import com.lanvaria.udiao685216.activity.EditInfoActivity;
import com.lanvaria.udiao685216.activity.MoneyStrategyActivity;
import com.lanvaria.udiao685216.activity.PersonActivity;
import com.lanvaria.udiao685216.activity.SettingActivity;
import com.lanvaria.udiao685216.activity.login.BindPhoneActivity;
import com.lanvaria.udiao685216.activity.login.LoginActivity;
import com.lanvaria.udiao685216.fragment.udiaomain.FourthNewFragment;
import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.userinfo.UserInfoData;
import com.lanvaria.udiao685216.network.http.HttpConstants;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.utils.ButtonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** The 我的 tab, home pages, profile editing, phone binding, settings and the earn-money guide. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MeJobsTest {

    /**
     * Taken from TestBackend before each test; tests write user fields into server.store before
     * opening screens so the screens load them.
     */
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() {
        server = TestBackend.server();
        // The application whose shadow records every activity started in the test.
        app = RuntimeEnvironment.getApplication();
        // A bare resumed activity used only as the context passed to the static start methods.
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The screen a start method is called from. */
    private Activity caller;

    private Intent nextStarted() {
        // Takes the earliest started intent not yet taken, or null when the queue is empty.
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Reads any view with that id as a TextView, throwing ClassCastException if it is not one.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The right-hand text of a settings row. */
    private static String rowValue(Activity a, int id) {
        // Relies on the row's third child being its value TextView; a change to the row layout
        // breaks this.
        android.view.ViewGroup row = a.findViewById(id);
        return ((TextView) row.getChildAt(2)).getText().toString();
    }

    /** The view showing exactly text under root (e.g. an action sheet button), else null. */
    private static View withText(View root, String text) {
        // Depth-first, children in order, so the first match in layout order is returned; only
        // whole-text equality counts.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = withText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A tap on a screen's view, long after the last one (ButtonUtil refuses taps within a second, on the clock
     *  Robolectric keeps still); the screens started before it are passed over. */
    private void click(Activity a, int id) {
        // Setting the last tap ten seconds before the clock's zero lets the one-second guard
        // always pass.
        ButtonUtil.lastClickTime = -10_000;
        // Empties the queue so the tap's own intent is the next one returned.
        while (nextStarted() != null) { }
        TestBackend.tapAfterIdle(a.findViewById(id));
    }

    @Test
    public void meTabShowsProfileAndCoins() {
        UserInfoData me = TestBackend.signIn("13910000101");
        // Set before the tab is added so the profile it loads already carries 88 coins.
        server.store.user(me.data.userid).put("wealth", "88");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FourthNewFragment tab = FourthNewFragment.newInstance(null, null);
        // commitNow attaches the fragment at once, so its loading starts before the await.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        // personModule being set is the sign the profile has arrived; header texts are read only
        // after it.
        TestBackend.await(() -> tab.personModule != null, 10000);
        assertEquals(me.data.nickname, tab.headerView.binding.nameText.getText().toString());
        assertEquals("88", tab.headerView.binding.tvIncome.getText().toString());
        // A freshly signed-in user has no fans, so the count shows 0.
        assertEquals("0", tab.headerView.binding.tvFunNum.getText().toString());

        // Each header target is checked after emptying the queue, since onClick is called directly
        // and the previous start must not be read.
        while (nextStarted() != null) { }
        tab.headerView.onClick(tab.headerView.binding.eighthButton);
        assertEquals(ChargeDialogActivity.class.getName(), nextStarted().getComponent().getClassName());
        while (nextStarted() != null) { }
        tab.headerView.onClick(tab.headerView.binding.secondButton);
        assertEquals(MoneyStrategyActivity.class.getName(), nextStarted().getComponent().getClassName());
        while (nextStarted() != null) { }
        tab.headerView.onClick(tab.headerView.binding.thirdPanel);
        assertTrue(nextStarted().getStringExtra(CommonAgentWebActivity.KEY_URL).startsWith(HttpConstants.WALLET_URL));
        TestBackend.tapAfterIdle(tab.headerView.binding.secondEntry); // an order state's entry opens my orders on that tab; 优惠券 the coupons
        // The second order entry opens the orders list with list type 2.
        assertEquals(2, nextStarted().getIntExtra(com.lanvaria.udiao685216.activity.market.MarketMyActivity.EXTRA_LIST_TYPE, -1));
        TestBackend.tapAfterIdle(tab.headerView.binding.fourthCountItem);
        assertEquals(com.lanvaria.udiao685216.activity.market.MarketCouponActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void homePageOfAnotherUserFollowAndFans() {
        // The viewed user is signed in first only to create them; the second sign-in makes another
        // user the viewer.
        UserInfoData other = TestBackend.signIn("13910000111");
        server.store.user(other.data.userid).put("signature", "爱钓鲫鱼");
        TestBackend.signIn("13910000112");
        PersonActivity.start(caller, other.data.userid);
        Intent open = nextStarted();
        // A started intent is only recorded, so resolving it against the package manager shows the
        // activity is declared.
        assertEquals(1, app.getPackageManager().queryIntentActivities(open, 0).size()); // declared, so it opens
        PersonActivity a = Robolectric.buildActivity(PersonActivity.class, open).setup().get();

        TestBackend.await(() -> a.personModule != null, 10000);
        assertEquals("优钓号:" + other.data.userid, text(a, R.id.my_udiao_num));
        assertEquals("爱钓鲫鱼", text(a, R.id.sign));
        // Viewing someone else's page shows the follow button and hides the edit button.
        assertEquals(View.VISIBLE, a.findViewById(R.id.person_guanzhu).getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.person_edit).getVisibility());

        click(a, R.id.person_guanzhu);
        // After the follow request the button's text changes to the followed state.
        assertEquals("已关注", text(a, R.id.person_guanzhu));
        click(a, R.id.allen_stv_fans);
        String url = nextStarted().getStringExtra(CommonAgentWebActivity.KEY_URL);
        // The fans page must be for the viewed user, not the viewer.
        assertTrue(url, url.startsWith(HttpConstants.USER_FANS) && url.contains("userid=" + other.data.userid));

        click(a, R.id.right_img); // 投诉 in the sheet opens the report page about this user
        View item = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "投诉");
        while (!item.isClickable()) item = (View) item.getParent();
        TestBackend.tapAfterIdle(item);
        url = nextStarted().getStringExtra(CommonAgentWebActivity.KEY_URL);
        assertTrue(url, url.startsWith(HttpConstants.REPORT) && url.contains("pagename=person"));
    }

    @Test
    public void homePageTabsAreTheKindsTheUserHas() {
        TestBackend.signIn("13910000113");
        PersonActivity.start(caller, "10001");
        PersonActivity a = Robolectric.buildActivity(PersonActivity.class, nextStarted()).setup().get();
        // More than one child means the tab list from the server has been built, not just a
        // default.
        TestBackend.await(() -> a.personIndicator.getChildCount() > 1, 10000);
        java.util.List<String> tabs = new java.util.ArrayList<>();
        // Tab titles are gathered in display order so the assertion also checks their order.
        for (int i = 0; i < a.personIndicator.getChildCount(); i++) tabs.add(((TextView) a.personIndicator.getChildAt(i)).getText().toString());
        assertEquals(java.util.List.of("渔获", "问答", "技巧", "教学", "视频"), tabs); // no news, no small videos
    }

    @Test
    public void homePageOpensOnTheTabAskedFor() {
        TestBackend.signIn("13910000114");
        PersonActivity.startWithTab(caller, "10001", 2);
        PersonActivity a = Robolectric.buildActivity(PersonActivity.class, nextStarted()).setup().get();
        // The adapter being set shows the pages exist, so the current item can be read.
        TestBackend.await(() -> a.personViewPager.getAdapter() != null, 10000);
        // The index passed to startWithTab becomes the pager's current page.
        assertEquals(2, a.personViewPager.getCurrentItem());
    }

    @Test
    public void editProfileNicknameAndSex() {
        UserInfoData me = TestBackend.signIn("13910000121");
        PersonActivity.start(caller, me.data.userid);
        PersonActivity home = Robolectric.buildActivity(PersonActivity.class, nextStarted()).setup().get();
        TestBackend.await(() -> home.personModule != null, 10000);
        // The edit button is only usable on one's own page, which is why the home page is opened
        // for the signed-in user.
        click(home, R.id.person_edit);
        EditInfoActivity a = Robolectric.buildActivity(EditInfoActivity.class, nextStarted()).setup().get();
        assertEquals(me.data.nickname, rowValue(a, R.id.nick_name));

        click(a, R.id.nick_name);
        // The nickname editor is shown through the platform fragment manager, so its pending
        // transaction is run before the latest dialog is read.
        a.getFragmentManager().executePendingTransactions();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittexts)).setText("鲫鱼王");
        TestBackend.tapAfterIdle(dialog.findViewById(R.id.ok));
        TestBackend.await(() -> "鲫鱼王".equals(rowValue(a, R.id.nick_name)), 10000);
        // The row change alone is not enough: the new nickname must also be in the server's
        // record.
        assertEquals("鲫鱼王", server.store.user(me.data.userid).getString("nickname"));

        click(a, R.id.sex);
        // Gives the sex picker time to appear before searching the window for its option.
        TestBackend.idleFor(50);
        TestBackend.tapAfterIdle(withText(a.getWindow().getDecorView(), "男"));
        TestBackend.await(() -> "男".equals(rowValue(a, R.id.sex)), 10000);
        // Choosing 男 stores sex as the string 1 on the server.
        assertEquals("1", server.store.user(me.data.userid).getString("sex"));
    }

    @Test
    public void photoWallDeletesThePickedPhoto() {
        UserInfoData me = TestBackend.signIn("13910000122");
        com.alibaba.fastjson.JSONArray photos = new com.alibaba.fastjson.JSONArray();
        photos.add(server.baseUrl() + "img/blue.png");
        photos.add(server.baseUrl() + "img/green.png");
        // The store keeps this same array, so later deletions can be seen through photos.
        server.store.user(me.data.userid).put("photos", photos);
        PersonActivity.start(caller, me.data.userid);
        PersonActivity home = Robolectric.buildActivity(PersonActivity.class, nextStarted()).setup().get();
        TestBackend.await(() -> home.personModule != null, 10000);
        click(home, R.id.person_edit);
        EditInfoActivity a = Robolectric.buildActivity(EditInfoActivity.class, nextStarted()).setup().get();
        assertEquals(3, a.photoAdapter.getItemCount()); // the add button, then the two photos

        a.onItemClick(a.photoAdapter, null, 2); // the green one: after the add button
        TestBackend.idleFor(50);
        TestBackend.tapAfterIdle(withText(a.getWindow().getDecorView(), "删除"));
        TestBackend.await(() -> a.photoAdapter.getItemCount() == 2, 10000);
        // Deleting the green photo must edit the stored array in place, leaving one entry, the
        // blue one.
        assertEquals(1, photos.size());
        assertTrue(photos.getString(0).endsWith("blue.png"));
        // Index 0 is the add button, so index 1 is the first photo, now blue.
        assertTrue(a.photoAdapter.getItem(1).endsWith("blue.png"));
    }

    /** The address Glide was last asked to show in the view (its request on the view has no getter for it). */
    private static Object shownUrl(android.widget.ImageView view) {
        try {
            // Glide keeps its request on the view under this tag; the request's private model
            // field holds the address it was given.
            Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
            java.lang.reflect.Field model = request.getClass().getDeclaredField("model");
            model.setAccessible(true);
            return model.get(request);
        } catch (ReflectiveOperationException e) {
            // A missing field or denied access becomes an unchecked failure, so callers need no
            // throws clause.
            throw new IllegalStateException(e);
        }
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the start's mode
    public void avatarUploadFromTheAlbum() throws Exception {
        UserInfoData me = TestBackend.signIn("13910000123");
        // Granted ahead so choosing from the album goes straight to the picker without a
        // permission prompt.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        PersonActivity.start(caller, me.data.userid);
        PersonActivity home = Robolectric.buildActivity(PersonActivity.class, nextStarted()).setup().get();
        TestBackend.await(() -> home.personModule != null, 10000);
        click(home, R.id.person_edit);
        EditInfoActivity a = Robolectric.buildActivity(EditInfoActivity.class, nextStarted()).setup().get();
        click(a, R.id.my_avatar);
        TestBackend.idleFor(50);
        TestBackend.tapAfterIdle(withText(a.getWindow().getDecorView(), "选择图片"));
        // The picker is started for a result, so it is taken from the activity's own queue rather
        // than the application's.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        java.io.File picked = new java.io.File(app.getCacheDir(), "album.png"); // the album's picture
        // The path is relative to the working directory the tests run in; the copy fails if
        // album.png already exists.
        java.nio.file.Files.copy(java.nio.file.Paths.get("stubs/backend/red.png"), picked.toPath());
        // Hands the picked file back as if the album returned it, which starts the
        // compress-and-upload path.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picked)));
        // the new face is the uploaded file (a new user's face is a placeholder image), compressed to a JPEG
        TestBackend.await(() -> server.store.user(me.data.userid).getString("face").startsWith(server.baseUrl() + "files/"), 10000);
        String face = server.store.user(me.data.userid).getString("face");
        // The stored file's name is the last part of the face address; a JPEG begins with byte
        // 0xFF, proving the image was compressed before upload.
        assertEquals((byte) 0xFF, server.store.file(face.substring(face.lastIndexOf('/') + 1))[0]);
        // The avatar must end up showing the uploaded address, not the placeholder.
        TestBackend.await(() -> face.equals(shownUrl(a.myAvatar)), 10000);
    }

    @Test
    public void bindPhoneWithSmsCode() {
        TestBackend.Result qq = new TestBackend.Result();
        // Logs in through the QQ request rather than signIn; its result supplies the user id and
        // randomcode that binding needs.
        RequestCenter.loginByQQ("qq-bind", "token", "test", qq);
        UserInfoData me = (UserInfoData) qq.await().success;
        // Saved to Cache so the screen and the final assertion work on this user.
        Cache.getInstance().saveUserInfo(me);
        BindPhoneActivity.start(caller, me.data.userid, me.randomcode, false);
        BindPhoneActivity a = Robolectric.buildActivity(BindPhoneActivity.class, nextStarted()).setup().get();

        String phone = "13910000131";
        ((EditText) a.findViewById(R.id.edit_phone)).setText(phone);
        TestBackend.tapAfterIdle(a.findViewById(R.id.get_code));
        TestBackend.await(() -> server.store.verifyCode(phone) != null, 10000);
        ((EditText) a.findViewById(R.id.edit_code)).setText(server.store.verifyCode(phone));
        TestBackend.tapAfterIdle(a.findViewById(R.id.bind_login));
        TestBackend.await(a::isFinishing, 10000);
        assertEquals(phone, server.store.user(me.data.userid).getString("phone"));
        // The bound number must reach the cached user info too, not only the server.
        assertEquals(phone, Cache.getInstance().getUserInfo().getPhone());
    }

    @Test
    public void settingsPagesAndLogout() {
        UserInfoData me = TestBackend.signIn("13910000141");
        SettingActivity.start(caller);
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class, nextStarted()).setup().get();

        click(a, R.id.xieyi);
        // Each row of the settings screen is checked by the intent its tap starts.
        assertEquals(HttpConstants.AGREEMENT_URL, nextStarted().getStringExtra(CommonAgentWebActivity.KEY_URL));
        click(a, R.id.advise);
        // The feedback page is opened with the signed-in user's id in its address.
        assertTrue(nextStarted().getStringExtra(CommonAgentWebActivity.KEY_URL).contains("myuid=" + me.data.userid));
        click(a, R.id.kefu);
        assertEquals(Intent.ACTION_DIAL, nextStarted().getAction());

        // Logout must open the login screen, close settings and clear the saved token.
        click(a, R.id.logout);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertEquals(null, SPManager.getInstance().getString("user_token", null));
    }

    @Test
    public void earnMoneyGuideOpensItsPages() {
        TestBackend.signIn("13910000151");
        MoneyStrategyActivity a = Robolectric.buildActivity(MoneyStrategyActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView list = a.findViewById(R.id.list);
        // The list has three items when showAd is TRUE and two otherwise, including when it is
        // null.
        assertEquals(Boolean.TRUE.equals(Cache.getInstance().getUserInfo().showAd) ? 3 : 2, list.getAdapter().getItemCount());
        // Position 1 is the item whose page is the makemoneysell address checked below.
        a.onItemClick((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter(), null, 1);
        String url = nextStarted().getStringExtra(CommonAgentWebActivity.KEY_URL);
        assertTrue(url, url.startsWith(HttpConstants.BASE_URL + "my/makemoneysell"));
        // No parameter of the address may have been filled from a missing value.
        assertFalse(url.contains("null"));
    }
}
