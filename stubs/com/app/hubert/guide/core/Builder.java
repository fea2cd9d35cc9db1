/*
 * Stand-in for NewbieGuide's Builder (com.app.hubert:NewbieGuide, not served): label, pages, show-once rule
 * and listener of a guide.
 */
package com.app.hubert.guide.core;

import android.app.Activity;

import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class Builder {

    final Activity activity;
    String label;
    boolean alwaysShow;
    /**
     * Fixed at one here with no setter, while NewbieGuide's Builder has setShowCounts to allow a
     * label more showings.
     */
    int showCounts = 1;
    final List<GuidePage> guidePages = new ArrayList<>();
    OnGuideChangedListener onGuideChangedListener;

    public Builder(Activity activity) {
        this.activity = activity;
    }

    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        guidePages.add(page);
        return this;
    }

    /** true: shown every time; false: only until it has been shown once for this label. */
    public Builder alwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public Builder setOnGuideChangedListener(OnGuideChangedListener listener) {
        this.onGuideChangedListener = listener;
        return this;
    }

    public Controller show() {
        if (label == null || label.isEmpty()) {
            throw new IllegalArgumentException("the param 'label' is missing, please call setLabel()");
        }
        Controller controller = new Controller(this);
        controller.show();
        return controller;
    }
}
