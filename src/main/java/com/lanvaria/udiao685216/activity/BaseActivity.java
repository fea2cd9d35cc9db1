/*
 * Base screen class that other activities extend. On create it either finishes an instance that
 * was brought to front, or registers the activity with AppManager, inflates the layout from
 * getLayoutId and calls the hooks initViews, initListeners, initData and afterInitData in that
 * order for subclasses to override. Each instance keeps one loading dialog that the show and
 * dismiss methods reuse. All instances share a lazily made main-thread Handler and a static
 * deviceInfo string that is refreshed on every create. Permission results come back through
 * onRequestPermissionsResult, which routes request codes 2, 3 and 6 to overridable hooks, and
 * WeakHandler stops handling messages once its target is no longer reachable.
 */
package com.lanvaria.udiao685216.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.utils.RestartUtils;
import com.lanvaria.udiao685216.utils.ScreenUtil;
import com.elreria.baselib.AppManager;
import com.elreria.baselib.widget.handler.HandlerCheck;
import com.zhihu.matisse.udiao.util.StatusBarUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.LoadingDialog;

public class BaseActivity extends AppCompatActivity {
    /**
     * Simple name of the runtime subclass, not of BaseActivity, because the constructor reads it
     * from getClass().
     */
    public String className;
    /**
     * Shared by every show*Loading variant, so a later call rewrites the message and cancel flags
     * of the dialog already on screen. It is reset to null only by dismissLoading.
     */
    public LoadingDialog loadingDialog;
    public boolean cancelable;
    /**
     * Static, so the first getMainHandler call creates it and every BaseActivity instance then
     * uses that same handler.
     */
    public static Handler mainHandler;
    public Context context;
    /**
     * Holds the text "null" until the first onCreate runs initDeviceInfo and replaces it.
     */
    public static String deviceInfo;
    public int screenWidth;

    static {
        deviceInfo = "null";
    }

    public BaseActivity() {
        this.className = this.getClass().getSimpleName();
        this.cancelable = true;
    }

    /**
     * Adds each permission that is not yet granted to a list and requests the whole list with code
     * 7 in one call, returning false. onRequestPermissionsResult has no case for 7, so no hook
     * follows that request. Returns true below API 23 or when nothing is missing.
     */
    private boolean checkAndRequestPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> lackPermission = new ArrayList<String>();
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                lackPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                lackPermission.add(Manifest.permission.CAMERA);
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                lackPermission.add(Manifest.permission.RECORD_AUDIO);
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                lackPermission.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                lackPermission.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                lackPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (lackPermission.size() != 0) {
                String[] requestPermissions = new String[lackPermission.size()];
                requestAppPermissions(7, lackPermission.toArray(requestPermissions));
                return false;
            }
        }
        return true;
    }

    private void startSplashActivity() {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.putExtra("start_launch_action", -1);
        startActivity(intent);
    }

    private void initDeviceInfo() {
        // Joins ANDROID_ID, the OS release string and the literal "Android" with commas, and reads
        // through the App instance's context rather than this activity.
        deviceInfo = new StringBuilder(Settings.Secure.getString(App.instance.getContext().getContentResolver(), "android_id")).append(",").append(Build.VERSION.RELEASE).append(",").append("Android").toString();
    }

    public final Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(getMainLooper());
        }
        return mainHandler;
    }

    /**
     * Sets dark status bar icons on a white bar. Any exception is swallowed, so a failure leaves
     * the bar unchanged.
     */
    public void setLightStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                // setSystemUiVisibility replaces all visibility flags with this single one, which
                // clears any flags set earlier.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                StatusBarUtils.setStatusBarColor(this, R.color.normal_white);
            } catch (Exception ex) {

            }
        }
    }

    /**
     * Reuses an existing dialog and only updates its message. Back press and touches outside the
     * dialog can both dismiss it.
     */
    public void showLoading(String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, message);
        } else {
            loadingDialog.setMessage(message);
        }
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(true);
        // The check stops show() from running again on a dialog that is already visible.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * The reference is dropped only when the dialog is showing. A dialog that was created but is
     * hidden stays cached and is reused by the next show call.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public <T extends View> T findView(int res) {
        return findViewById(res);
    }

    /**
     * Returning 0 makes onCreate skip setContentView. Subclasses return a layout resource id.
     */
    public int getLayoutId() {
        return 0;
    }

    public void initViews() {
    }

    public void initData() {
    }

    public void initListeners() {
    }

    public void afterInitData() {
    }

    public void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                StatusBarUtils.setStatusBarColor(this, color);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 4194304 = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
        if ((this.getIntent().getFlags() & 4194304) != 0) {
            this.finish();
        } else {
            // Activities finished by the branch above are never pushed, yet onDestroy still calls
            // finishActivity for them.
            AppManager.Companion.getInstance().pushActivity(this);
            if (this.getLayoutId() > 0) {
                this.setContentView(this.getLayoutId());
            }

            // The hooks run in this order: views, then listeners, then data, then afterInitData.
            // The context field is assigned only after all four, so it is still null inside them.
            this.initViews();
            this.initListeners();
            this.initData();
            this.afterInitData();
            // restart type -1 sends the user back to the splash screen
            if (RestartUtils.getInstance().getRestartType() == -1) {
                startSplashActivity();
            }
            initDeviceInfo();
            screenWidth = ScreenUtil.getStatusBarHeight(App.instance.getContext());
            context = this;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppManager.Companion.getInstance().finishActivity(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Forces the shared dialog to be non-cancelable. If a cancelable dialog is already showing, it
     * is switched in place rather than recreated.
     */
    public void showNonCancelableLoading(String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, message);
        } else {
            loadingDialog.setMessage(message);
        }
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void showCancelableLoading(String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, message);
        } else {
            loadingDialog.setMessage(message);
        }
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(true);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * The third constructor argument takes effect only when no dialog exists yet. An already
     * cached dialog keeps whatever it was built with.
     */
    public void showNonCancelableLoadingWithFlag(String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, message, false);
        } else {
            loadingDialog.setMessage(message);
        }
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Below API 23 this returns true without checking. An empty permission list also returns true.
     */
    public boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Below API 23 nothing is requested, so onRequestPermissionsResult is never called for this
     * code.
     */
    public void requestAppPermissions(int code, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, code);
        }
    }

    public void onRequestCode6Granted() {
    }

    public void onRequestCode6Denied() {
    }

    public void onRequestCode3Granted() {
    }

    public void onRequestCode2Granted() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array runs no hook for any code, not even the denial path.
        switch (requestCode) {
            case 2:
                // For codes 2 and 3, a single denied entry shows the toast and returns before the
                // granted hook.
                if (grantResults.length > 0) {
                    for (int result : grantResults) {
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            ToastUtils.show("请允许相关权限");
                            return;
                        }
                    }
                    this.onRequestCode2Granted();
                }
                break;
            case 3:
                if (grantResults.length > 0) {
                    for (int result : grantResults) {
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            ToastUtils.show("请允许相关权限");
                            return;
                        }
                    }
                    this.onRequestCode3Granted();
                }
                break;
            case 6:
                if (grantResults.length > 0) {
                    for (int result : grantResults) {
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            // Only code 6 has a denial hook. It fires on the first denied entry,
                            // and the remaining results are not examined.
                            onRequestCode6Denied();
                            return;
                        }
                    }
                    this.onRequestCode6Granted();
                }
                break;
            default:
                break;
        }

    }

    public void setSystemUiFlag(Activity activity, boolean isbBlack) {
        int systemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
        // 0x10 = SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        int flag = isbBlack ? systemUiVisibility | 0x10 : systemUiVisibility & ~0x10;
        activity.getWindow().getDecorView().setSystemUiVisibility(flag);
    }

    public void setNavigationBarWhite(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // -1 as an ARGB int is 0xFFFFFFFF, which is opaque white.
            window.setNavigationBarColor(-1);
        }

    }

    /**
     * Handler that holds its target only through a WeakReference, so pending messages do not keep
     * the target alive. Subclasses override onWeakMessage, which receives the target directly.
     */
    public static class WeakHandler<T> extends Handler {
        public final WeakReference<T> ref;

        @Override
        public final void dispatchMessage(Message msg) {
            // When HandlerCheck.getReference yields null, the whole dispatch is dropped. This also
            // covers Runnables posted with post(), because dispatchMessage is what runs them.
            if (HandlerCheck.getReference(this.ref) != null) {
                super.dispatchMessage(msg);
            }

        }

        public void onWeakMessage(T ref, Message msg) {
        }

        @Override
        public final void handleMessage(Message msg) {
            // Checks the reference again here, so onWeakMessage never receives a null target.
            T t = HandlerCheck.getReference(this.ref);
            if (t != null) {
                this.onWeakMessage(t, msg);
            }

        }

        public WeakHandler(T ref) {
            super();
            this.ref = new WeakReference<T>(ref);
        }

        public WeakHandler(Looper looper, T ref) {
            super(looper);
            this.ref = new WeakReference<T>(ref);
        }

        public WeakHandler(Handler.Callback callback, T ref) {
            super(callback);
            this.ref = new WeakReference<T>(ref);
        }

        public WeakHandler(Looper looper, Handler.Callback callback, T ref) {
            super(looper, callback);
            this.ref = new WeakReference<T>(ref);
        }
    }
}
