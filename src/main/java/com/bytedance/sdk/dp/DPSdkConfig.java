/*
 * Holds the init settings. The Builder collects values, and build copies every field into a new
 * config in one step. After build only partner, secureKey and appId can change, through their
 * setters; the rest are fixed. needInitAppLog defaults to true in both classes, and every other
 * field to Java's zero value (false, 0 or null).
 */
package com.bytedance.sdk.dp;

import android.app.Application;

/**
 * Init settings; built with {@link Builder}.
 */
public final class DPSdkConfig {
    private boolean debug;
    private boolean needInitAppLog = true;
    private String partner;
    private String secureKey;
    private String appId;
    private boolean preloadDraw;
    private InitListener initListener;
    private IDPPrivacyController privacyController;
    /**
     * Stays 0 unless the builder sets it; no unit or range is enforced here.
     */
    private int imageCacheSize;
    private LiveConfig liveConfig;
    private IDPToastController toastController;
    private String oldPartner;
    private String oldUUID;
    private String contentUUID;
    private LuckConfig luckConfig;

    /**
     * Copies field by field, so each build returns a separate config holding the builder's values
     * at that moment. LiveConfig, LuckConfig, the listener and the controllers are shared by
     * reference, not copied.
     */
    private DPSdkConfig(Builder builder) {
        debug = builder.debug;
        needInitAppLog = builder.needInitAppLog;
        partner = builder.partner;
        secureKey = builder.secureKey;
        appId = builder.appId;
        preloadDraw = builder.preloadDraw;
        initListener = builder.initListener;
        privacyController = builder.privacyController;
        imageCacheSize = builder.imageCacheSize;
        liveConfig = builder.liveConfig;
        toastController = builder.toastController;
        oldPartner = builder.oldPartner;
        oldUUID = builder.oldUUID;
        contentUUID = builder.contentUUID;
        luckConfig = builder.luckConfig;
    }

    public boolean isDebug() { return debug; }
    public boolean isNeedInitAppLog() { return needInitAppLog; }
    public String getPartner() { return partner; }
    /**
     * These three setters are the only way to change a config after it is built.
     */
    public void setPartner(String partner) { this.partner = partner; }
    public String getSecureKey() { return secureKey; }
    public void setSecureKey(String secureKey) { this.secureKey = secureKey; }
    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public boolean isPreloadDraw() { return preloadDraw; }
    public InitListener getInitListener() { return initListener; }
    public IDPPrivacyController getPrivacyController() { return privacyController; }
    public int getImageCacheSize() { return imageCacheSize; }
    public LiveConfig getLiveConfig() { return liveConfig; }
    public IDPToastController getToastController() { return toastController; }
    public String getOldPartner() { return oldPartner; }
    public String getOldUUID() { return oldUUID; }
    public String getContentUUID() { return contentUUID; }
    public LuckConfig getLuckConfig() { return luckConfig; }

    /**
     * One callback carrying the overall outcome of init as a boolean.
     */
    public interface InitListener {
        void onInitComplete(boolean success);
    }

    /**
     * Settings of the red-packet (luck) SDK; checked at init only when that SDK is present.
     */
    public static class LuckConfig {
        /**
         * Luck is on unless switched off; every other field here stays null until the host assigns
         * it.
         */
        public boolean mEnableLuck = true;
        public Application mApplication;
        public String mLuckKey;
        public String mLicenseStr;
        public String mAdCodeIdBox;
        public String mAdCodeIdMoney;
        public String mAdCodeIdSignIn;
        /**
         * Typed as Object, so the compiler checks no callback signature.
         */
        public Object mLoginCallback;
    }

    /**
     * Settings of the live SDK.
     */
    public static class LiveConfig {
        /**
         * All four fields are public and null until the host assigns them; nothing here validates
         * them.
         */
        public String mAppName;
        public String mAppId;
        public String mLicenseName;
        public String mLicenseDir;
    }

    public static final class Builder {
        private boolean debug;
        /**
         * Defaults to true to match the config's own default, so a builder that never calls
         * needInitAppLog keeps it on.
         */
        private boolean needInitAppLog = true;
        private String partner;
        private String secureKey;
        private String appId;
        private boolean preloadDraw;
        private InitListener initListener;
        private IDPPrivacyController privacyController;
        private int imageCacheSize;
        private LiveConfig liveConfig;
        private IDPToastController toastController;
        private String oldPartner;
        private String oldUUID;
        private String contentUUID;
        private LuckConfig luckConfig;

        /**
         * Each setter returns the same builder for chaining; calling one twice keeps the last
         * value.
         */
        public Builder debug(boolean debug) { this.debug = debug; return this; }
        public Builder needInitAppLog(boolean need) { this.needInitAppLog = need; return this; }
        public Builder partner(String partner) { this.partner = partner; return this; }
        public Builder secureKey(String secureKey) { this.secureKey = secureKey; return this; }
        public Builder appId(String appId) { this.appId = appId; return this; }
        public Builder preloadDraw(boolean preloadDraw) { this.preloadDraw = preloadDraw; return this; }
        public Builder initListener(InitListener listener) { this.initListener = listener; return this; }
        public Builder privacyController(IDPPrivacyController controller) { this.privacyController = controller; return this; }
        /**
         * Stored as given, with no check for zero or negative sizes.
         */
        public Builder imageCacheSize(int size) { this.imageCacheSize = size; return this; }
        public Builder liveConfig(LiveConfig config) { this.liveConfig = config; return this; }
        public Builder toastController(IDPToastController controller) { this.toastController = controller; return this; }
        public Builder oldPartner(String oldPartner) { this.oldPartner = oldPartner; return this; }
        public Builder oldUUID(String oldUUID) { this.oldUUID = oldUUID; return this; }
        public Builder contentUUID(String contentUUID) { this.contentUUID = contentUUID; return this; }
        public Builder luckConfig(LuckConfig config) { this.luckConfig = config; return this; }

        /**
         * Nothing is required or checked, so unset fields reach the config as their defaults, e.g.
         * a null partner.
         */
        public DPSdkConfig build() {
            return new DPSdkConfig(this);
        }
    }
}
