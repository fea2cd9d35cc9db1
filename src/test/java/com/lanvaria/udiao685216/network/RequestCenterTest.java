/*
 * Calls RequestCenter methods directly against the backend started before each test, and waits on
 * TestBackend.Result for the callback. The cases are: a success parsed into its bean; a non-zero
 * code handed to the caller as ApiError; the re-login case, where EventMessage code 69 is posted
 * on EventBus and no callback comes; and a file upload the backend stores and serves back under
 * FILE_URL.
 */
package com.lanvaria.udiao685216.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanvaria.udiao685216.BaseApplication;

import com.lanvaria.udiao685216.TestBackend;
import com.lanvaria.udiao685216.TestBackend.Result;
import com.lanvaria.udiao685216.module.userinfo.UserInfoData;
import com.lanvaria.udiao685216.module.publishfishimg.PublishFishImgModule;
import com.lanvaria.udiao685216.network.http.HttpConstants;
import com.lanvaria.udiao685216.network.http.RequestCenter;
import com.lanvaria.udiao685216.okhttp.request.RequestParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import unnamed.ApiError;
import unnamed.EventMessage;

/** The network layer against the backend stand-in (the manifest's App class is not in the build yet). */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RequestCenterTest {

    @Before
    public void startBackend() {
        // Called so the backend is up before any request is made.
        TestBackend.server();
    }

    @Test
    public void tokenCheckComesBackAsTheUserInfoBean() {
        Result result = new Result();
        // User 10002 with its seeded token. The response must parse into UserInfoData with token
        // and splashImg filled.
        RequestCenter.verifyUserToken("10002", "tk10002start", result);
        result.await();

        UserInfoData info = (UserInfoData) result.success;
        assertEquals("10002", info.data.userid);
        assertEquals("江边老李", info.data.nickname);
        assertEquals("tk10002start", info.token);
        assertEquals("close", info.splashImg);
    }

    @Test
    public void nonZeroCodeReachesTheCallerAsApiError() {
        Result result = new Result();
        // 12345 is not a valid phone number, so the backend answers code 1 and only failure is
        // set.
        RequestCenter.getVerifyCode("12345", "device", result);
        result.await();

        assertNull(result.success);
        ApiError error = (ApiError) result.failure;
        assertEquals(1, error.getErrorCode());
        assertEquals("请输入正确的手机号", error.getErrorMessage());
    }

    @Test
    public void askingToLogInAgainPostsEvent69AndCallsNoCallback() {
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            Result result = new Result();
            // A wrong token makes the backend ask for a new sign-in. The test waits on the event
            // rather than the Result, because no callback comes.
            RequestCenter.verifyUserToken("10001", "not-the-token", result);
            TestBackend.await(() -> events.message != null, 10_000);
            // 200 ms more, so a late callback would still be counted in calls.
            TestBackend.idleFor(200);

            assertTrue(String.valueOf(events.message.getData()).contains("重新登录"));
            assertEquals(0, result.calls);
        } finally {
            // Unregistered in finally, so a failed test leaves no subscriber behind for later
            // ones.
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void uploadedFileIsStoredAndServedBack() throws Exception {
        // A temp file of five known bytes, so the download can be compared byte for byte.
        File file = File.createTempFile("catch", ".jpg");
        byte[] content = {1, 2, 3, 4, 5};
        Files.write(file.toPath(), content);
        RequestParams params = new RequestParams();
        params.put("file0", file);
        // Each file part is sent with its file0_isvideo flag, here "0".
        params.put("file0_isvideo", "0");

        Result result = new Result();
        RequestCenter.post(HttpConstants.UPLOAD_FILE, params, result, PublishFishImgModule.class);
        result.await();

        // The first entry of the response data carries the stored file's address.
        String url = ((PublishFishImgModule) result.success).data.get(0).url;
        assertTrue(url.startsWith(HttpConstants.FILE_URL));
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(content, in.readAllBytes());
        }
    }

    public static class Events {
        /**
         * volatile because the subscriber may run on a different thread from the one polling it.
         */
        volatile EventMessage message;

        @Subscribe
        public void onEvent(EventMessage message) {
            // only the sign-in event: a screen of an earlier test may still post its own
            if (message.getCode() == 69) this.message = message;
        }
    }
}
