/*
 * Runs an in-app web page inside a fragment, with a title bar, a refresh layout and a popup menu
 * around one AgentWeb instance. onViewCreated reads the arguments, gives all title-bar buttons one
 * shared click listener, then builds the AgentWeb with this fragment's clients and permission
 * interceptor and loads the target URL. When a page request needs storage or camera access, the
 * interceptor saves its URL in pendingUrl and asks the generated dispatcher for the permissions.
 * The result comes back through onRequestPermissionsResult, and the annotated methods replay the
 * saved URL. Key presses and the resume, pause and destroy events are passed on to the AgentWeb so
 * its WebView follows the fragment's view.
 */
package com.lanvaria.udiao685216.fragment.web;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hjq.toast.ToastUtils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.fragment.ShareDialogFragment;

import java.util.Arrays;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.PermissionUtils;
import permissions.dispatcher.RuntimePermissions;
import unnamed.KeyDownHandler;
import unnamed.WebUIController;

/**
 * The in-app browser page: a title bar (back through the page history, close, the page title, an
 * optional share button and a more-menu) over an AgentWeb view of the URL given under "url_key".
 * "is_show_title" false hides the bar, "is_show_right" true shows the share button. When the page
 * needs storage (a download) or the camera, the fragment asks for the permission and then repeats
 * the page request that needed it.
 */
@RuntimePermissions
public class AgentWebFragment extends Fragment implements KeyDownHandler {

    /**
     * Argument keys read by getTargetUrl and onViewCreated; callers put them into the Bundle given
     * to newInstance.
     */
    public static final String URL_KEY = "url_key";
    public static final String IS_SHOW_TITLE_KEY = "is_show_title";
    public static final String IS_SHOW_RIGHT_KEY = "is_show_right";

    /**
     * agentWeb stays null until onViewCreated builds it, which is why onKeyDown and the lifecycle
     * overrides check it first.
     */
    public AgentWeb agentWeb;
    public TextView titleView;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Built on the first tap of the more button and reused afterwards, so it stays anchored to the
     * view passed that first time.
     */
    public PopupMenu moreMenu;
    /**
     * The page request waiting for a permission; repeated once it is granted.
     */
    public String pendingUrl;

    /**
     * A null bundle leaves the arguments unset: getTargetUrl then returns null, and onViewCreated
     * uses an empty Bundle, which shows the title bar and hides share.
     */
    public static AgentWebFragment newInstance(Bundle bundle) {
        AgentWebFragment fragment = new AgentWebFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * Returns null when there are no arguments or no "url_key" entry, and that null is passed
     * unchanged to go() in onViewCreated.
     */
    public String getTargetUrl() {
        Bundle args = getArguments();
        return args == null ? null : args.getString(URL_KEY);
    }

    /**
     * Returning false lets AgentWeb carry on because every needed permission is already held.
     * Returning true blocks the request so it can be replayed after a grant. Example: permissions
     * [CAMERA] makes camera true and checks CAMERA_STORAGE_PERMISSIONS; if all are granted it
     * returns false and pendingUrl is left as it was.
     */
    public PermissionInterceptor permissionInterceptor = new PermissionInterceptor() {
        @Override
        public boolean intercept(String url, String[] permissions, String action) {
            boolean camera = Arrays.asList(permissions).contains(Manifest.permission.CAMERA);
            String[] needed = camera ? AgentWebFragmentPermissionsDispatcher.CAMERA_STORAGE_PERMISSIONS
                    : AgentWebFragmentPermissionsDispatcher.STORAGE_PERMISSIONS;
            if (PermissionUtils.hasSelfPermissions(requireActivity(), needed)) {
                return false;
            }
            // Overwritten on each blocked request, so only the most recent one is replayed.
            pendingUrl = url;
            if (camera) {
                AgentWebFragmentPermissionsDispatcher.requestCameraAndStoragePermission(AgentWebFragment.this);
            } else {
                AgentWebFragmentPermissionsDispatcher.requestStoragePermission(AgentWebFragment.this);
            }
            return true;
        }
    };

    /**
     * Titles longer than 10 characters are cut to their first 10 plus "...". A 15-character title
     * is shown as 13 characters. A null or empty title leaves the previous text in place.
     */
    public WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (titleView != null && !TextUtils.isEmpty(title)) {
                titleView.setText(title.length() > 10 ? title.substring(0, 10).concat("...") : title);
            }
        }
    };

    /**
     * onPageStarted only defers to the superclass. onPageFinished stops the refresh spinner, which
     * can only run when a subclass has enabled pulling.
     */
    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
        }
    };

    /**
     * One listener serves all four title-bar views and switches on the view id. Back steps through
     * the page history, and when agentWeb.back() reports it had nothing to go back to, it closes
     * the activity.
     */
    public View.OnClickListener toolbarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_back) {
                if (!agentWeb.back()) {
                    requireActivity().finish();
                }
            } else if (id == R.id.iv_finish) {
                requireActivity().finish();
            } else if (id == R.id.iv_more) {
                showMoreMenu(v);
            } else if (id == R.id.agentweb_share) {
                // Shares the title bar's current text, so a title truncated by onReceivedTitle is
                // shared with its "...". The dialog is shown on the activity's platform
                // FragmentManager.
                ShareDialogFragment.newInstance(false, "", String.valueOf(titleView.getText()), "",
                        ShareDialogFragment.SHARE_TYPE_9, "web")
                        .show(requireActivity().getFragmentManager(), "sharedialogfragment");
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_agentweb, container, false);
    }

    /**
     * The defaults apply when a key is missing: the title bar is shown and the share button is
     * hidden. The refresh layout is looked up and disabled before the AgentWeb is built, so
     * subclasses that run after super get both fields set.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        view.findViewById(R.id.agentweb_title_bar).setVisibility(args.getBoolean(IS_SHOW_TITLE_KEY, true) ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.agentweb_share).setVisibility(args.getBoolean(IS_SHOW_RIGHT_KEY, false) ? View.VISIBLE : View.GONE);
        titleView = view.findViewById(R.id.agentweb_title);
        view.findViewById(R.id.iv_back).setOnClickListener(toolbarClickListener);
        view.findViewById(R.id.iv_finish).setOnClickListener(toolbarClickListener);
        view.findViewById(R.id.iv_more).setOnClickListener(toolbarClickListener);
        view.findViewById(R.id.agentweb_share).setOnClickListener(toolbarClickListener);
        refreshLayout = view.findViewById(R.id.agentweb_refresh);
        // Disabled here so a plain page cannot be pulled; SmartRefreshWebFragment turns it back on
        // after this method returns.
        refreshLayout.setEnabled(false);

        FrameLayout webParent = view.findViewById(R.id.agentweb_container);
        // The client and interceptor fields are set when the fragment is constructed, so they
        // exist before this builder uses them. The indicator uses main_color at height 3, and
        // opening other pages is set to DISALLOW. The chain ends by loading getTargetUrl(), which
        // may be null.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(webParent, -1, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(ContextCompat.getColor(requireContext(), R.color.main_color), 3)
                .setWebViewClient(webViewClient)
                .setWebChromeClient(webChromeClient)
                .setPermissionInterceptor(permissionInterceptor)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setAgentWebUIController(new WebUIController(getActivity()))
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(getTargetUrl());
    }

    /**
     * Refresh reloads the current page. Copy puts the WebView's current URL on the clipboard as
     * plain text. default_clean clears the web cache and shows a toast. Any other item returns
     * false, leaving the click unhandled.
     */
    private void showMoreMenu(View anchor) {
        if (moreMenu == null) {
            moreMenu = new PopupMenu(requireActivity(), anchor);
            moreMenu.inflate(R.menu.toolbar_menu);
            moreMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    int id = item.getItemId();
                    if (id == R.id.refresh) {
                        agentWeb.getUrlLoader().reload();
                        return true;
                    } else if (id == R.id.copy) {
                        ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setPrimaryClip(ClipData.newPlainText(null, agentWeb.getWebCreator().getWebView().getUrl()));
                        return true;
                    } else if (id == R.id.default_clean) {
                        agentWeb.clearWebCache();
                        ToastUtils.show("已清理缓存");
                        return true;
                    }
                    return false;
                }
            });
        }
        moreMenu.show();
    }

    /**
     * Called by the generated AgentWebFragmentPermissionsDispatcher once READ_EXTERNAL_STORAGE is
     * granted; this storage-only path asks for that single permission.
     */
    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    public void resumeWithStorage() {
        resumePendingRequest();
    }

    /**
     * Only shows a toast; pendingUrl stays set until a later grant replays it or a new blocked
     * request overwrites it.
     */
    @OnPermissionDenied(Manifest.permission.READ_EXTERNAL_STORAGE)
    public void onStorageDenied() {
        ToastUtils.show("没有存储权限，无法完成操作");
    }

    @OnNeverAskAgain(Manifest.permission.READ_EXTERNAL_STORAGE)
    public void onStorageNeverAskAgain() {
        ToastUtils.show("请在系统设置中开启存储权限");
    }

    /**
     * The camera path needs all three permissions granted before the pending request is replayed.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void resumeWithCameraAndStorage() {
        resumePendingRequest();
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onCameraAndStorageDenied() {
        ToastUtils.show("没有相机和存储权限，无法完成操作");
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void onCameraAndStorageNeverAskAgain() {
        ToastUtils.show("请在系统设置中开启相机和存储权限");
    }

    /**
     * Does nothing when no request is waiting or the AgentWeb is not built. The URL is cleared
     * before loading, so each grant replays a request once. If the reload is blocked again, the
     * interceptor stores it afresh instead of having it wiped afterwards.
     */
    private void resumePendingRequest() {
        if (pendingUrl != null && agentWeb != null) {
            String url = pendingUrl;
            pendingUrl = null;
            agentWeb.getUrlLoader().loadUrl(url);
        }
    }

    /**
     * The dispatcher matches the request code and calls the annotated granted, denied or
     * never-ask-again method.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        AgentWebFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Returns false before the AgentWeb exists, leaving the key to the caller. Otherwise returns
     * whether AgentWeb consumed the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return agentWeb != null && agentWeb.handleKeyEvent(keyCode, event);
    }

    /**
     * The WebView is resumed before super.onResume and paused before super.onPause.
     */
    @Override
    public void onResume() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    /**
     * Destroys the WebView with the view, not with the fragment; the agentWeb field keeps its
     * reference afterwards.
     */
    @Override
    public void onDestroyView() {
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroyView();
    }
}
