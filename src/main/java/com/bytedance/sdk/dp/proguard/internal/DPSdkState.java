/*
 * Holds SDK-wide settings as static fields. SdkInitializerBase.applyConfig fills them from the
 * resolved DPSdkConfig, and code across the SDK reads them afterwards. Until then the fields keep
 * Java defaults (null, false, 0), except salt, which starts as an empty string.
 * getPrivacyController falls back to a shared default controller when none was configured.
 */
package com.bytedance.sdk.dp.proguard.internal;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DPUser;
import com.bytedance.sdk.dp.IDPPrivacyController;
import com.bytedance.sdk.dp.IDPToastController;
import com.bytedance.sdk.dp.proguard.config.FileConfig;

public final class DPSdkState {

    public static boolean debug;
    public static String partner;
    public static String secureKey;
    public static String appId;
    public static DPUser user;
    public static boolean preloadDraw;
    public static DPSdkConfig.InitListener initListener;
    public static IDPPrivacyController privacyController;
    public static int imageCacheSize;
    public static DPSdkConfig.LiveConfig liveConfig;
    public static IDPToastController toastController;
    public static String oldPartner;
    public static String oldUUID;
    public static String contentUUID;
    /**
     * Parsed config-file contents, read during initialization; its non-empty partner, secure key
     * and app ID take precedence over the DPSdkConfig values.
     */
    public static FileConfig fileConfig;
    public static DPSdkConfig.LuckConfig luckConfig;
    /**
     * Salt of the AES keys (native dataExtra, api encryption): the app's secure key.
     */
    public static String salt = "";

    public static IDPPrivacyController getPrivacyController() {
        if (privacyController == null) {
            // Used whenever no controller was set, including when the config supplied null.
            return DefaultPrivacyController.getInstance();
        }
        return privacyController;
    }

    private static class DefaultPrivacyController extends IDPPrivacyController {

        private static DefaultPrivacyController instance;

        static DefaultPrivacyController getInstance() {
            if (instance == null) {
                instance = new DefaultPrivacyController();
            }
            return instance;
        }
    }
}
