/*
 * Performs the first stage of SDK startup. It resolves the final DPSdkConfig, validates it and
 * stores it in DPSdkState, then starts AppLog, server config, the widget layer and a network
 * check. Settings come from the passed config, a named config file, or both; non-empty file values
 * for partner, secure key and app ID take precedence over the passed ones. When the network check
 * answers, the device ID, OAID and user session are refreshed.
 */
package com.bytedance.sdk.dp.proguard.internal;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.proguard.configloader.ConfigFileLoader;
import com.bytedance.sdk.dp.proguard.bridge.LuckUtils;
import com.bytedance.sdk.dp.proguard.bridge.WidgetInitializer;
import com.bytedance.sdk.dp.proguard.util.DeviceUtils;
import com.bytedance.sdk.dp.proguard.util.LogUtils;
import com.bytedance.sdk.dp.proguard.util.NetworkObserver;
import com.bytedance.sdk.dp.proguard.util.PostInitializer;
import com.bytedance.sdk.dp.proguard.util.Preconditions;
import com.bytedance.sdk.dp.proguard.util.ServerConfigManager;

import java.util.concurrent.atomic.AtomicBoolean;

public class SdkInitializerBase {

    private static AtomicBoolean initialized = new AtomicBoolean(false);

    public static void init(Context context, final DPSdkConfig config) {
        // Same as the three-argument form with no config file.
        init(context, null, config);
    }

    public static void init(Context context, String fileConfigName, final DPSdkConfig config) {
        if (initialized.get()) {
            return;
        }
        AppContext.init(context);
        if (config != null) {
            // Logging is switched on early so the config-file parsing below can already log.
            LogUtils.enabled = config.isDebug();
        }
        // Without a file name, the passed config is required; with one, the file must parse into
        // DPSdkState.fileConfig.
        if (TextUtils.isEmpty(fileConfigName)) {
            Preconditions.checkNotNull(config, "DPSdkConfig not be null 1");
        } else {
            ConfigFileLoader.load(context, fileConfigName);
            Preconditions.checkNotNull(DPSdkState.fileConfig, fileConfigName + ": config file parser error");
            LogUtils.debug("InitHelperBase", "config file parser success: " + DPSdkState.fileConfig.toString());
        }
        DPSdkConfig mConfig;
        if (config == null) {
            // With no passed config, the partner, secure key and app ID are all taken from the
            // parsed file.
            mConfig = new DPSdkConfig.Builder()
                    .partner(DPSdkState.fileConfig.partner)
                    .secureKey(DPSdkState.fileConfig.secureKey)
                    .appId(DPSdkState.fileConfig.appId)
                    .build();
        } else {
            mConfig = config;
        }
        // File values replace config values one field at a time, and only when non-empty; a file
        // with only appId set changes the app ID and keeps the passed partner and key.
        if (DPSdkState.fileConfig != null) {
            if (!TextUtils.isEmpty(DPSdkState.fileConfig.partner)) {
                mConfig.setPartner(DPSdkState.fileConfig.partner);
            }
            if (!TextUtils.isEmpty(DPSdkState.fileConfig.secureKey)) {
                mConfig.setSecureKey(DPSdkState.fileConfig.secureKey);
            }
            if (!TextUtils.isEmpty(DPSdkState.fileConfig.appId)) {
                mConfig.setAppId(DPSdkState.fileConfig.appId);
            }
        }
        // All three credentials must be present after merging.
        Preconditions.checkNotNull(mConfig, "DPSdkConfig not be null 2");
        Preconditions.checkNotNull(mConfig.getPartner(), "DPSdkConfig.partner not be null");
        Preconditions.checkNotNull(mConfig.getSecureKey(), "DPSdkConfig.secureKey not be null");
        Preconditions.checkNotNull(mConfig.getAppId(), "DPSdkConfig.appId not be null");

        // Runs on the merged config before any state is saved.
        checkLuckConfig(mConfig);

        AppContext.init(context);
        // Copies the merged config into DPSdkState, where later steps and other classes read it.
        applyConfig(mConfig);

        initAppLog(context, mConfig);
        ServerConfigManager.getInstance().init();
        WidgetInitializer.init(context, mConfig);
        // Work that needs the network runs in this callback.
        NetworkObserver.getInstance().fetch(new NetworkObserver.NetworkListener() {
            @Override
            public void onResult(boolean available) {
                if (available) {
                    // The AppLog device ID is stored only when the network is available; the OAID
                    // and user session refresh run either way.
                    DeviceUtils.setDid(AppLog.getDid());
                }

                // init with network
                PostInitializer.initOaid();
                UserSession.getInstance().refresh();
            }
        });
    }

    /**
     * Returns early when the lucky-cat module is absent or an empower manager is present;
     * otherwise the luck config and every required field in it must be non-null.
     */
    private static void checkLuckConfig(DPSdkConfig config) {
        boolean red = LuckUtils.hasLuckyCat();
        LogUtils.debug("InitHelperBase", "red params has: " + red);
        if (!red) {
            return;
        }
        boolean redEmpower = LuckUtils.hasEmpowerManager();
        LogUtils.debug("InitHelperBase", "red params has empower: " + redEmpower);
        if (redEmpower) {
            return;
        }
        // Only an explicit mEnableLuck of false skips validation; a missing LuckConfig still goes
        // on to the not-null checks.
        if (config.getLuckConfig() != null && !config.getLuckConfig().mEnableLuck) {
            LogUtils.debug("InitHelperBase", "red params enable: false");
            return;
        }
        DPSdkConfig.LuckConfig luckConfig = config.getLuckConfig();
        Preconditions.checkNotNull(luckConfig, "LuckConfig not be null");
        Preconditions.checkNotNull(luckConfig.mApplication, "LuckConfig.mApplication not be null");
        Preconditions.checkNotNull(luckConfig.mLuckKey, "LuckConfig.mLuckKey not be null");
        Preconditions.checkNotNull(luckConfig.mLicenseStr, "LuckConfig.mLicenseStr not be null");
        Preconditions.checkNotNull(luckConfig.mAdCodeIdBox, "LuckConfig.mAdCodeIdBox not be null");
        Preconditions.checkNotNull(luckConfig.mAdCodeIdMoney, "LuckConfig.mAdCodeIdMoney not be null");
        Preconditions.checkNotNull(luckConfig.mAdCodeIdSignIn, "LuckConfig.mAdCodeIdSignIn not be null");
        Preconditions.checkNotNull(luckConfig.mLoginCallback, "LuckConfig.mLoginCallback not be null");
    }

    private static void initAppLog(Context context, DPSdkConfig config) {
        // When the developer initializes AppLog themselves, the SDK skips it.
        if (!config.isNeedInitAppLog()) {
            LogUtils.debug("InitHelperBase", "applog init by developer");
            return;
        }
        InitConfig mInitConfig = new InitConfig(config.getAppId(), "dpsdk");
        mInitConfig.setUriConfig(0);
        mInitConfig.setAbEnable(true);
        mInitConfig.setAutoStart(true);
        // Uses the context saved by AppContext.init rather than the context passed in.
        AppLog.init(AppContext.getContext(), mInitConfig);
    }

    private static void applyConfig(DPSdkConfig config) {
        // 保存参数
        DPSdkState.debug = config.isDebug();
        DPSdkState.partner = config.getPartner();
        DPSdkState.secureKey = config.getSecureKey();
        // salt receives the same secure key, replacing its empty default.
        DPSdkState.salt = config.getSecureKey();
        DPSdkState.appId = config.getAppId();
        DPSdkState.preloadDraw = config.isPreloadDraw();
        DPSdkState.initListener = config.getInitListener();
        DPSdkState.privacyController = config.getPrivacyController();
        DPSdkState.imageCacheSize = config.getImageCacheSize();
        DPSdkState.liveConfig = config.getLiveConfig();
        DPSdkState.toastController = config.getToastController();
        DPSdkState.oldPartner = config.getOldPartner();
        DPSdkState.oldUUID = config.getOldUUID();
        DPSdkState.contentUUID = config.getContentUUID();
        DPSdkState.luckConfig = config.getLuckConfig();
        LogUtils.enabled = config.isDebug();
    }

}
