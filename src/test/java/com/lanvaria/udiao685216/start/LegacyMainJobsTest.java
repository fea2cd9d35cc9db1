/*
 * Starts the legacy main screen with the "showad" extra against the test backend and checks its
 * tabs, the market config cache, the publish menu, the weather chip and the teach button after a
 * recreate. Each test starts a server, signs in its own number, builds the activity through an
 * ActivityController, and in a finally block takes it through pause, stop and destroy, so the
 * screen is torn down even when an assertion fails.
 */
package com.lanvaria.udiao685216.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.TestBackend;
import com.lanvaria.udiao685216.activity.PublishFishActivity;
import com.lanvaria.udiao685216.activity.UdiaoMainActivity;
import com.lanvaria.udiao685216.fragment.udiaomain.SecondFragment;
import com.lanvaria.udiao685216.manager.Cache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import backend.BackendServer;

/** The legacy main screen that the server's splash image leads to: tabs, market defaults, publish menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LegacyMainJobsTest {

    @Test
    public void marketTabLoadsTheDefaultsAndThePublishMenuOpensTheCatchForm() {
        BackendServer server = TestBackend.server();
        TestBackend.signIn("13901000031");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UdiaoMainActivity.class).putExtra("showad", true);
        ActivityController<UdiaoMainActivity> controller = Robolectric.buildActivity(UdiaoMainActivity.class, intent).setup();
        UdiaoMainActivity main = controller.get();
        try {
            // The tab container's first child holds the tab buttons; child 1 selects pager page 1.
            ViewGroup bar = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(0);
            bar.getChildAt(1).performClick();
            assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
            // The expected refund tips are read from the server's market config, and the test
            // waits until the cache holds the same value.
            String tips = server.store.data.getJSONObject("marketConfig").getString("refund_tips");
            TestBackend.await(() -> Cache.getInstance().getMarketConfig() != null
                    && tips.equals(Cache.getInstance().getMarketConfig().getData().refund_tips), 10_000);

            // The third tab's root opens the publish menu; idling 500 ms lets the bounce layout
            // show before it is checked.
            bar.getChildAt(2).findViewById(R.id.root).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals(View.VISIBLE, main.findViewById(R.id.bounce).getVisibility());
            main.findViewById(R.id.ll_folder).performClick();
            Intent form;
            // Started intents without a component are skipped until the first one naming an
            // activity, which must be the catch form.
            while ((form = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).getComponent() == null) {
                // the system's permission requests
            }
            assertEquals(PublishFishActivity.class.getName(), form.getComponent().getClassName());
        } finally {
            // The controller is torn down here so the activity does not outlive the test.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void weatherChipShowsTheIconOfTheWeathersCode() {
        TestBackend.server();
        TestBackend.signIn("13901000032");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UdiaoMainActivity.class).putExtra("showad", true);
        ActivityController<UdiaoMainActivity> controller = Robolectric.buildActivity(UdiaoMainActivity.class, intent).setup();
        try {
            UdiaoMainActivity main = controller.get();
            TestBackend.await(() -> main.tvRightTwo.getText().toString().equals("阴\n20℃"), 10_000); // Wuhan, icon "2"
            // The chip's left compound drawable must come from R.drawable.w2.
            assertEquals(R.drawable.w2, shadowOf(main.tvRightTwo.getCompoundDrawables()[0]).getCreatedFromResId());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void teachButtonAfterARecreateOpensTheVideoTabOfTheShownCirclePage() {
        TestBackend.server();
        TestBackend.signIn("13901000033");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UdiaoMainActivity.class).putExtra("showad", true);
        ActivityController<UdiaoMainActivity> controller = Robolectric.buildActivity(UdiaoMainActivity.class, intent).setup();
        try {
            // recreate replaces the activity instance, so controller.get() is read only
            // afterwards.
            controller.recreate();
            UdiaoMainActivity main = controller.get();
            // Idling the main looper lets the recreated pages attach before the teach button is
            // tapped.
            shadowOf(Looper.getMainLooper()).idle();
            main.findViewById(R.id.teach).performClick();
            // The teach button moves the outer pager to page 3, and every SecondFragment present
            // must show its inner page 4.
            assertEquals(3, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
            for (Fragment page : main.getSupportFragmentManager().getFragments()) {
                if (page instanceof SecondFragment) {
                    assertEquals(4, ((SecondFragment) page).findViewpager.getCurrentItem());
                }
            }
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
