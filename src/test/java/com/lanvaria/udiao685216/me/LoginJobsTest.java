/*
 * Drives LoginActivity under Robolectric against the backend server that TestBackend supplies. The
 * first test accepts the agreement dialog and requests an SMS code. It then reads that code back
 * from the server's store, signs in, and checks what SPManager saved and that MainActivity starts
 * next. The second test enters a code that cannot match and checks the refusal, then taps the
 * WeChat and QQ buttons and checks that nobody ends up signed in. All asynchronous network work is
 * waited on by polling through TestBackend.await, each wait bounded at 10000 ms.
 */
package com.lanvaria.udiao685216.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.SPManager;
import com.lanvaria.udiao685216.TestBackend;
import com.lanvaria.udiao685216.activity.MainActivity;
import com.lanvaria.udiao685216.activity.login.LoginActivity;
import com.lanvaria.udiao685216.fragment.login.LoginDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The login screen: agreement on first run, phone + SMS code sign-in, the WeChat / QQ buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoginJobsTest {

    /**
     * Taken from TestBackend in setUp before every test; its store is where the tests read issued
     * SMS codes and user records.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.server();
    }

    /** Waits for a toast with text, failing with the toasts shown. */
    private static void awaitToast(String text) {
        try {
            // A timed-out await surfaces as an AssertionError, which is replaced by one naming the
            // missing toast and the latest toast shown, so a failure shows what the screen said
            // instead.
            TestBackend.await(() -> ShadowToast.showedToast(text), 10000);
        } catch (AssertionError e) {
            throw new AssertionError("no toast " + text + "; latest: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private LoginActivity open() {
        // setup() drives the activity through create, start and resume, so its views and any
        // dialog fragment it adds are in place when this returns.
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        return c.get();
    }

    private static LoginDialogFragment agreement(LoginActivity a) {
        // Returns the first attached LoginDialogFragment, or null when there is none, so a test
        // can assert both that the agreement appears and that it is gone after agreeing.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof LoginDialogFragment) return (LoginDialogFragment) f;
        }
        return null;
    }

    @Test
    public void phoneAndSmsCodeSignIn() {
        String phone = "13910000001";
        LoginActivity a = open();
        LoginDialogFragment dialog = agreement(a);
        assertNotNull("agreement shows on first run", dialog);
        dialog.getView().findViewById(R.id.agreement_agree).performClick();
        // Lets the dismissal of the dialog run before checking that the fragment has been removed.
        TestBackend.idleFor(50);
        assertNull(agreement(a));

        ((EditText) a.findViewById(R.id.edit_phone)).setText(phone);
        TestBackend.tapAfterIdle(a.findViewById(R.id.get_code));
        // A code appearing in the store shows the request reached the server; the success toast is
        // checked only after that.
        TestBackend.await(() -> server.store.verifyCode(phone) != null, 10000);
        awaitToast("获取验证码成功");
        ((EditText) a.findViewById(R.id.edit_code)).setText(server.store.verifyCode(phone));
        TestBackend.tapAfterIdle(a.findViewById(R.id.login_btn));
        // The activity finishing is taken as the sign that sign-in completed; the saved values are
        // read only after it.
        TestBackend.await(a::isFinishing, 10000);

        String userid = SPManager.getInstance().getString("user_id", null);
        assertEquals(phone, server.store.user(userid).getString("phone"));
        // The token kept on the device must be the one the server holds for the same user id.
        assertEquals(server.store.user(userid).getString("token"), SPManager.getInstance().getString("user_token", null));
        assertTrue(SPManager.getInstance().getBoolean("is_confirm_contract", false));
        // Returns the earliest started intent not yet taken, here the screen opened after sign-in.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongCodeIsRefusedAndWechatQqSignInFail() {
        String phone = "13910000002";
        LoginActivity a = open();
        ((EditText) a.findViewById(R.id.edit_phone)).setText(phone);
        TestBackend.tapAfterIdle(a.findViewById(R.id.get_code));
        TestBackend.await(() -> server.store.verifyCode(phone) != null, 10000);
        // Picks whichever of two fixed codes differs from the issued one: if the server issued
        // 000000 the test types 111111, otherwise 000000.
        String wrong = server.store.verifyCode(phone).equals("000000") ? "111111" : "000000";
        ((EditText) a.findViewById(R.id.edit_code)).setText(wrong);
        TestBackend.tapAfterIdle(a.findViewById(R.id.login_btn));
        awaitToast("验证码错误");
        // A refused code must leave the login screen open.
        assertFalse(a.isFinishing());

        // the WeChat / QQ SDK stand-ins report that the app is not installed: the login fails, nobody signs in
        TestBackend.tapAfterIdle(a.findViewById(R.id.login_wx));
        // String.valueOf turns a missing toast into the text null, so startsWith never throws
        // while polling before any toast exists.
        TestBackend.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("失败"), 10000);
        TestBackend.tapAfterIdle(a.findViewById(R.id.login_qq));
        // QQ gives no toast to wait for, so the looper is just idled before the screen and saved
        // user id are checked.
        TestBackend.idleFor(100);
        assertFalse(a.isFinishing());
        assertNull(SPManager.getInstance().getString("user_id", null));
    }
}
