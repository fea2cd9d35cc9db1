// Stand-in for Alibaba Baichuan's KernelContext: the application context saved at AlibcTradeSDK init.
package com.ali.auth.third.core.context;

import android.content.Context;

public class KernelContext {
    public static Context context;

    public static Context getApplicationContext() {
        return context;
    }
}
