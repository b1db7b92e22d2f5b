/*
 * Measures the single-line pixel height and width a TextView's text takes at its current text
 * size, and converts dp to px. Metrics come from the AppEnv application context. displayMetrics is
 * read when the class loads, so that context must exist by then. dpToPx keeps its own lazily
 * filled copy in cachedMetrics.
 */
package novel.ad.util;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.TextView;

import app.browser.bridge.AppEnv;

/**
 * 文本测量工具类
 * 提供文本尺寸测量和单位转换功能
 */
public abstract class TextMeasureUtils {
    // 应用级DisplayMetrics
    public static final DisplayMetrics displayMetrics =
            AppEnv.getAppContext().getResources().getDisplayMetrics();
    // 缓存DisplayMetrics，避免重复获取
    public static DisplayMetrics cachedMetrics;

    static {
        float density = displayMetrics.density;
    }
    
    /**
     * dp转px
     */
    public static int dpToPx(Context context, float dipValue){
        // 使用app context获取DisplayMetrics
        Context appContext = AppEnv.getAppContext();
        // The context parameter is not used; metrics always come from the app context.
        DisplayMetrics dm = cachedMetrics;
        if (dm == null) {
            if (appContext != null) {
                dm = appContext.getResources().getDisplayMetrics();
                cachedMetrics = dm;
            }
        }
        // Truncates rather than rounds, unlike ScreenUtils.dpToPx: 10 dp at density 2.75 gives 27,
        // not 28. With no metrics the result is 0.
        float density = dm != null ? dm.density : 0;
        return (int)(dipValue * density);
    }

    /**
     * 测量文本高度
     */
    public static int getTextHeight(TextView text) {
        if (text == null) {
            return 0;
        }
        // A fresh Paint carries only the view's text size, so the view's typeface does not affect
        // the measurement.
        Paint paint = new Paint();
        paint.setTextSize(text.getTextSize());// 字体大小
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Height is descent minus ascent (ascent is negative), rounded up, plus 2 px. For example,
        // ascent -28.2 and descent 7.4 give ceil(35.6) + 2 = 38. Empty text yields 0.
        int c = !TextUtils.isEmpty(text.getText()) ? (int) (Math
                .ceil(fontMetrics.descent - fontMetrics.ascent) + 2) : 0;
        return c;
    }

	/**
	 * 检测文本长度
	 */
    public static int getTextWidth(TextView text) {
        if (text == null) {
            return 0;
        }
        Paint paint = new Paint();
        paint.setTextSize(text.getTextSize());// 字体大小
        // Measures the whole text as one line and truncates to int; empty text yields 0.
        int c = !TextUtils.isEmpty(text.getText()) ? (int) (paint.measureText(text.getText().toString())) : 0;
        return c;
    }
}
