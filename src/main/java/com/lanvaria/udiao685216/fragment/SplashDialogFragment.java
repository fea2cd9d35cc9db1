/*
 * Shows a full-screen splash dialog with a remote image and a skip button that counts down from
 * 3.5 seconds. onCreateView binds the views, loads the image and starts the timer; each tick
 * rewrites the button label and the finish dismisses the dialog. Tapping the button cancels and
 * drops the timer and dismisses at once. onDestroyView cancels a timer that is still running
 * before unbinding.
 */
package com.lanvaria.udiao685216.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.coorchice.library.SuperTextView;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.utils.glide.ShowImageUtils;

public class SplashDialogFragment extends DialogFragment {
    @BindView(R.id.img) public ImageView img;
    @BindView(R.id.time) public SuperTextView time;

    public static SplashDialogFragment newInstance() {
        return new SplashDialogFragment();
    }

    /**
     * Created once with the fragment and started in onCreateView; once the skip tap sets the field
     * to null it is never rebuilt.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(3500, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the seconds: 3499 ms left shows as 3s and 999 ms as 0s.
            time.setText("跳过(" + millisUntilFinished / 1000 +"s)");
        }

        @Override
        public void onFinish() {
            time.setText("跳过(0s)");
            // dismissAllowingStateLoss lets the timer finish even after the host's state has been
            // saved, where plain dismiss would throw.
            SplashDialogFragment.this.dismissAllowingStateLoss();
        }
    };

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_TITLE, R.style.dialog);
    }

    public Unbinder unbinder;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View V = inflater.inflate(R.layout.splash_dialog_fragment, container);
        unbinder = ButterKnife.bind(this, V);
        // The image is loaded from a fixed remote address through the app's image helper.
        ShowImageUtils.showImage("http://cdn.example/start/start.jpg", img);
        countDownTimer.start();
        return V;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 视图销毁后停止倒计时，避免回调访问已解绑的控件
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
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
    public void onStart() {
        super.onStart();

        // Ensure that the dialog is displayed full screen on device.
        final Dialog dialog = getDialog();
        Window window = getDialog().getWindow();
        if (dialog != null && window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Same guard as in the other dialogs: if the transaction throws IllegalStateException,
            // the splash is simply not shown.
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            // 重写DialogFragment的show方法，避免IllegalStateException的方法
        }
    }

    @OnClick(R.id.time)
    public void onViewClicked() {
        // Cancelling before dismiss keeps onFinish from dismissing a second time; nulling the
        // field makes onDestroyView skip the cancel.
        if(countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        dismiss();

    }
}
