// Stand-in for the Baidu content SDK's novel entry (com.baidu.mobads.sdk.api): as the SDK host, it hands the app's context to this repo's novel part and starts it, and plugs in its light browser (the easybrowse schemes and their page opener).
package com.baidu.mobads.sdk.api;

import android.app.Application;
import android.content.pm.PackageManager;

import com.baidu.searchbox.lightbrowser.LightBrowserSchemeHandler;
import com.baidu.searchbox.noveladapter.sdkinterface.novelinterface.ServiceRegistry;
import com.baidu.searchbox.noveladapter.sdkinterface.novelinterface.externalservice.IContextService;
import com.baidu.searchbox.sdkenvironment.application.NovelSDKApplication;

import app.browser.core.jsbridge.BrowserConfig;
import app.browser.core.scheme.Scheme;
import app.browser.core.scheme.UriHandler;
import com.baidu.searchbox.lightbrowser.scheme.EasyBrowseScheme;
import com.baidu.searchbox.lightbrowser.scheme.LikeComponentScheme;

public class NovelSDKConfig {
    private static volatile boolean initNovelSDK;

    public static boolean isInitNovelSDK() {
        return initNovelSDK;
    }

    public static void attachBaseContext(Application app, String appId, String appName) {
        ServiceRegistry.registerContextService(new HostContext(app, appId, appName));
        // the host's light browser: its schemes and the handler that opens their pages
        BrowserConfig.schemeHandler = new LightBrowserSchemeHandler();
        for (Scheme scheme : new Scheme[] {new EasyBrowseScheme(), new LikeComponentScheme()}) {
            UriHandler.register(scheme.getName(), scheme);
        }
        NovelSDKApplication.getInstance().initIfNeed();
        initNovelSDK = true;
    }

    /** What the SDK tells the novel part about the app it runs in. */
    static final class HostContext implements IContextService {
        private final Application app;
        private final String appId;
        private final String appName;

        HostContext(Application app, String appId, String appName) {
            this.app = app;
            this.appId = appId;
            this.appName = appName;
        }

        @Override
        public Application getApplicationContext() {
            return app;
        }

        @Override
        public String getHostPakageName() {
            return app.getPackageName();
        }

        @Override
        public String getHostName() {
            return appName;
        }

        @Override
        public String getHostVersion() {
            try {
                return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                return "";
            }
        }

        @Override
        public String getUnisdkVersion() {
            return "";
        }

        @Override
        public String getAppsid() {
            return appId;
        }
    }
}
