/*
 * Stand-in for AgentWeb (com.just.agentweb:agentweb, not served): puts a real android.webkit.WebView, a
 * progress indicator and the main-frame error page into the given parent, applies the web settings and the
 * app's WebViewClient / WebChromeClient (through DefaultWebClient and the chrome wrapper below), and gives
 * the loader, lifecycle, JS-interface and back handling the app calls.
 */
package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

public class AgentWeb {

    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final Activity activity;
    private final FrameLayout webParentLayout;
    private final WebView webView;
    private final ProgressBar indicator;
    private final AgentBuilder options;
    private final AbsAgentWebUIController uiController;
    private View errorView;

    private AgentWeb(AgentBuilder builder) {
        this.options = builder;
        this.activity = builder.activity;
        webParentLayout = new FrameLayout(activity);
        webView = new WebView(activity);
        webParentLayout.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (builder.indicatorColor != null) {
            indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            indicator.setProgressTintList(ColorStateList.valueOf(builder.indicatorColor));
            int height = builder.indicatorHeightDp > 0 ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    builder.indicatorHeightDp, activity.getResources().getDisplayMetrics()) : 6;
            webParentLayout.addView(indicator, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
            indicator.setVisibility(View.GONE);
        } else {
            indicator = null;
        }
        if (builder.index >= 0 && builder.index <= builder.parent.getChildCount()) {
            builder.parent.addView(webParentLayout, builder.index, builder.layoutParams);
        } else {
            builder.parent.addView(webParentLayout, builder.layoutParams);
        }
        uiController = builder.uiController != null ? builder.uiController : new AgentWebUIControllerImplBase();
        uiController.bind(this, activity);

        IAgentWebSettings settings = builder.settings != null ? builder.settings : new AbsAgentWebSettings() {
            @Override
            protected void bindAgentWebSupport(AgentWeb agentWeb) {
            }
        };
        settings.toSetting(webView);
        if (settings instanceof AbsAgentWebSettings) {
            ((AbsAgentWebSettings) settings).bindAgentWebSupport(this);
        }
        WebListenerManager listeners = settings instanceof WebListenerManager ? (WebListenerManager) settings : null;
        DefaultWebClient client = new DefaultWebClient(this, builder.webViewClient, builder.openOtherPageWays,
                builder.interceptUnknownUrl);
        ChromeClient chrome = new ChromeClient(builder.webChromeClient);
        DefaultDownloadImpl download = DefaultDownloadImpl.create(activity, webView, builder.permissionInterceptor);
        if (listeners != null) {
            listeners.setWebViewClient(webView, client);
            listeners.setWebChromeClient(webView, chrome);
            listeners.setDownloader(webView, download);
        } else {
            webView.setWebViewClient(client);
            webView.setWebChromeClient(chrome);
            webView.setDownloadListener(download);
        }
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.requireActivity());
    }

    public WebCreator getWebCreator() {
        return new WebCreator() {
            @Override
            public WebView getWebView() {
                return webView;
            }

            @Override
            public FrameLayout getWebParentLayout() {
                return webParentLayout;
            }
        };
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle() {
            @Override
            public void onResume() {
                webView.onResume();
                webView.resumeTimers();
            }

            @Override
            public void onPause() {
                webView.onPause();
                webView.pauseTimers();
            }

            @Override
            public void onDestroy() {
                webView.stopLoading();
                if (webView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) webView.getParent()).removeView(webView);
                }
                webView.removeAllViews();
                webView.destroy();
            }
        };
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder() {
            @Override
            public JsInterfaceHolder addJavaObject(String name, Object object) {
                // The object is added as given, and the security type set on the builder plays no
                // part; under STRICT_CHECK, AgentWeb checks the object's methods for
                // @JavascriptInterface first.
                webView.addJavascriptInterface(object, name);
                return this;
            }
        };
    }

    public IUrlLoader getUrlLoader() {
        return new IUrlLoader() {
            @Override
            public void loadUrl(String url) {
                webView.loadUrl(url);
            }

            @Override
            public void reload() {
                webView.reload();
            }
        };
    }

    public PermissionInterceptor getPermissionInterceptor() {
        return options.permissionInterceptor;
    }

    public AbsAgentWebUIController getAgentWebUIController() {
        return uiController;
    }

    public AgentWeb clearWebCache() {
        webView.clearCache(true);
        webView.clearHistory();
        return this;
    }

    /** Goes back in the page history; false when there is none. */
    public boolean back() {
        // This only steps back in the WebView history; AgentWeb's back handling first leaves a
        // fullscreen video, if one is showing.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent keyEvent) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    // ---- main-frame error page

    void showErrorPage() {
        if (errorView == null) {
            int layout = options.errorLayout != 0 ? options.errorLayout : R.layout.agentweb_error_page;
            errorView = LayoutInflater.from(activity).inflate(layout, webParentLayout, false);
            View click = options.errorClickId != -1 ? errorView.findViewById(options.errorClickId) : null;
            (click != null ? click : errorView).setOnClickListener(v -> {
                hideErrorPage();
                webView.reload();
            });
            webParentLayout.addView(errorView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        errorView.setVisibility(View.VISIBLE);
    }

    void hideErrorPage() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    /** The app's WebChromeClient behind the indicator and the UI controller's JS dialogs. */
    private final class ChromeClient extends android.webkit.WebChromeClient {
        private final android.webkit.WebChromeClient delegate;

        ChromeClient(android.webkit.WebChromeClient delegate) {
            this.delegate = delegate != null ? delegate : new android.webkit.WebChromeClient();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (indicator != null) {
                indicator.setProgress(newProgress);
                indicator.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
            delegate.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            delegate.onReceivedTitle(view, title);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            delegate.onReceivedIcon(view, icon);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            if (delegate.onJsAlert(view, url, message, result)) {
                return true;
            }
            uiController.onJsAlert(view, url, message);
            result.confirm();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            if (delegate.onJsConfirm(view, url, message, result)) {
                return true;
            }
            uiController.onJsConfirm(view, url, message, result);
            return true;
        }
    }

    /** AgentWeb.with(...): collects the options until createAgentWeb(). */
    public static final class AgentBuilder {
        final Activity activity;
        ViewGroup parent;
        int index = -1;
        ViewGroup.LayoutParams layoutParams;
        Integer indicatorColor;
        int indicatorHeightDp;
        android.webkit.WebViewClient webViewClient;
        android.webkit.WebChromeClient webChromeClient;
        SecurityType securityType = SecurityType.DEFAULT_CHECK;
        int errorLayout;
        int errorClickId = -1;
        DefaultWebClient.OpenOtherPageWays openOtherPageWays = DefaultWebClient.OpenOtherPageWays.ASK;
        boolean interceptUnknownUrl;
        IAgentWebSettings settings;
        PermissionInterceptor permissionInterceptor;
        AbsAgentWebUIController uiController;

        AgentBuilder(Activity activity) {
            this.activity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, int index, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.index = index;
            this.layoutParams = layoutParams;
            return this;
        }

        public AgentBuilder useDefaultIndicator(int color, int heightDp) {
            this.indicatorColor = color;
            this.indicatorHeightDp = heightDp;
            return this;
        }

        public AgentBuilder setWebViewClient(android.webkit.WebViewClient client) {
            this.webViewClient = client;
            return this;
        }

        public AgentBuilder setWebChromeClient(android.webkit.WebChromeClient client) {
            this.webChromeClient = client;
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType type) {
            this.securityType = type;
            return this;
        }

        public AgentBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            this.errorLayout = layoutRes;
            this.errorClickId = clickViewId;
            return this;
        }

        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            this.openOtherPageWays = ways;
            return this;
        }

        public AgentBuilder interceptUnkownUrl() {
            this.interceptUnknownUrl = true;
            return this;
        }

        public AgentBuilder setAgentWebWebSettings(IAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        public AgentBuilder setPermissionInterceptor(PermissionInterceptor interceptor) {
            this.permissionInterceptor = interceptor;
            return this;
        }

        public AgentBuilder setAgentWebUIController(AbsAgentWebUIController controller) {
            this.uiController = controller;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            if (parent == null) {
                throw new NullPointerException("ViewGroup is null,Please check your parameters .");
            }
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    /** The built AgentWeb before its first page. */
    public static final class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            // This only returns itself, because the AgentWeb constructor has already set up the
            // WebView; in AgentWeb, ready() does that setup, and go() calls it when it has not
            // run.
            return this;
        }

        public AgentWeb go(String url) {
            if (url != null && !url.isEmpty()) {
                agentWeb.webView.loadUrl(url);
            }
            return agentWeb;
        }
    }
}
