/*
 * Shared base for fragments: it takes a snapshot of the cached user info in onCreate, runs a
 * one-time lazy load once the view exists and the fragment has been marked visible, and manages
 * one reusable progress dialog. WeakHandler lets subclasses post messages without the handler
 * keeping its target alive.
 */
package com.lanvaria.udiao685216.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lanvaria.udiao685216.manager.Cache;
import com.lanvaria.udiao685216.module.userinfo.UserinfoContent;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.elreria.baselib.widget.handler.HandlerCheck;

import java.lang.ref.WeakReference;

import unnamed.MessageDialog;

/**
 * The base fragment
 */

public class BaseFragment extends Fragment {

    /**
     * Holds its target only through a WeakReference; message handling runs only while
     * HandlerCheck.get returns a non-null target.
     */
    public static class WeakHandler<T> extends Handler {
        public final WeakReference<T> ref;

        public WeakHandler(T ref) {
            this.ref = new WeakReference<T>(ref);
        }

        public WeakHandler(Looper looper, T ref) {
            super(looper);
            this.ref = new WeakReference<T>(ref);
        }

        public WeakHandler(Callback callback, T ref) {
            super(callback);
            this.ref = new WeakReference<T>(ref);
        }

        public WeakHandler(Looper looper, Callback callback, T ref) {
            super(looper, callback);
            this.ref = new WeakReference<T>(ref);
        }

        @Override
        public final void dispatchMessage(Message msg) {
            // Checked before super, so posted Runnables and the Callback are skipped as well, not
            // only handleMessage.
            if (HandlerCheck.get(ref) != null) {
                super.dispatchMessage(msg);
            }
        }

        @Override
        public final void handleMessage(Message msg) {
            T t = HandlerCheck.get(ref);
            if (t != null) {
                onHandleMessage(t, msg);
            }
        }

        /**
         * Subclasses override this, since both dispatch methods are final; t is non-null here.
         */
        public void onHandleMessage(T t, Message msg) {
        }
    }

    public Activity activity;

    public View rootView;

    public boolean lazyLoaded = false;

    public boolean created = false;

    public boolean visible = false;

    public UserinfoContent userInfo;

    public MessageDialog progressDialog;

    public QMUITipDialog tipDialog;

    /**
     * Needs all three flags, so whichever of onViewCreated or setUserVisibleHint(true) comes last
     * triggers onLazyLoad; lazyLoaded limits it to once until onDestroyView clears it.
     */
    private void tryLazyLoad(View view, Bundle savedInstanceState) {
        if (visible && !lazyLoaded && created) {
            onLazyLoad(view, savedInstanceState);
            lazyLoaded = true;
        }
    }

    public void onLazyLoad(View view, Bundle savedInstanceState) {
    }

    public View findView(int resId) {
        return getView().findViewById(resId);
    }

    public void logVisibility(boolean visibleToUser, boolean userHint) {
        if (visibleToUser) {
            getClass().getSimpleName();
        } else {
            getClass().getSimpleName();
        }
    }

    public void dismissProgressDialog() {
        // Only a showing dialog is dismissed and dropped; a hidden one is kept for
        // showProgressDialog to reuse.
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        created = true;
        // userInfo is read once here and is not refreshed later in this class.
        userInfo = Cache.getInstance().getUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unlike dismissProgressDialog, this dismisses whether or not the dialog is showing.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both flags blocks tryLazyLoad until onViewCreated sets created again.
        created = false;
        lazyLoaded = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            logVisibility(false, false);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            logVisibility(true, false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        created = true;
        tryLazyLoad(rootView, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visible = isVisibleToUser;
        // A hint change has no saved state, so null is passed.
        tryLazyLoad(rootView, null);
        if (isResumed()) {
            logVisibility(isVisibleToUser, true);
        }
    }

    public void showProgressDialog(String msg) {
        // One dialog instance is reused with a new message, and show runs only if it isn't already
        // showing, so repeated calls don't stack dialogs.
        if (progressDialog == null) {
            progressDialog = new MessageDialog(getActivity(), msg);
        } else {
            progressDialog.setMessage(msg);
        }
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }
}
