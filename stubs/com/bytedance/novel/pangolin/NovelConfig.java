// Stands for the pangolin novel SDK's start settings (app, channel and ad slot ids).
package com.bytedance.novel.pangolin;

public class NovelConfig {
    public String appId;
    public String appName;
    public String appVersionName;
    public int appVersionCode;
    public String channel;
    public boolean initInnerApplog;
    public boolean initInnerOpenAdSdk;
    public String siteId;
    public String preAdCodeId;
    public String midAdCodeId;
    public String interstitialCodeId;
    public String excitingAdCodeId;
    public String bannerAdCodeId;

    public static class Builder {
        private final NovelConfig config = new NovelConfig();

        public Builder appId(String v) { config.appId = v; return this; }
        public Builder appName(String v) { config.appName = v; return this; }
        public Builder appVersionName(String v) { config.appVersionName = v; return this; }
        public Builder appVersionCode(int v) { config.appVersionCode = v; return this; }
        public Builder channel(String v) { config.channel = v; return this; }
        public Builder initInnerApplog(boolean v) { config.initInnerApplog = v; return this; }
        public Builder initInnerOpenAdSdk(boolean v) { config.initInnerOpenAdSdk = v; return this; }
        public Builder siteId(String v) { config.siteId = v; return this; }
        public Builder preAdCodeId(String v) { config.preAdCodeId = v; return this; }
        public Builder midAdCodeId(String v) { config.midAdCodeId = v; return this; }
        public Builder interstitialCodeId(String v) { config.interstitialCodeId = v; return this; }
        public Builder excitingAdCodeId(String v) { config.excitingAdCodeId = v; return this; }
        public Builder bannerAdCodeId(String v) { config.bannerAdCodeId = v; return this; }

        public NovelConfig build() {
            return config;
        }
    }
}
