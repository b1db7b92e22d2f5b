/*
 * Sets up the novel module's shared static state and registers its handlers and statistics
 * settings. The constructor stores the Application, fills packageName from it when empty, and
 * copies it to SdkInfo.channel. init must follow, since it sets appContext, which getPackageName's
 * fallback and later steps read. init lets a non-empty channel replace the package name and
 * records version and app name in SdkInfo. It then registers the router, the "novel" handler and
 * an event listener, applies a statistics config and loads configuration.
 */
package app.novel.env;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.ubc.DefaultConfig;
import com.baidu.ubc.UBCIPCManager;

import app.core.singleton.DefaultImpl;
import app.core.AppContext;
import union.novel.sdk.core.SdkInfo;
import app.ubc.StatEventSender;
import app.startup.ConfigLoader;
import app.core.util.AppContextHolder;
import com.elririx.lib.foundation.utils.ProcessUtils;
import base.stats.StatsRuntime;
import novel.shelf.guide.NovelHelper;

import plugin.router.ActionRouter;
import app.browser.core.scheme.UriHandler;
import app.novel.detail.NovelSchemeCallback;

/**
 * NovelAPI 的初始化类，所有对Reader的设置在这里操作
 */
public class SdkInitializer {

    /**
     * DEBUG模式标志
     */
    public static final boolean DEBUG = SdkInfo.DEBUG_ENABLED;

    public static final boolean isDebugBuild = DEBUG;

    /**
     * 整个模块的Application对象
     */
    public static Application application;
    /**
     * baseContext is the Application given to the constructor; appContext is its application
     * context, set only by init.
     */
    public static Context baseContext;
    public static Context appContext;


    /**
     * The constructor writes static fields, so a later instance replaces the application and base
     * context for every reader.
     */
    public SdkInitializer(Application application) {
        this.application = application;
        if (packageName == null || TextUtils.isEmpty(packageName)) {
            packageName = this.application.getPackageName();
        }
        SdkInfo.channel = packageName;
        this.baseContext = application;
    }


    public static Context getContext() {
        return baseContext;
    }

    public static String packageName = "";
    public static String sdkKey = "";
    public static String sdkSecret = "";

    /**
     * Returns the stored name when non-empty; otherwise asks appContext, which is null until init
     * has run.
     */
    public static String getPackageName() {

        if (TextUtils.isEmpty(packageName)) {
            return appContext.getPackageName();
        }
        return packageName;
    }


    public void init(String channel, String key, String s, String appName, String version) {

        // Set first because the process check, the empty-channel fallback's siblings and the final
        // holder step all read it.
        appContext = application.getApplicationContext();
        packageName = channel;
        // A null or empty channel falls back to the application's own package name.
        if (packageName == null || TextUtils.isEmpty(packageName)) {
            packageName = this.application.getPackageName();
        }
        SdkInfo.channel = packageName;
        SdkInfo.version = version;
        SdkInfo.appName = appName;

        if (s != null) sdkKey = s;
        if (appName != null) {
            sdkSecret = appName;
        }

        StatsRuntime runtime = StatsRuntime.getInstance();
        runtime.sdkName = SdkInfo.SDK_NAME;

        // The remote statistics service is added only in the main process and on API 19 or later.
        if (ProcessUtils.INSTANCE.isOnMainProcess(appContext)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                UBCIPCManager.addUBCRemoteService();
            }
        }

        // Router setup comes before the novel handler and listener registrations below.
        ActionRouter.init(AppContext.getApplication());
        // The novel pages' "<scheme>://novel/<action>" requests reach the novel scheme handler.
        UriHandler.register("novel", new NovelSchemeCallback().createHandler());
        NovelHelper.registerListener(this, DefaultImpl.class, new NovelEventListener(this));
        // The config, marked real, is applied only when the sender has a statistics manager;
        // otherwise it is dropped.
        DefaultConfig config = new DefaultConfig();
        config.isReal = true;
        StatEventSender sender = NovelHelper.getStatEventSender();
        if (sender.getUbcManager() != null) {
            sender.getUbcManager().setDefaultConfig(config);
        }
        ConfigLoader.getInstance(AppContext.getApplication()).init();
        // Becomes the last context fallback used by NovelSchemeHandler.openSchemeWithMode.
        AppContextHolder.getInstance().context = appContext.getApplicationContext();
    }

}
