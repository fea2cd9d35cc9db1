// Stand-in for Tencent GDT's GDTADManager: records the app id; there is no ad network here.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();
    private String appId;

    public static GDTADManager getInstance() { return INSTANCE; }

    /**
     * Always true here; GDT's initialises its SDK.
     */
    public boolean initWith(Context context, String appId) {
        this.appId = appId;
        return true;
    }
}
