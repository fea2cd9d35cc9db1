/*
 * Shared test helper. server() must be called first in every test, because it resets static state
 * the app keeps between tests. It also starts the backend once, restores the backend's data for
 * each new test application and publishes its address. signIn makes the same requests a login
 * screen makes and waits for each with Result. await, idleFor and the tap helpers run the main
 * looper from the test thread, because request callbacks and posted messages run only when the
 * looper is idled.
 */
package com.lanvaria.udiao685216;

import static org.junit.Assert.fail;

import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

/**
 * The backend stand-in for tests: started once on a free port, its address set as "udiao.backend"
 * before HttpConstants is loaded; and waiting for request callbacks on the main looper.
 */
public final class TestBackend {

    /**
     * Started by the first server() call; later calls reuse it.
     */
    private static BackendServer server;
    /**
     * The application seen by the last server() call; a different one means a new test has begun.
     */
    private static android.content.Context application;
    /**
     * The server's data as JSON, taken right after the first start and used to reset that data for
     * each new test.
     */
    private static String startData;

    private TestBackend() {
    }

    /**
     * The running backend; call before anything reads HttpConstants. It also gives the device the
     * Android id a phone has (Robolectric leaves it unset and BaseActivity reads it).
     */
    public static synchronized BackendServer server() {
        // May be null outside a Robolectric test, in which case the Android id is not set.
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        if (context != null) {
            Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        }
        // ButterKnife turns taps off until a posted message turns them on again; a test that ended before
        // that message ran must not leave taps off for the next one.
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // Each test is a fresh process: no subscriber left registered by an earlier test's screens.
        org.robolectric.util.ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
        // ButtonUtil's last tap time is kept statically, and each test's clock starts at the same time.
        com.lanvaria.udiao685216.utils.ButtonUtil.lastClickTime = 0;
        // the device's position back at its default (a test may have moved it)
        System.clearProperty("udiao.location");
        // The screens a test opens are reached through the splash screen, which marks a normal start;
        // without it BaseActivity sends each screen back to the splash (restart type -1).
        com.lanvaria.udiao685216.utils.RestartUtils.getInstance().setRestartType(2);
        // SPManager keeps the preferences of the first test's application; each test has its own.
        com.lanvaria.udiao685216.SPManager.getInstance().preferences = null;
        // First call: start the server on a free port and snapshot its data.
        if (server == null) {
            try {
                server = BackendServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            // WriteMapNullValue keeps keys whose value is null, so the reset restores those keys
            // too.
            startData = com.alibaba.fastjson.JSON.toJSONString(server.store.data,
                    com.alibaba.fastjson.serializer.SerializerFeature.WriteMapNullValue);
        } else if (context != application) {
            // a new test: the backend's data back as it started, whatever earlier tests stored or used up
            server.store.data.clear();
            server.store.data.putAll(com.alibaba.fastjson.JSON.parseObject(startData,
                    com.alibaba.fastjson.parser.Feature.OrderedField));
        }
        // Test classes of other configurations run in other Robolectric sandboxes, each with its own
        // TestBackend and server, while the setting is one for the whole JVM: it names this one's.
        System.setProperty("udiao.backend", server.baseUrl());
        // Remembered so that repeated calls within one test leave the backend's data as that test
        // changed it.
        application = context;
        return server;
    }

    /**
     * Signs in the user of phone (made on first sign-in) as the login screen does: the code the server
     * issued, RequestCenter.loginByPhone (which saves the session), then the user info cached.
     */
    public static com.lanvaria.udiao685216.module.userinfo.UserInfoData signIn(String phone) {
        BackendServer backend = server();
        Result sent = new Result();
        com.lanvaria.udiao685216.network.http.RequestCenter.getVerifyCode(phone, "device", sent);
        sent.await();
        Result login = new Result();
        // The code is read from the server's store, where getVerifyCode left it for this phone.
        com.lanvaria.udiao685216.network.http.RequestCenter.loginByPhone(phone, backend.store.verifyCode(phone),
                "test", "", "", "", login);
        // await returns on failure too; if login failed, success stays null and so does info.
        com.lanvaria.udiao685216.module.userinfo.UserInfoData info =
                (com.lanvaria.udiao685216.module.userinfo.UserInfoData) login.await().success;
        com.lanvaria.udiao685216.manager.Cache.getInstance().saveUserInfo(info);
        return info;
    }

    /** Runs the main looper until done holds, failing after timeoutMillis. */
    public static void await(BooleanSupplier done, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            // Each pass runs all messages due on the main looper before the condition is checked.
            ShadowLooper.idleMainLooper();
            try {
                if (done.getAsBoolean()) {
                    return;
                }
            } catch (NullPointerException notYet) {
                // what the condition reads is not there yet (a list's adapter before the first reply)
            }
            // Checked after the condition, so a condition that holds at the deadline still passes.
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the backend");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag before failing.
                Thread.currentThread().interrupt();
                fail("interrupted");
            }
        }
    }

    /** Runs the main looper for millis, for checking that nothing arrives. */
    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        // One last run, so messages posted during the final sleep are handled too.
        ShadowLooper.idleMainLooper();
    }

    /** A tap as the user makes it: the main looper has run since the last one. */
    public static void tapAfterIdle(View view) {
        ShadowLooper.idleMainLooper();
        view.performClick();
    }

    /** A tap a second after the last one (a screen that ignores taps within a second). */
    public static void tapASecondLater(View view) {
        // 1100 ms is just over the one-second window, and the looper runs throughout.
        idleFor(1100);
        view.performClick();
    }

    /** A tap as a person makes it, not within the app's fast-click window of the previous one. */
    public static void tapOutsideFastClick(View view) {
        // Resetting the shared last-click time makes ButtonUtil treat this click as the first one.
        com.lanvaria.udiao685216.utils.ButtonUtil.lastClickTime = 0;
        view.performClick();
    }

    /** The first view of type in view's tree, or null. */
    public static <T extends View> T firstIn(View view, Class<T> type) {
        // Depth-first: the view itself is checked before its children, and children in index
        // order.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = firstIn(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Scrolls the page just enough to bring view on screen (as focusing it does); true when the whole
     * of view then shows inside scroller.
     */
    public static boolean scrolledIntoView(View view, View scroller) {
        // immediate true asks for the scroll without animation, so one looper idle is enough
        // before measuring.
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        ShadowLooper.idleMainLooper();
        android.graphics.Rect shown = new android.graphics.Rect();
        android.graphics.Rect area = new android.graphics.Rect();
        // Zero-height views never count; requiring shown.height() to equal the view's height rules
        // out a view partly clipped at the top or bottom.
        return view.getHeight() > 0 && view.getGlobalVisibleRect(shown) && scroller.getGlobalVisibleRect(area)
                && area.contains(shown) && shown.height() == view.getHeight();
    }

    /** What a request reported: its result or its failure. */
    public static final class Result implements unnamed.RequestCallback {
        public volatile Object success;
        public volatile Object failure;
        /**
         * Counts both kinds of report, so done is true after either success or failure.
         */
        public volatile int calls;

        @Override
        public void onSuccess(Object data) {
            success = data;
            calls++;
        }

        @Override
        public void onFailure(Object error) {
            failure = error;
            calls++;
        }

        public boolean done() {
            return calls > 0;
        }

        /** Waits for the report. */
        public Result await() {
            // Waits up to ten seconds, after which the test fails.
            TestBackend.await(this::done, 10_000);
            return this;
        }
    }
}
