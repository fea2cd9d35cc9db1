/*
 * Stand-in for NewbieGuide's GuidePage (com.app.hubert:NewbieGuide, not served): one page of a guide: the
 * highlighted views, its layout with the ids that close it, and whether any tap closes it.
 */
package com.app.hubert.guide.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {

    private final List<HighLight> highLights = new ArrayList<>();
    private boolean everywhereCancelable = true;
    private int backgroundColor = 0xb2000000;
    private int layoutResId;
    private int[] clickToDismissIds = new int[0];

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view, HighLight.Shape shape, int round) {
        highLights.add(new HighLight(view, shape, round, 0));
        return this;
    }

    public GuidePage setEverywhereCancelable(boolean cancelable) {
        this.everywhereCancelable = cancelable;
        return this;
    }

    public GuidePage setLayoutRes(int resId, int... idsToDismiss) {
        this.layoutResId = resId;
        this.clickToDismissIds = idsToDismiss == null ? new int[0] : idsToDismiss;
        return this;
    }

    public GuidePage setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public List<HighLight> getHighLights() {
        return highLights;
    }

    public boolean isEverywhereCancelable() {
        return everywhereCancelable;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getLayoutResId() {
        return layoutResId;
    }

    public int[] getClickToDismissIds() {
        return clickToDismissIds;
    }
}
