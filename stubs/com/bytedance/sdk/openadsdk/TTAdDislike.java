// Stand-in for Pangle's TTAdDislike: the dislike dialog's callback type.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);
        void onCancel();
        void onRefuse();
        void onShow();
    }
}
