/*
 * Reads display size, status bar height and dp-to-px values from the application context that
 * AppEnv supplies. Width and height return 0 when no context is available. The status bar height
 * comes from the system dimen resource and falls back to 25 dp. That fallback uses a density kept
 * in cachedMetrics after first use.
 */
package novel.ad.util;

import android.content.Context;
import android.util.DisplayMetrics;

import app.browser.bridge.AppEnv;

/**
 * 屏幕工具类
 * 提供获取屏幕尺寸、dp/px转换和状态栏高度的方法
 */
public abstract class ScreenUtils {
    // 缓存DisplayMetrics，避免重复获取
    public static DisplayMetrics cachedMetrics;

    /**
     * 获取屏幕宽度（像素）
     */
    public static int getScreenWidth() {
        // Both size getters read the metrics on each call rather than using cachedMetrics.
        Context context = AppEnv.getAppContext();
        DisplayMetrics dm = context != null ? context.getResources().getDisplayMetrics() : null;
        return dm != null ? dm.widthPixels : 0;
    }
    
    /**
     * 获取屏幕高度（像素）
     */
    public static int getScreenHeight() {
        Context context = AppEnv.getAppContext();
        DisplayMetrics dm = context != null ? context.getResources().getDisplayMetrics() : null;
        return dm != null ? dm.heightPixels : 0;
    }
    
    /**
     * 获取状态栏高度
     * @return 状态栏高度，如果获取失败返回默认值25dp
     */
    public static int getStatusBarHeight() {
        Context context = AppEnv.getAppContext();
        int statusBarHeight = 0;
        
        // 尝试从资源中获取状态栏高度
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is absent, which leaves the height at 0 for
        // the fallback below.
        if (resourceId > 0) {
            try {
                statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            } catch (Exception e) {
                // 忽略异常
            }
        }
        
        // 如果获取失败，使用默认值25dp
        if (statusBarHeight == 0) {
            // Example: density 3.0 gives 75 px, and the cast truncates any fraction. If no metrics
            // were ever cached, density is 0 and the result stays 0.
            statusBarHeight = (int) (getDensity(context) * 25);
        }
        
        return statusBarHeight;
    }
    
    /**
     * 获取屏幕密度（缓存优化）
     */
    private static float getDensity(Context context) {
        // Metrics are fetched once and then reused for the rest of the process.
        if (cachedMetrics == null) {
            if (context == null) {
                context = AppEnv.getAppContext();
            }
            if (context != null) {
                cachedMetrics = context.getResources().getDisplayMetrics();
            }
        }
        return cachedMetrics != null ? cachedMetrics.density : 0;
    }
    
    /**
     * dp转px
     */
    public static int dpToPx(float dp) {
        float density = AppEnv.getAppContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.75 is 27.5, giving 28.
        return (int) (dp * density + 0.5f);
    }
}
