/*
 * Process-wide holder for the reader's UI state: the attached activity, page widget, lite reader,
 * app context and brightness and orientation options. Every constructor stores itself in
 * mInstance, and init builds a DefaultUiHost only when none exists yet. Context lookups prefer the
 * activity on screen over the application context. The display and resource helpers fall back to
 * fixed defaults when neither is set. setBrightness clamps the level to brightness, stores it in
 * brightnessOption and applies it to the activity window. The abstract hooks are left to
 * subclasses, and DefaultUiHost provides the minimal versions.
 */
package app.reader.state;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;
import com.baidu.searchbox.reader.view.ReaderMenu;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.reader.config.options.IntRangeOption;
import app.reader.config.options.ThemeWallpaper;

public abstract class ReaderUiHost {
    /**
     * Written by every constructor, so the host built most recently is the one static callers see.
     */
    public static ReaderUiHost mInstance;

    /** The lowest and highest screen brightness the reader sets. */
    public static final class Range {
        public final int min;
        public final int max;

        public Range(int min, int max) {
            this.min = min;
            this.max = max;
        }
    }

    /**
     * Application context set by init; null until init has run.
     */
    public Context context;
    /** The reader activity on screen (the full reader or the lite one), with its page widget. */
    public Activity activity;
    public ZLAndroidWidget widget;
    /** The lite reader, while it is open. */
    public IxleTiaActivity liteActivity;
    /**
     * The lower bound of 1 keeps the window brightness at 0.01 or above, because setBrightness
     * sends no level below it.
     */
    public final Range brightness = new Range(1, 100);
    /**
     * Holds the last clamped level from setBrightness; DefaultUiHost reports it as the brightness
     * level.
     */
    public final IntRangeOption brightnessOption = new IntRangeOption("LookNFeel", "ScreenBrightness", 0, 100, 0);
    public final ThemeWallpaper orientationOption = new ThemeWallpaper("LookNFeel", "Orientation", "portrait");
    /** The ad pages' views of the scroll reader, by page; the oldest are dropped past five. */
    public final android.util.LruCache<app.reader.page.PageItem, android.view.View> adViewCache = new android.util.LruCache<>(5);

    public abstract void updateReaderMenu(ReaderMenu readerMenu);

    public abstract void finishActivity();

    public ReaderUiHost() {
        mInstance = this;
    }

    public abstract void enableOfflineBtn();

    public abstract void showChangeSrcView();

    public abstract int getBrightnessLevel();

    /** Makes the reader's library object for the application, once. */
    public static void init(Context appContext) {
        // If another subclass has already been constructed, it stays in mInstance and only
        // receives the context below.
        if (mInstance == null) {
            new DefaultUiHost();
        }
        // appContext must be non-null. The passed context is used only when getApplicationContext
        // returns null.
        mInstance.context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
    }

    public Activity getActivity() {
        return activity;
    }

    public ZLAndroidWidget getWidget() {
        return widget;
    }

    /** The open book's chapter model, or null before a book is open. */
    public app.reader.model.ChapterCache getBookModel() {
        ReaderHost host = ReaderHost.instance;
        // Null both when no host exists and when the host is not a BookReaderBridge.
        return host instanceof app.reader.action.BookReaderBridge ? ((app.reader.action.BookReaderBridge) host).getBookModel() : null;
    }

    public Context getAppContext() {
        return context;
    }

    public Context getContext() {
        return context;
    }

    /** The activity on screen, else the application. */
    public Context getCurrentContext() {
        // Resources and display metrics come from the activity while one is attached. The result
        // is null only before init when no activity is set.
        return activity != null ? activity : context;
    }

    public Context getOwner() {
        return getCurrentContext();
    }

    public FBReader getReader() {
        // Null while the lite reader or no activity is on screen.
        return activity instanceof FBReader ? (FBReader) activity : null;
    }

    public FBReader getFBReader() {
        return getReader();
    }

    public IxleTiaActivity getIxleTiaActivity() {
        return liteActivity;
    }

    public IxleTiaActivity getLiteActivity() {
        return getIxleTiaActivity();
    }

    public ThemeWallpaper getOrientationOption() {
        return orientationOption;
    }

    private DisplayMetrics metrics() {
        Context ctx = getCurrentContext();
        return ctx != null ? ctx.getResources().getDisplayMetrics() : null;
    }

    public int getDisplayDPI() {
        DisplayMetrics metrics = metrics();
        // 160 is the platform's baseline density, used when no context is available.
        return metrics != null ? metrics.densityDpi : 160;
    }

    public int getPixelWidth() {
        DisplayMetrics metrics = metrics();
        // Returns 0 without a context, so callers that divide by it must check for 0 first.
        return metrics != null ? metrics.widthPixels : 0;
    }

    public int getPixelHeight() {
        DisplayMetrics metrics = metrics();
        return metrics != null ? metrics.heightPixels : 0;
    }

    public int getDimensionPixelSize(int resId) {
        Context ctx = getCurrentContext();
        return ctx != null ? ctx.getResources().getDimensionPixelSize(resId) : 0;
    }

    public android.graphics.drawable.Drawable getResourceDrawable(int resId) {
        Context ctx = getCurrentContext();
        return ctx != null ? ctx.getResources().getDrawable(resId) : null;
    }

    public String getResourceString(int resId) {
        Context ctx = getCurrentContext();
        // Returns an empty string rather than null when no context is available.
        return ctx != null ? ctx.getString(resId) : "";
    }

    public String getCurrentTimeString() {
        // Uses a 24-hour clock in the default locale, for example 21:05. A new formatter is built
        // on each call.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
    }

    /** Stores the level (clamped to the range) and applies it to the reader window. */
    public void setBrightness(int level) {
        // Example: level 0 becomes 1, level 250 becomes 100, and level 42 stays 42.
        int value = Math.max(brightness.min, Math.min(brightness.max, level));
        brightnessOption.setValue(value);
        // Without an activity the level is only stored, not applied to any window.
        if (activity != null) {
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            // Window brightness runs from 0 to 1, so level 42 becomes 0.42f.
            attrs.screenBrightness = value / 100f;
            activity.getWindow().setAttributes(attrs);
        }
    }

    /** The library object init makes: the reader UI hooks act on the activity on screen. */
    static final class DefaultUiHost extends ReaderUiHost {
        /**
         * The menu last passed to updateReaderMenu.
         */
        public ReaderMenu readerMenu;

        @Override
        public void updateReaderMenu(ReaderMenu readerMenu) {
            this.readerMenu = readerMenu;
        }

        @Override
        public void finishActivity() {
            // Does nothing when no activity is attached.
            if (activity != null) {
                activity.finish();
            }
        }

        @Override
        public void enableOfflineBtn() {
        }

        @Override
        public void showChangeSrcView() {
        }

        @Override
        public int getBrightnessLevel() {
            // Reads the stored option, so it reflects the last setBrightness even if no window
            // received it.
            return brightnessOption.getValue();
        }
    }
}
