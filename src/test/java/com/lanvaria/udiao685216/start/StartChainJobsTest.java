/*
 * Drives the app's start screens under Robolectric against a local test backend and checks which
 * screen each start leads to. Each test signs in or clears the saved token, opens the splash, and
 * reads the next started Intent to see which screen the chain picked. open sets up every activity
 * it builds and records its controller in opened, so tearDown can destroy each one and take it off
 * the default EventBus. nextStarted pumps the main looper until an Intent that names a component
 * appears, and fails after ten seconds. Tests that change splashImg in the backend store put it
 * back to close in a finally block.
 */
package com.lanvaria.udiao685216.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.lanvaria.udiao685216.ProgramStart;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.SPManager;
import com.lanvaria.udiao685216.TestBackend;
import com.lanvaria.udiao685216.activity.AdActivity;
import com.lanvaria.udiao685216.activity.MainActivity;
import com.lanvaria.udiao685216.activity.NewAdActivity;
import com.lanvaria.udiao685216.activity.SplashActivity;
import com.lanvaria.udiao685216.activity.UdiaoMainActivity;
import com.lanvaria.udiao685216.activity.WelcomeActivity;
import com.lanvaria.udiao685216.activity.login.LoginActivity;
import com.lanvaria.udiao685216.module.userinfo.UserInfoData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;

/** The start chain: launch screen, token check, intro, splash ads and the main screen they lead to. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartChainJobsTest {

    /**
     * Backend handle; tests change its store to steer what the start chain receives from the
     * server.
     */
    private BackendServer server;

    /**
     * Every controller that open set up, in the order opened; tearDown walks it, and the SDK test
     * passes it to ProgramStart.launch and counts its screens that are still open.
     */
    private final java.util.List<org.robolectric.android.controller.ActivityController<? extends android.app.Activity>> opened = new java.util.ArrayList<>();

    @Before
    public void setUp() {
        server = TestBackend.server();
    }

    /** Closes the screens and takes them off the event bus, which outlives the test. */
    @org.junit.After
    public void tearDown() {
        // Screens a test already destroyed are skipped; the rest go through pause, stop and
        // destroy.
        for (org.robolectric.android.controller.ActivityController<?> controller : opened) {
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
            // Unregistering runs even for destroyed screens, since a screen left registered on the
            // default bus would keep receiving posts from later tests.
            if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(controller.get())) {
                org.greenrobot.eventbus.EventBus.getDefault().unregister(controller.get());
            }
        }
    }

    /**
     * Builds the activity with the given intent (null for a plain launch), runs setup to bring it
     * to the resumed state, and records the controller for tearDown.
     */
    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Each getNextStartedActivity call removes one Intent from the application's queue, so Intents
     * without a component are consumed and dropped here.
     */
    private static Intent nextStarted() {
        long end = System.currentTimeMillis() + 10_000;
        Intent next;
        // (a permission request, which names no screen, is passed over as the start does)
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null
                || next.getComponent() == null) {
            // Checked before every wait, so a chain that stops starting screens fails the test
            // instead of hanging.
            assertTrue("nothing started", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The real sleep lets work on other threads run between looper idles.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return next;
    }

    /**
     * Compares class names, since the started Intent only names its target component.
     */
    private static void assertStarts(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** Launches the splash with the saved login and returns the screen it opens. */
    private Intent launch() {
        // A null intent opens the splash as a plain launch; its controller goes into opened, so
        // tearDown destroys it.
        open(SplashActivity.class, null);
        return nextStarted();
    }

    @Test
    public void savedLoginOpensMainWhoseFiveTabsTurnThePages() {
        TestBackend.signIn("13901000001");
        // Read before the launch so the check holds whatever count earlier starts saved: a saved 3
        // must read 4 after this one start.
        int starts = SPManager.getInstance().getInt("is_start_app_count", 0);
        Intent main = launch();
        assertStarts(MainActivity.class, main);
        assertEquals(starts + 1, SPManager.getInstance().getInt("is_start_app_count", 0));

        MainActivity activity = open(MainActivity.class, main);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(5, pager.getAdapter().getCount());
        // The tab view's first child holds one view per tab, so child i must select pager page i.
        android.view.ViewGroup bar = (android.view.ViewGroup) ((android.view.ViewGroup) activity.findViewById(R.id.tab)).getChildAt(0);
        assertEquals(5, bar.getChildCount());
        // The order begins away from page 0, so the first click changes the page, and it ends back
        // on page 0.
        for (int tab : new int[]{1, 3, 4, 0}) {
            bar.getChildAt(tab).performClick();
            // The page change may be posted, so the looper is idled before getCurrentItem is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tab, pager.getCurrentItem());
        }
        // unread messages (as the message list reports them) put the badge on 我的
        org.greenrobot.eventbus.EventBus.getDefault().post(new unnamed.EventMessage(24, true));
        assertEquals(android.view.View.VISIBLE, ((com.lanvaria.udiao685216.widget.SpecialTab) bar.getChildAt(4)).messages.getVisibility());
    }

    @Test
    public void withoutLoginTheFourPageIntroLeadsToLogin() {
        // With no saved token there is nothing to check, and the splash starts the intro.
        SPManager.getInstance().remove("user_token");
        Intent welcome = launch();
        assertStarts(WelcomeActivity.class, welcome);

        WelcomeActivity intro = open(WelcomeActivity.class, welcome);
        assertEquals(4, intro.viewPager.getAdapter().getCount());
        // The start button must open login and finish the intro.
        intro.findViewById(R.id.start).performClick();
        assertStarts(LoginActivity.class, nextStarted());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void refusedTokenGoesToTheIntroWithTheServersMessage() {
        UserInfoData info = TestBackend.signIn("13901000002");
        // Marking the user frozen in the store makes the token check fail; the splash shows the
        // server's refusal text in a toast and starts the intro.
        server.store.user(info.data.userid).put("frozen", true);
        assertStarts(WelcomeActivity.class, launch());
        assertEquals("账号已被冻结，请联系客服", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverSplashImageShowsUntilItsCountdownThenTheLegacyMain() {
        TestBackend.signIn("13901000003");
        // The image is served by the same backend, so the ad screen gets a URL it can load.
        String image = server.baseUrl() + "img/orange.png";
        server.store.data.put("splashImg", image);
        try {
            Intent ad = launch();
            assertStarts(AdActivity.class, ad);
            assertEquals(image, ad.getStringExtra("url"));

            AdActivity activity = open(AdActivity.class, ad);
            // 3.1 s of looper time covers the ad's countdown, after which the ad screen starts the
            // legacy main screen and finishes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
            Intent main = nextStarted();
            assertStarts(UdiaoMainActivity.class, main);
            assertTrue(activity.isFinishing());
            open(UdiaoMainActivity.class, main);
        } finally {
            // Put back to close so other tests don't go through an ad screen.
            server.store.data.put("splashImg", "close");
        }
    }

    @Test
    public void sdkSplashAdWithNoFillMovesOnToOneMain() throws Exception {
        TestBackend.signIn("13901000004");
        // An empty splashImg leads the splash to the SDK ad screen instead of a server image.
        server.store.data.put("splashImg", "");
        // App.onCreate's ad init, again now that the backend runs: the loaders answer no fill at once
        com.mirinor.mob.AdManager.init(RuntimeEnvironment.getApplication(), "YOUR_AD_APP_ID");
        // Waits until both ad switch flags are on before launching, so the splash sees the SDK ads
        // as enabled.
        TestBackend.await(() -> unnamed.TtSwitchConfig.enabled && unnamed.KsSwitchConfig.enabled, 10_000);
        try {
            Intent ad = launch();
            assertStarts(NewAdActivity.class, ad);
            ProgramStart.launch(opened, ad);
            Intent main = nextStarted();
            assertStarts(MainActivity.class, main);
            android.app.Activity shown = ProgramStart.launch(opened, main);
            // the ad loader's 12 s time-out reports the failure again: its start reaches the running main
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
            // The start repeated after the time-out must come back as the same main activity, not
            // a new one.
            assertSame(shown, ProgramStart.launch(opened, nextStarted()));
            // the ad screen has left: back from the main screen leaves the app
            assertEquals(1, opened.stream().filter(c -> !c.get().isFinishing()).count());
        } finally {
            server.store.data.put("splashImg", "close");
        }
    }

    @Test
    public void forcedLogoutOpensOneLoginScreen() throws Exception {
        TestBackend.signIn("13901000005");
        // The screen the splash chose is opened, so a screen is running when the logout event is
        // posted.
        ProgramStart.launch(opened, launch());
        // the server answers that the login is no longer valid
        org.greenrobot.eventbus.EventBus.getDefault().post(new unnamed.EventMessage(69, backend.Api.LOGIN_AGAIN));
        int logins = 0;
        // Drains every queued start, skipping Intents without a component; a login screen started
        // more than once would count above 1.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && LoginActivity.class.getName().equals(i.getComponent().getClassName())) logins++;
        }
        assertEquals(1, logins);
    }
}
