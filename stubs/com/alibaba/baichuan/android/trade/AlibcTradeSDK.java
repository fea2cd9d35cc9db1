// Stand-in for Alibaba Baichuan's AlibcTradeSDK: init succeeds at once (saving the context); nothing else to set up.
package com.alibaba.baichuan.android.trade;

import android.app.Application;

import com.ali.auth.third.core.context.KernelContext;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public class AlibcTradeSDK {
    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
        KernelContext.context = application.getApplicationContext();
        // Called synchronously, before asyncInit returns, unlike the real asynchronous init.
        callback.onSuccess();
    }

    public static void destory() { }
}
