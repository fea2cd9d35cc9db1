// Stand-in for Umeng share's ShareAction: no platform app is installed here, so a share is only recorded.
package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {
    /** Shares asked for, in order ("PLATFORM address", an image given as a bitmap "PLATFORM bitmap WxH"). */
    public static final List<String> shared = new ArrayList<>();

    private SHARE_MEDIA platform;
    private Object media;

    /**
     * The activity is ignored here; Umeng's ShareAction opens the share from it.
     */
    public ShareAction(Activity activity) { }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public void share() {
        String address = media instanceof UMWeb ? ((UMWeb) media).url : media instanceof UMImage ? ((UMImage) media).url : null;
        if (address == null && media instanceof UMImage && ((UMImage) media).bitmap != null) {
            address = "bitmap " + ((UMImage) media).bitmap.getWidth() + "x" + ((UMImage) media).bitmap.getHeight();
        }
        shared.add(platform + " " + address);
        Log.d("ShareAction", "not shared, " + platform + " is not installed: " + address);
    }
}
