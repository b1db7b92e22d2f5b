/*
 * Process-wide singleton that runs the novel SDK's one-time setup once the host has registered its
 * context service. initIfNeed reads the application and host identity strings from that service,
 * then in turn sets up cookie syncing, the shared application reference and activity stack, debug
 * flags, the device id provider, the SdkInitializer, image storage config, the Universal Image
 * Loader and the reader's starting theme flags. The instance also serves as the SchemeCallback
 * given to DeviceIdProvider and StoragePathProvider.
 */
package com.baidu.searchbox.sdkenvironment.application;

import android.app.Application;
import android.content.Context;
import android.webkit.CookieSyncManager;

import com.baidu.searchbox.noveladapter.sdkinterface.novelinterface.ServiceRegistry;
import com.baidu.searchbox.noveladapter.sdkinterface.novelinterface.externalservice.IContextService;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import app.data.model.TaskRegistry;
import app.deviceid.DeviceIdHolder;
import app.novel.env.DeviceIdProvider;
import app.novel.env.SdkInitializer;
import app.novel.env.StoragePathProvider;
import app.zenbezo.SchemeCallback;
import app.core.AppContext;
import app.core.lib.novel.image.loader.config.ImageConfig;
import app.swipeback.ActivityStack;
import novel.util.FeatureFlags;
import union.novel.sdk.core.SdkInfo;

/**
 * Application实例
 */
public class NovelSDKApplication implements SchemeCallback {

    /**
     * True after the first initIfNeed call that found a context service.
     */
    public boolean hasSDKInited = false;
    public SdkInitializer mSearchBox;

    public static NovelSDKApplication instance;

    /**
     * Checks again inside the class lock, so two threads that both saw null cannot each create an
     * instance.
     */
    public static NovelSDKApplication getInstance() {
        if (NovelSDKApplication.instance == null) {
            synchronized (NovelSDKApplication.class) {
                if (NovelSDKApplication.instance == null) {
                    NovelSDKApplication.instance = new NovelSDKApplication();
                }
            }
        }
        return NovelSDKApplication.instance;
    }

    public void initIfNeed() {
        if (hasSDKInited) {
            return;
        }
        // Returning here leaves hasSDKInited false, so a later call retries once the service
        // exists.
        IContextService service = ServiceRegistry.getContextService();
        if (service == null) {
            // wait for context service init
            return;
        }
        // Set before the steps below run, so any later call returns at once even if one of those
        // steps throws.
        hasSDKInited = true;

        Application app = service.getApplicationContext();
        String pkgName = service.getHostPakageName();
        String hostName = service.getHostName();
        String hostVersion = service.getHostVersion();
        String unisdkVersion = service.getUnisdkVersion();
        String appsid = service.getAppsid();
        // for receive cookie.
        if (app != null) {
            CookieSyncManager.createInstance(app);
        }

        // Stored even when null; the null checks around it only skip the steps that need a real
        // Application.
        AppContext.application = app;
        if (app != null) {
            ActivityStack.getInstance();
        }

        boolean sdkDeBug = SdkInfo.DEBUG;

        FeatureFlags.sdkDebug = SdkInitializer.isDebugBuild;
        FeatureFlags.debugMode = sdkDeBug;

        mSearchBox = new SdkInitializer(app);
        // This object is handed to the provider as its SchemeCallback.
        DeviceIdHolder.instance.deviceIdProvider = new DeviceIdProvider(this);

        if (mSearchBox != null) {
            mSearchBox.init(pkgName, hostName, hostVersion, unisdkVersion, appsid);
        }
        ImageConfig.getInstance().init(app, new StoragePathProvider(this));

        if (app != null) {
            initImageLoader(app);
        }

        initNightTheme();
    }

    private void initNightTheme() {
        boolean isNightMode = false;
        boolean isFixedTextSize = false;
        // The reader starts with both the night mode and the fixed text size flags off.
        TaskRegistry.applyReaderToggle(isNightMode, isFixedTextSize);
    }

    public static void initImageLoader(Context context) {
        // Both limits are 64 * 1024 * 1024 = 67,108,864 bytes; the disk cache gets all of it and
        // the memory cache size setting gets half, 33,554,432 bytes.
        int freeDiskCacheSize = 64 * 1024 * 1024;

        int memoryCacheSize = 64 * 1024 * 1024;

        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context)
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .memoryCache(new LruMemoryCache(memoryCacheSize))
                .diskCacheSize(freeDiskCacheSize)
                .memoryCacheSize(memoryCacheSize / 2)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs();

        ImageLoader.getInstance().init(config.build());
    }

}
