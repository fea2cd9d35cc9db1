/*
 * Runs the splash ad screen against the test backend and checks that it ends by opening
 * MainActivity, both when every ad channel answers with no fill and when the splash position is
 * switched off on the server. splashOpensMain repeats the ad initialisation once the backend is
 * up, waits until both channel switches are set, then starts NewAdActivity as a splash and waits
 * for the next started activity.
 */
package com.lanvaria.udiao685216.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lanvaria.udiao685216.TestBackend;
import com.lanvaria.udiao685216.activity.MainActivity;
import com.lanvaria.udiao685216.activity.NewAdActivity;
import com.mirinor.mob.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import unnamed.KsSwitchConfig;
import unnamed.TtSwitchConfig;

/** The splash ad goes through the ad loaders: every network answers no fill in turn, then the splash moves on. */
@RunWith(RobolectricTestRunner.class)
public class AdLoaderJobsTest {

    @Test
    public void splashAdTriesEveryChannelWithNoFillThenOpensMain() {
        // Starts the backend before the shared helper; the server itself is not needed here.
        TestBackend.server();
        splashOpensMain();
        // the first channel (TT) and the last (Kuaishou) each counted one show off their limit of 10
        assertTrue(TtSwitchConfig.splashLimitConfig, TtSwitchConfig.splashLimitConfig.endsWith("_9"));
        assertTrue(KsSwitchConfig.splashLimitConfig, KsSwitchConfig.splashLimitConfig.endsWith("_9"));
    }

    @Test
    public void splashSwitchedOffOnTheServerOpensMainOnlyOnce() {
        backend.BackendServer server = TestBackend.server();
        // Turned off before splashOpensMain runs the ad init, so the switched-off position is what
        // the loaders read.
        server.store.data.getJSONObject("adPositions").getJSONObject("YOUR_SPLASH_AD_ID").put("channelStatus", false);
        ShadowApplication app = splashOpensMain();
        // past the splash request's 12 s timeout: the failure was told already, main is not opened again
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(13));
        // Null means main was not started a second time after the timeout.
        assertNull(app.getNextStartedActivity());
    }

    /** App.onCreate's ad init again now that the backend runs, then the splash ad screen, which opens main. */
    private static ShadowApplication splashOpensMain() {
        AdManager.init(RuntimeEnvironment.getApplication(), "YOUR_AD_APP_ID");
        // The splash is built only after both switch configs are enabled from the backend.
        TestBackend.await(() -> TtSwitchConfig.enabled && KsSwitchConfig.enabled, 10_000);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewAdActivity.class).putExtra("isSplash", true);
        Robolectric.buildActivity(NewAdActivity.class, intent).setup();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] next = new Intent[1];
        // the main looper runs without moving the clock, so the 12 s timeout cannot be what moves on
        TestBackend.await(() -> (next[0] = app.getNextStartedActivity()) != null, 10_000);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        return app;
    }
}
