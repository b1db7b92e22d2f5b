package app.browser.bridge;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.core.singleton.DefaultImpl;
import app.core.AppContext;
import app.novel.bridge.NovelBootstrap;
import app.zenbezo.SchemeCallback;
import union.novel.sdk.core.SdkInfo;
import novel.shelf.guide.NovelHelper;

/**
 * 小说模块的静态工具：应用上下文、宿主桥接、缓存目录、数据库处理与包名。
 * 所有成员均为静态，不需要实例化。
 */
public abstract class AppEnv implements SchemeCallback {
    /**
     * This is read once when the class is initialised, so later changes to NovelBootstrap.DEBUG
     * are not seen here.
     */
    public static boolean isDebug = NovelBootstrap.DEBUG;

    // ===== 宿主基础信息 =====

    /**
     * 获取阅读组件应使用的应用上下文。
     *
     * <p>{@link SdkInfo#DEBUG_LOG} 为真时使用 {@link AppContext#getApplication()}，
     * 否则使用 {@link NovelBootstrap#getContext()}。
     */
    public static Context getAppContext() {
        // The source is chosen on every call, so a change to SdkInfo.DEBUG_LOG takes effect
        // immediately.
        return SdkInfo.DEBUG_LOG ? AppContext.getApplication() : NovelBootstrap.getContext();
    }

    // ===== 宿主桥接实例 ====

    /**
     * 创建一个绑定当前 schemeHandler 的 {@link ObnoVikBridge} 实例。
     *
     * @return 宿主桥接实例
     */
    public static ObnoVikBridge createHost() {
        // Each call builds a new bridge around whatever schemeHandler is current. If the handler
        // is null, every method of the bridge becomes a no-op.
        return new ObnoVikBridge(NovelBootstrap.schemeHandler);
    }

    // ===== 小说缓存路径 =====

    /**
     * 获取小说模块的外部文件目录路径，首次调用时计算并缓存；获取失败时返回 null。
     *
     * @return 小说缓存目录的路径
     */
    public static String getNovelDir() {
        // The result is cached in NovelBootstrap.cachePath, so the lookup runs only until it
        // succeeds once.
        if (NovelBootstrap.cachePath == null) {
            try {
                // getExternalFilesDir returns null when external storage is unavailable. The
                // resulting exception is caught, the cache stays null, and the next call tries
                // again.
                NovelBootstrap.cachePath = AppContext.getApplication().getExternalFilesDir("com.baidu.searchbox.novel").getPath();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return NovelBootstrap.cachePath;
    }

    // ===== 加载器初始化 =====

    /**
     * 通过 {@link NovelHelper} 提交一个新的 {@link DefaultImpl} 实例。
     */
    public static void initLoader() {
        NovelHelper.postEvent(new DefaultImpl());
    }

    // ===== 数据库初始化 =====

    /**
     * 将数据库交由 {@link NovelBootstrap#copySdkDataToNewDb(SQLiteDatabase)} 处理。
     *
     * @param db SQLite 数据库实例
     */
    public static void initDatabase(SQLiteDatabase db) {
        NovelBootstrap.copySdkDataToNewDb(db);
    }

    /**
     * 未强制解析且 {@link SdkInfo#DEBUG_LOG} 为真时返回固定包名，否则返回应用上下文的包名。
     */
    public static String resolvePackageName(boolean forceResolve) {
        // Passing forceResolve as true always uses the context's real package name, whatever
        // SdkInfo.DEBUG_LOG says.
        if (!forceResolve && SdkInfo.DEBUG_LOG) {
            return "com.baidu.searchbox.novel";
        }
        return AppEnv.getAppContext().getPackageName();
    }
}
