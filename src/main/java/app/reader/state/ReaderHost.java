package app.reader.state;

import android.view.MotionEvent;
import android.view.View;

import reader.settings.PageTurnMode;

/**
 * Host bridge the reader calls back into; the latest constructed subclass becomes the static
 * instance.
 */
public abstract class ReaderHost {
    public static ReaderHost instance;

    public ReaderHost() {
        // Each construction overwrites instance, so only the most recently created host is
        // reachable.
        instance = this;
    }

    public abstract void setViewTag(View view, String s);

    public abstract void putPreference(String key, String value);

    public abstract void applyConfig(PageTurnMode config);

    public abstract void setNightMode(boolean nightMode);

    public abstract void setFontSize(int size);

    /**
     * Returns whether the state check passes for the given access type; force is passed through to
     * the implementation.
     */
    public abstract boolean checkState(int accessType, boolean force);

    public abstract void logEvent(int accessType, boolean secured, String errorMessage);

    public abstract void setMargins(int marginTop, int marginBottom);

    public abstract boolean handleTouch(MotionEvent event);

    public abstract long lastReadTime();

    public abstract void bindView(View view, String action);

    public abstract void setBrightnessLevel(int level);

    public abstract long getElapsedTime();

    public abstract int getPageCount();

    public abstract String getBookId();

    public abstract String getNovelId();

    public abstract PageTurnMode getConfig();

    public abstract int getCurrentPage();

    public abstract boolean isVisible();

    public abstract boolean isLoading();

    public abstract boolean isScrolling();

    public abstract boolean isMenuShown();

    public abstract boolean isNightMode();

    public abstract boolean isOffline();

    public abstract boolean isPaid();

    public abstract boolean isVip();

    public abstract void reload();

    public abstract void close();

    public abstract String readString(String key);

    public abstract void refreshContent();
}
