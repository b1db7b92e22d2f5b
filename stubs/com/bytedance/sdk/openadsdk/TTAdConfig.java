// Stand-in for the Pangolin ad SDK (com.bytedance.sdk.openadsdk): init settings.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    /**
     * These setters ignore their values, unlike the Pangolin SDK, whose config carries them into
     * init.
     */
    public static class Builder {
        public Builder appId(String appId) { return this; }
        public Builder useTextureView(boolean use) { return this; }
        public Builder titleBarTheme(int theme) { return this; }
        public Builder allowShowNotify(boolean allow) { return this; }
        public Builder debug(boolean debug) { return this; }
        public Builder directDownloadNetworkType(int... types) { return this; }
        public Builder supportMultiProcess(boolean support) { return this; }
        public Builder asyncInit(boolean async) { return this; }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
