/*
 * Shows a map web page through AgentWeb and hands a stored fishing-spot location to an external
 * map app for navigation. onViewCreated builds the AgentWeb on the URL from the arguments,
 * attaching the custom clients, settings and a JavaScript bridge, and the lifecycle callbacks
 * forward pause, resume and destroy to it. The location arrives through a sticky EventBus event
 * and is kept in location. Both the popup buttons (onClick) and the action sheet
 * (onOtherButtonClick) parse it, pass it through PositionUtil.wgs84ToGcj02 and gcj02ToBd09, and
 * launch either the installed app or a web marker page. The new_daohang button is hidden while the
 * sheet is open and shown again on dismiss, on selection, or when a page finishes loading.
 */
package com.lanvaria.udiao685216.fragment.web;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baoyz.actionsheet.ActionSheet;
import com.coorchice.library.SuperTextView;
import com.hjq.toast.ToastUtils;
import com.lanvaria.udiao685216.App;
import com.lanvaria.udiao685216.R;
import com.lanvaria.udiao685216.utils.PositionUtil;
import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.DefaultDownloadImpl;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.MiddlewareWebChromeBase;
import com.just.agentweb.MiddlewareWebClientBase;
import com.just.agentweb.PermissionInterceptor;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebListenerManager;
import com.just.agentweb.WebViewClient;
import com.elreria.baselib.CheckApkExist;
import com.elreria.baselib.DensityUtil;
import com.zhihu.matisse.udiao.util.Gps;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BasePopup;
import unnamed.EventMessage;
import org.greenrobot.eventbus.Subscribe;
import unnamed.Arg;
import unnamed.KeyDownHandler;
import unnamed.WebBridge;
import unnamed.WebUIController;

public class GoogleMapFragment extends Fragment implements KeyDownHandler, View.OnClickListener,
        ActionSheet.ActionSheetListener {


    /**
     * Argument key for the page URL read by getTargetUrl; a missing or empty value falls back to a
     * fixed default address.
     */
    public static final String URL_KEY              = "url_key";
    /**
     * Argument key read in onViewCreated, defaulting to true; it only selects the progress
     * indicator colour.
     */
    public static final String IS_SHOW_TITLE_KEY    = "is_show_title";
    public static final String TAG                  = GoogleMapFragment.class.getSimpleName();
    public AgentWeb                agentWeb;
    /**
     * Replaced with a new popup on every daohang tap.
     */
    public BasePopup               daohangPopup;
    @BindView(R.id.back)
    public ImageView back;

    /**
     * Guards onCreate so this instance registers with EventBus once; onDestroy unregisters it.
     */
    public boolean needsEventRegistration = true;

    /**
     * Filled in by the popup's initView, so these stay null until the first popup is built.
     */
    public SuperTextView baiduMapButton;
    public SuperTextView gaodeMapButton;
    public Unbinder                unbinder;
    public MiddlewareWebClientBase webClientMiddleware;
    public MiddlewareWebChromeBase webChromeMiddleware;

    /**
     * Raw coordinate string, comma- or space-separated, set by the sticky event or by
     * GoogleMapFragmentAutoSaveState; while null, both navigation handlers return without acting.
     */
    @Arg
    public String location;

    @BindView(R.id.daohang)
    public ImageView daohang;
    @BindView(R.id.new_daohang)
    public SuperTextView newDaohang;
    /**
     * Overwritten from the arguments in onViewCreated before AgentWeb is built.
     */
    public boolean showTitle = true;
    public TextView titleTextView;


    public ImageView backImageView;
    public View contentView;
    public ImageView shareImageView;
    public ImageView adImageView;

    public GoogleMapFragment() {
    }

    /**
     * Created lazily by showMoreMenu and reused afterwards.
     */
    public PopupMenu          moreMenu;
    /**
     * 权限拦截
     */
    public PermissionInterceptor permissionInterceptor = new PermissionInterceptor() {
        @Override
        public boolean intercept(String url, String[] permissions, String action) {
            return false;
        }
    };

    public WebChromeClient  webChromeClient       = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            Log.i(TAG, "onProgressChanged:" + newProgress + "  view:" + view);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Only titles longer than ten characters reach the shortening step; a 14-character
            // title, for example, yields its first 10 characters plus "...".
            if (titleTextView != null && !TextUtils.isEmpty(title) && title.length() > 10) {
                // The shortened title is computed but not shown anywhere.
                title.substring(0, 10).concat("...");
            }
        }
    };

    /**
     * Times each page load by URL, and switches the title and navigation button as pages start and
     * finish.
     */
    public WebViewClient webViewClient = new WebViewClient() {
        /**
         * 用于记录从开始加载页面到页面完成加载的时间
         */
        public HashMap<String, Long> timer = new HashMap<>();

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Only URLs seen by onPageStarted have a start time; a start at 1000 ms and a finish
            // at 1450 ms logs 450. Entries are keyed by URL, so a reload overwrites the earlier
            // start.
            if (timer.get(url) != null) {
                long overTime = System.currentTimeMillis();
                Long startTime = timer.get(url);
                Log.i(TAG, "  page mUrl:" + url + "  used datetime:" + (overTime - startTime));
            }

            // Shows the navigation button after every finished load, including after
            // onViewClicked() has hidden it.
            if (newDaohang != null) {
                if (!(newDaohang.getVisibility() == View.VISIBLE)) {
                    newDaohang.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i(TAG, "mUrl:" + url + " onPageStarted  target:" + getTargetUrl());
            timer.put(url, System.currentTimeMillis());
            // Hides the title on the target page and shows it on any other page. The comparison is
            // exact string equality, so a redirect or a trailing-slash difference counts as
            // another page.
            if (url.equals(getTargetUrl())) {
                setTitleVisibility(View.GONE);
            } else {
                setTitleVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        // Delegates to the String overload with an empty URL, so this never intercepts.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return shouldOverrideUrlLoading(view, "");
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i(TAG, "mWebViewClient shouldOverrideUrlLoading:" + url);
            if (url.startsWith("intent://") && url.contains("com.youku.phone")) {
                return true;
            }
            return false;
        }


    };


    /**
     * Handles the toolbar ids iv_back, iv_finish and iv_more. iv_back first steps back through web
     * history and finishes the activity only when agentWeb.back() reports there is nothing to go
     * back to.
     */
    public View.OnClickListener toolbarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_back:
                    if (!agentWeb.back()) {
                        getActivity().finish();
                    }
                    break;
                case R.id.iv_finish:
                    getActivity().finish();
                    break;
                case R.id.iv_more:
                    showMoreMenu(v);
                    break;
            }
        }
    };
    /**
     * Returns true for the four handled ids and false otherwise, so unhandled items can be passed
     * on.
     */
    public PopupMenu.OnMenuItemClickListener menuItemClickListener =
            new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(final MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.refresh:
                            if (agentWeb != null) {
                                agentWeb.getUrlLoader().reload();
                            }
                            return true;
                        case R.id.copy:
                            if (agentWeb != null) {
                                // Copies the URL the WebView currently shows, which may differ
                                // from the target URL after navigation.
                                copyToClipboard(getContext(), agentWeb.getWebCreator().getWebView().getUrl());
                            }
                            return true;
                        case R.id.default_clean:
                            clearWebCache();
                            return true;
                        case R.id.error_website:// 打开一个错误的网址
                            loadErrorWebsite();
                            return true;
                    }
                    return false;
                }
            };

    private void loadErrorWebsite() {
        if (agentWeb != null) {
            // Goes through the same URL loader as normal pages, so the custom WebViewClient error
            // callbacks run for it.
            agentWeb.getUrlLoader().loadUrl("http://www.unkownwebsiteblog.me");
        }
    }

    private void clearWebCache() {
        if (agentWeb != null) {
            // The toast appears only when agentWeb exists and the cache was cleared.
            agentWeb.clearWebCache();
            ToastUtils.show("已清理缓存");
        }
    }

    /**
     * The subscription is sticky, so an event posted before the registration in onCreate is still
     * delivered. It runs on the main thread and accepts only code 44, casting that event's data to
     * String.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void EventBusHandler(EventMessage event) {
        if (event.getCode() == 44) {
            this.location = (String) event.getData();
        }
    }

    /**
     * Settings that replace AgentWeb's download listener with DefaultDownloadImpl.
     * bindAgentWebSupport must run before setDownloader, because setDownloader reads the
     * permission interceptor from the stored AgentWeb.
     */
    public IAgentWebSettings createWebSettings() {
        return new AbsAgentWebSettings() {

            public AgentWeb mAgentWeb;

            @Override
            public void bindAgentWebSupport(AgentWeb agentWeb) {
                this.mAgentWeb = agentWeb;
            }

            @Override
            public WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener) {
                // The incoming downloadListener is ignored; the replacement is bound to the
                // Activity resolved from the WebView's own context.
                return super.setDownloader(webView,
                        DefaultDownloadImpl.create(
                                resolveActivityFrom(webView.getContext()),
                                webView,
                                mAgentWeb.getPermissionInterceptor()));
            }
        };
    }

    /**
     * Requires arguments to be present: newInstance skips setArguments for a null bundle, which
     * leaves getArguments() null. onPageStarted also calls this to tell the start page from other
     * pages.
     */
    public String getTargetUrl() {
        String url = getArguments().getString(URL_KEY);
        if (TextUtils.isEmpty(url)) {
            url = "http://www.fishing-spot.example/";
        }
        return url;
    }

    /**
     * Starts with the title hidden, matching what onPageStarted does for the target URL.
     */
    public void initView(View view) {
        setTitleVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handles the popup's baidu_map and gaode_map buttons, which initListener wires to this
     * fragment. The coordinates are parsed before the id is checked, so any other id still parses
     * them.
     */
    @Override
    public void onClick(View view) {

        if (location == null) {
            return;
        }

        // Spaces become commas so both separators split the same way, and the comma form is
        // written back to location. For example, "120.1 30.2" becomes "120.1,30.2", split gives
        // ["120.1","30.2"], and wgs84ToGcj02 receives 30.2 first and 120.1 second. Fewer than two
        // parts throws ArrayIndexOutOfBoundsException, and a non-numeric part throws
        // NumberFormatException.
        if (location.contains(" ")) {
            location = location.replace(" ", ",");
        }
        String[] split = location.split(",");
        Gps gcj = PositionUtil.wgs84ToGcj02(Double.parseDouble(split[1]), Double.parseDouble(split[0]));
        // The BD-09 result feeds the baidu_map links and the GCJ-02 result feeds the gaode_map
        // links.
        Gps bd09 = PositionUtil.gcj02ToBd09(gcj.getLatitude(), gcj.getLongitude());

        switch (view.getId()) {
            case R.id.baidu_map:
                // Uses the installed app through its own URI scheme when present; otherwise it
                // opens the web marker page with a VIEW intent that a browser can handle.
                if (CheckApkExist.isBaiduMapInstalled(App.instance.getContext())) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse("bdapp://map/marker?location=" + bd09.getLatitude()
                            + "," + bd09.getLongitude() + "&title=钓点位置&content= &traffic=on"));
                    getActivity().startActivity(intent); // 启动调用
                } else {
                    String s = String.format(
                            "http://api.map.baidu.com/marker?location=%s,%s&title=钓点位置&content= &output=html",
                            bd09.getLatitude(), bd09.getLongitude());
                    Intent browserIntent = new Intent();
                    browserIntent.setAction("android.intent.action.VIEW");
                    browserIntent.setData(Uri.parse(s));
                    startActivity(browserIntent);
                }
                break;
            case R.id.gaode_map:
                if (CheckApkExist.isGaodeMapInstalled(App.instance.getContext())) {
                    String url = "androidamap://viewMap?sourceApplication=DemoApp&poiname=钓点位置&lat="
                            + gcj.getLatitude()
                            + "&lon=" + gcj.getLongitude();
                    Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(url));
                    // setPackage limits the intent to that one app package, so no other handler
                    // receives the scheme.
                    intent.setPackage("com.autonavi.minimap");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    // The web marker URL takes longitude before latitude, the reverse of the app
                    // URI above.
                    String destinationPo = String.format(
                            "http://uri.amap.com/marker?position=%s,%s&name=钓点位置&src=mypage&coordinate=gaode&callnative=0",
                            gcj.getLongitude(), gcj.getLatitude());
                    Uri destination = Uri.parse(destinationPo);
                    intent.setData(destination);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (needsEventRegistration) {
            EventBus.getDefault().register(this);
            needsEventRegistration = false;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife binds back, daohang and newDaohang here; the returned unbinder is released
        // in onDestroyView.
        View view = inflater.inflate(R.layout.fragment_google_map, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        // Destroys the WebView before super.onDestroyView and clears the bindings last. This
        // relies on agentWeb having been set in onViewCreated.
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        // Forwards pause to the WebView lifecycle before the framework call; onResume below
        // mirrors this.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }


    /**
     * Receives back and daohang clicks through the generated binding. back finishes the hosting
     * activity only if the fragment is still attached.
     */
    @OnClick({R.id.back, R.id.daohang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                if (getActivity() == null) {
                    return;
                }
                getActivity().finish();
                break;
            case R.id.daohang:

                // Each tap builds a new popup: initView stores its two buttons in fields, and
                // initListener routes their clicks to onClick.
                daohangPopup = new BasePopup(getActivity(), R.layout.popup_map_daohang, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
                    @Override
                    public void initView() {
                        View contentView = getContentView();
                        baiduMapButton = contentView.findViewById(R.id.baidu_map);
                        gaodeMapButton = contentView.findViewById(R.id.gaode_map);
                    }

                    @Override
                    public void initListener() {
                        if (baiduMapButton != null) {
                            baiduMapButton.setOnClickListener(GoogleMapFragment.this);
                        }
                        if (gaodeMapButton != null) {
                            gaodeMapButton.setOnClickListener(GoogleMapFragment.this);
                        }
                    }

                    @Override
                    public void initWindow() {
                        super.initWindow();
                        //在dismiss中恢复透明度
                        getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                // Resets the window alpha to 1.0 and clears FLAG_DIM_BEHIND. Every
                                // call goes through getActivity(), so this expects the fragment to
                                // still be attached at dismiss time.
                                WindowManager.LayoutParams lp = GoogleMapFragment.this.getActivity().getWindow().getAttributes();
                                lp.alpha = 1.0f;
                                GoogleMapFragment.this.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                GoogleMapFragment.this.getActivity().getWindow().setAttributes(lp);
                            }
                        });
                    }
                };
                BasePopup.DismissListener dismissListener = new BasePopup.DismissListener(144);
                // The x offset is the negated DensityUtil.dip2px result for 100, placing the popup
                // left of the daohang anchor; y is a fixed 15.
                int x = -DensityUtil.dip2px(App.instance.getContext(), 100F);
                int y = 15;
                daohangPopup.showAt(daohang, dismissListener, x, y);

                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be read before AgentWeb is built because it picks the indicator colour: main_color
        // when true, normal_white00 when false, with a height argument of 3.
        showTitle = getArguments().getBoolean(IS_SHOW_TITLE_KEY, true);

        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.google_linearlayout);
        // The chain ends with go(getTargetUrl()), so loading starts before the zoom, JavaScript
        // bridge and overscroll settings below are applied.
        agentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(linearLayout, -1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件。
                .useDefaultIndicator(ContextCompat.getColor(
                        showTitle ? App.instance.getContext() : App.instance.getContext(),
                        showTitle ? R.color.main_color : R.color.normal_white00),
                        3)// 使用默认进度条
                .setAgentWebWebSettings(createWebSettings())//setWebSettings
                .setWebViewClient(webViewClient)//自定义WebViewClient
                .setWebChromeClient(webChromeClient)//自定义WebChromeClient
                .setPermissionInterceptor(permissionInterceptor)//权限拦截
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)//严格模式
                .setAgentWebUIController(new WebUIController(getActivity()))// 自定义UI
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)//禁止打开其他应用
                .interceptUnkownUrl()//拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready()
                .go(getTargetUrl());

        agentWeb.getWebCreator().getWebView().getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);

        if (agentWeb != null) {
            // Exposes a WebBridge to page scripts under the name udiao.
            agentWeb.getJsInterfaceHolder()
                    .addJavaObject("udiao", new WebBridge(agentWeb, getActivity()));
        }
        AgentWebConfig.debug();
        initView(view);

        agentWeb.getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);
    }

    /**
     * Walks the ContextWrapper chain to the first Activity. A null context, or a chain that ends
     * at something other than an Activity, falls back to the fragment's own activity.
     */
    private Activity resolveActivityFrom(Context context) {
        if (context == null)
            return getActivity();
        else if (context instanceof Activity)
            return (Activity) context;
        else if (context instanceof ContextWrapper)
            return resolveActivityFrom(((ContextWrapper) context).getBaseContext());
        return getActivity();
    }

    private void openInBrowser(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("file://")) {
            ToastUtils.show(url + " 该链接无法使用浏览器打开。");
        } else {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
    }

    private void setTitleVisibility(int visibility) {
    }

    /**
     * The menu is created once and reused, so it stays anchored to the view passed on the first
     * call.
     */
    private void showMoreMenu(View v) {
        if (moreMenu == null) {
            moreMenu = new PopupMenu(getActivity(), v);
            moreMenu.inflate(R.menu.toolbar_menu);
            moreMenu.setOnMenuItemClickListener(menuItemClickListener);
        }
        moreMenu.show();
    }

    private void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the current primary clip with plain text that has a null label.
        ClipData clip = ClipData.newPlainText(null, text);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * A null bundle leaves the fragment without arguments, yet both getTargetUrl and onViewCreated
     * read them.
     */
    public static GoogleMapFragment newInstance(Bundle bundle) {
        GoogleMapFragment fragment = new GoogleMapFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {


        // Returns whether AgentWeb consumed the key, for example a back press spent on web
        // history, so the host can handle it otherwise.
        return agentWeb.handleKeyEvent(i, keyEvent);
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean b) {
        // Shows the navigation button again however the sheet closes, including through cancel or
        // an outside touch.
        newDaohang.setVisibility(View.VISIBLE);
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // Index follows the order of setOtherButtonTitles in onViewClicked(): 0 is the first map
        // option and 1 the second. Parsing and conversion are the same as in onClick.
        newDaohang.setVisibility(View.VISIBLE);

        if (location == null) {
            return;
        }

        if (location.contains(" ")) {
            location = location.replace(" ", ",");
        }
        String[] split = location.split(",");
        Gps gcj = PositionUtil.wgs84ToGcj02(Double.parseDouble(split[1]), Double.parseDouble(split[0]));
        Gps bd09 = PositionUtil.gcj02ToBd09(gcj.getLatitude(), gcj.getLongitude());

        switch (index) {
            case 0:
                if (CheckApkExist.isBaiduMapInstalled(App.instance.getContext())) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse("bdapp://map/marker?location=" + bd09.getLatitude()
                            + "," + bd09.getLongitude() + "&title=钓点位置&content= &traffic=on"));
                    getActivity().startActivity(intent); // 启动调用
                } else {
                    String s = String.format(
                            "http://api.map.baidu.com/marker?location=%s,%s&title=钓点位置&content= &output=html",
                            bd09.getLatitude(), bd09.getLongitude());
                    Intent browserIntent = new Intent();
                    browserIntent.setAction("android.intent.action.VIEW");
                    browserIntent.setData(Uri.parse(s));
                    startActivity(browserIntent);
                }
                break;
            case 1:
                if (CheckApkExist.isGaodeMapInstalled(App.instance.getContext())) {
                    String url = "androidamap://viewMap?sourceApplication=DemoApp&poiname=钓点位置&lat="
                            + gcj.getLatitude()
                            + "&lon=" + gcj.getLongitude();
                    Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(url));
                    intent.setPackage("com.autonavi.minimap");
                    startActivity(intent);
                } else {
                    Intent browserIntent = new Intent();
                    browserIntent.setAction("android.intent.action.VIEW");
                    String destinationPo = String.format(
                            "http://uri.amap.com/marker?position=%s,%s&name=钓点位置&src=mypage&coordinate=gaode&callnative=0",
                            gcj.getLongitude(), gcj.getLatitude());
                    Uri destination = Uri.parse(destinationPo);
                    browserIntent.setData(destination);
                    startActivity(browserIntent);
                }
                break;
            default:
                break;
        }
    }


    @OnClick(R.id.new_daohang)
    public void onViewClicked() {

        // This fragment is the sheet's listener, so onDismiss and onOtherButtonClick bring the
        // button back. getActivity() must be attached for the fragment manager lookup.
        ActionSheet.createBuilder(getContext(),
                getActivity().getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("百度地图",
                        "高德地图").setCancelableOnTouchOutside(true)
                .setListener(this).show();
        // Hides the button only after show() is called, while the sheet is up.
        newDaohang.setVisibility(View.INVISIBLE);

    }
}
