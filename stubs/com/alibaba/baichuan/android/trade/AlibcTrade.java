// Stand-in for Alibaba Baichuan's AlibcTrade: there is no Taobao here, so every open reports failure.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public class AlibcTrade {
    /** Baichuan's failure code when Taobao cannot be opened. */
    static final int NOT_INSTALLED = -1;

    public static int openByBizCode(Activity activity, AlibcBasePage page, WebView webView, WebViewClient webViewClient,
                                    WebChromeClient webChromeClient, String bizCode, AlibcShowParams showParams,
                                    AlibcTaokeParams taokeParams, Map<String, String> trackParams, AlibcTradeCallback callback) {
        // The page, the web views, the show and taoke params and the track map are all ignored;
        // only the callback is used, unlike Baichuan, which opens the page.
        return fail(callback);
    }

    public static int openByUrl(Activity activity, String identity, String url, WebView webView, WebViewClient webViewClient,
                                WebChromeClient webChromeClient, AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                Map<String, String> trackParams, AlibcTradeCallback callback) {
        return fail(callback);
    }

    private static int fail(AlibcTradeCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(NOT_INSTALLED, "Taobao is not installed"));
        return NOT_INSTALLED;
    }
}
