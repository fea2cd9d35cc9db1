// Stand-in for Pangle's AdSlot: the request for one ad position.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    public String codeId;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) { slot.codeId = codeId; return this; }
        /**
         * From here on the argument is ignored, where the real builder puts each into the request.
         */
        public Builder setSupportDeepLink(boolean support) { return this; }
        public Builder setAdCount(int count) { return this; }
        public Builder setExpressViewAcceptedSize(float width, float height) { return this; }
        public Builder setOrientation(int orientation) { return this; }
        public Builder setRewardName(String name) { return this; }
        public Builder setRewardAmount(int amount) { return this; }
        public Builder setUserID(String userId) { return this; }
        public Builder setMediaExtra(String extra) { return this; }
        public AdSlot build() { return slot; }
    }
}
