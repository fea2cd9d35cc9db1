// Stand-in for Kuaishou ad SDK's KsFeedAd (never produced here: loads answer "no ad").
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public interface KsFeedAd {
    void setAdInteractionListener(AdInteractionListener listener);
    View getFeedView(Context context);

    interface AdInteractionListener {
        void onAdClicked();
        void onAdShow();
        void onDislikeClicked();
    }
}
