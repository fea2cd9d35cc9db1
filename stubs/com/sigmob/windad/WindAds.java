// Stand-in for Sigmob's WindAds: keeps the startup options; there is no ad network here.
package com.sigmob.windad;

import android.content.Context;

public class WindAds {
    private static final WindAds SHARED = new WindAds();
    private WindAdOptions options;

    public static WindAds sharedAds() { return SHARED; }

    public boolean startWithOptions(Context context, WindAdOptions options) {
        this.options = options;
        return true;
    }
}
