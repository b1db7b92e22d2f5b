// Stand-in for the ad SDK's obfuscated flavour (com.bykv.vk.openvk): one ad request.
package com.bykv.vk.openvk;

public class VfSlot {
    private VfSlot() {
    }

    public static class Builder {
        /**
         * These setters ignore their arguments, unlike the SDK's builder, so every slot built is
         * alike.
         */
        public Builder setCodeId(String codeId) { return this; }
        public Builder setAdCount(int count) { return this; }
        public Builder setExpressViewAcceptedSize(float width, float height) { return this; }
        public Builder setImageAcceptedSize(int width, int height) { return this; }
        public Builder withBid(String adm) { return this; }
        public Builder setSupportDeepLink(boolean support) { return this; }
        public Builder setRewardName(String name) { return this; }
        public Builder setRewardAmount(int amount) { return this; }
        public Builder setUserID(String userId) { return this; }
        public Builder setOrientation(int orientation) { return this; }

        public VfSlot build() {
            return new VfSlot();
        }
    }
}
