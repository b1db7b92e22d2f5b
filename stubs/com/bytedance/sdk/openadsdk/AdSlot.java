// Stand-in for the Pangolin ad SDK (com.bytedance.sdk.openadsdk): one ad request.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    /**
     * Every setter here drops its value and build gives an empty slot, unlike the Pangolin SDK,
     * whose slot carries them.
     */
    public static class Builder {
        public Builder setCodeId(String codeId) { return this; }
        public Builder setSupportDeepLink(boolean support) { return this; }
        public Builder setAdCount(int count) { return this; }
        public Builder setExpressViewAcceptedSize(float width, float height) { return this; }
        public Builder setImageAcceptedSize(int width, int height) { return this; }
        public Builder setRewardName(String name) { return this; }
        public Builder setRewardAmount(int amount) { return this; }
        public Builder setUserID(String userId) { return this; }
        public Builder setOrientation(int orientation) { return this; }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
