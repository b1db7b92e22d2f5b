// Stand-in for the ad SDK's obfuscated flavour (com.bykv.vk.openvk): one ad request.
package com.bykv.vk.openvk;

public class VfSlot {
    private final String codeId;
    private final String bid;

    private VfSlot(Builder builder) {
        codeId = builder.codeId;
        bid = builder.bid;
    }

    public String getCodeId() {
        return codeId;
    }

    public String getBidAdm() {
        return bid;
    }

    public static class Builder {
        private String codeId;
        private String bid;

        public Builder setCodeId(String codeId) { this.codeId = codeId; return this; }
        public Builder setAdCount(int count) { return this; }
        public Builder setExpressViewAcceptedSize(float width, float height) { return this; }
        public Builder setImageAcceptedSize(int width, int height) { return this; }
        public Builder withBid(String adm) { this.bid = adm; return this; }
        public Builder setSupportDeepLink(boolean support) { return this; }
        public Builder setRewardName(String name) { return this; }
        public Builder setRewardAmount(int amount) { return this; }
        public Builder setUserID(String userId) { return this; }
        public Builder setOrientation(int orientation) { return this; }

        public VfSlot build() {
            return new VfSlot(this);
        }
    }
}
