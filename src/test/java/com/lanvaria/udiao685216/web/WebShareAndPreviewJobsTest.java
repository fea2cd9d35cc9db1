/*
 * Runs the shared in-app browser, its share dialog, the location page's map navigation and the
 * image preview against the test backend. The signed-in user's id ends up in the shared link.
 * openBrowser builds the browser on a URL and drains the main looper so posted work has run.
 * servedTitle fetches the same page directly to learn the title the browser should show. The
 * location test posts a sticky event before building its page and clears sticky events afterwards.
 */
package com.lanvaria.udiao685216.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.TestBackend;
import com.lanvaria.udiao685216.activity.CommonAgentWebActivity;
import com.lanvaria.udiao685216.activity.ImgPreviewActivity;
import com.lanvaria.udiao685216.fragment.ShareDialogFragment;
import com.lanvaria.udiao685216.module.userinfo.UserInfoData;
import com.lanvaria.udiao685216.network.http.HttpConstants;
import com.umeng.socialize.ShareAction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

/** The shared screens: the in-app browser with an H5 page of the backend, sharing it, a location page, image preview. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WebShareAndPreviewJobsTest {

    /**
     * Kept for its user id, which the shared link must carry.
     */
    private UserInfoData user;

    @Before
    public void setUp() {
        TestBackend.server();
        user = TestBackend.signIn("13911000001");
    }

    private static CommonAgentWebActivity openBrowser(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonAgentWebActivity.class)
                .putExtra(CommonAgentWebActivity.KEY_TYPE, CommonAgentWebActivity.TYPE_BIT_20)
                .putExtra(CommonAgentWebActivity.KEY_URL, url);
        CommonAgentWebActivity activity = Robolectric.buildActivity(CommonAgentWebActivity.class, intent).setup().get();
        // Runs work posted to the main looper during setup before the browser is handed back.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The page's title as the backend serves it. */
    private static String servedTitle(String url) throws Exception {
        // Fetches the page directly over HTTP, apart from the WebView.
        try (InputStream in = new URL(url).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The title starts 7 characters, the tag's length, after where "<title>" is found: in
            // "<title>X</title>" it starts at 7; without the tag indexOf gives -1 and substring
            // throws.
            return html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>"));
        }
    }

    @Test
    public void browserLoadsTheBackendPageAndShowsItsTitle() throws Exception {
        CommonAgentWebActivity browser = openBrowser(HttpConstants.HELP_URL);
        // The first WebView found among the window's views.
        WebView web = TestBackend.firstIn(browser.getWindow().getDecorView(), WebView.class);
        // The shadow records the last URL handed to the WebView.
        assertEquals(HttpConstants.HELP_URL, shadowOf(web).getLastLoadedUrl());

        // the page's title arrives from the WebView as it loads
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, servedTitle(HttpConstants.HELP_URL));
        // The title view shows the title as the page delivered it.
        assertEquals("帮助中心", ((TextView) browser.findViewById(R.id.agentweb_title)).getText().toString());
        // The share button is shown for this browser type.
        assertEquals(View.VISIBLE, browser.findViewById(R.id.agentweb_share).getVisibility());
    }

    @Test
    public void shareButtonSharesTheAppLinkToWeChat() {
        CommonAgentWebActivity browser = openBrowser(HttpConstants.HELP_URL);
        browser.findViewById(R.id.agentweb_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The share dialog is a framework fragment, found by its tag.
        ShareDialogFragment dialog = (ShareDialogFragment) browser.getFragmentManager().findFragmentByTag("sharedialogfragment");
        assertNotNull(dialog);
        RecyclerView list = TestBackend.firstIn(dialog.getDialog().getWindow().getDecorView(), RecyclerView.class);
        // The dialog offers four share targets.
        assertEquals(4, list.getAdapter().getItemCount());

        // ShareAction.shared is read through the class, so the size before the click is compared
        // rather than an absolute count.
        int before = ShareAction.shared.size();
        // Calls the dialog's listener for position 0 directly, without a view.
        dialog.onItemClick((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter(), null, 0);
        assertEquals(before + 1, ShareAction.shared.size());
        // The new entry names the platform and the app link built from the signed-in user's id.
        assertEquals("WEIXIN " + HttpConstants.getShareUrl(user.data.userid), ShareAction.shared.get(before));
    }

    @Test
    public void locationPageNavigatesWithAMapOnTheWeb() throws Exception {
        // the spot's map posts its location ("lng,lat") before opening the page
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new unnamed.EventMessage(44, "114.305215,30.592935"));
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonAgentWebActivity.class)
                    .putExtra(CommonAgentWebActivity.KEY_TYPE, CommonAgentWebActivity.TYPE_BIT_19)
                    .putExtra(CommonAgentWebActivity.KEY_URL, HttpConstants.FISHING_SPOT_MAP_URL);
            CommonAgentWebActivity page = Robolectric.buildActivity(CommonAgentWebActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // Opens the navigation choice, then picks the AMap button.
            page.googleMapFragment.daohang.performClick();
            page.googleMapFragment.gaodeMapButton.performClick();

            Intent map = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, map.getAction());
            String uri = map.getData().toString();
            // The map link must start with the posted longitude, here 114.3 at its head.
            assertTrue(uri, uri.startsWith("http://uri.amap.com/marker?position=114.3"));
        } finally {
            // Without this, the sticky location would be delivered to pages built by later tests.
            org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        }
    }

    @Test
    public void imagePreviewSwipesBetweenTheImages() {
        // The images are served by the test backend under img/.
        String base = TestBackend.server().baseUrl() + "img/";
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ImgPreviewActivity.start(caller,
                new ArrayList<>(Arrays.asList(base + "blue.png", base + "green.png", base + "red.png")), 1, false);
        // Three images were passed with start index 1, so the second is shown first.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ImgPreviewActivity preview = Robolectric.buildActivity(ImgPreviewActivity.class, intent).setup().get();
        TextView count = preview.findViewById(R.id.num);
        // The counter is one-based: index 1 of 3 shows 2/3.
        assertEquals("2/3", count.getText().toString());
        // Moving to index 2 and then idling the looper lets the page change reach the counter,
        // which now shows 3/3.
        preview.viewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3/3", count.getText().toString());
    }
}
