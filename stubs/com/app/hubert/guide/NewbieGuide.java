/*
 * Stand-in for NewbieGuide (com.app.hubert:NewbieGuide, not served): entry point of a guide overlay shown
 * over an activity. The one-letter methods are the names the app calls (a = with).
 */
package com.app.hubert.guide;

import android.app.Activity;

import com.app.hubert.guide.core.Builder;

public class NewbieGuide {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static Builder a(Activity activity) {
        return with(activity);
    }
}
