package app.reader.state;

import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;

import app.reader.action.Action;
import reader.settings.PageTurnMode;

/**
 * Host bridge the reader calls back into; the latest constructed subclass becomes the static
 * instance.
 */
public abstract class ReaderHost {
    public static ReaderHost instance;

    /** The reader commands by name, registered when the reader starts. */
    public final HashMap<String, Action> actions = new HashMap<>();

    public ReaderHost() {
        // Each construction overwrites instance, so only the most recently created host is
        // reachable.
        instance = this;
    }

    /** Runs the named command with the given arguments, when it is registered. */
    public final void runAction(String actionId, Object... params) {
        Action action = actionId != null ? actions.get(actionId) : null;
        if (action != null) {
            action.execute(params);
        }
    }

    public abstract void bindBannerAd(View view, String renderId);

    public abstract void handleHostMessage(String key, String value);

    public abstract void setAnimationType(PageTurnMode type);

    public abstract void onOrientationChanged(boolean portrait);

    public abstract void repaintWidget(int type);

    /**
     * Returns whether the state check passes for the given access type; force is passed through to
     * the implementation.
     */
    public abstract boolean checkState(int accessType, boolean force);

    public abstract void bindKey(int key, boolean longPress, String action);

    public abstract void onPayStateChanged(int type, int position);

    public abstract boolean handleTouchEvent(MotionEvent event);

    public abstract long getAutoSwitchDayTime();

    public abstract void bindLiteBannerAd(View view, String renderId);

    public abstract void requestChapter(int chapter);

    public abstract long getAutoSwitchNightTime();

    public abstract int getCurrentChapterIndex();

    public abstract String getChapterIndexString();

    public abstract String getCurrentChapterText();

    public abstract PageTurnMode getAnimationType();

    public abstract int getProfileColor();

    public abstract boolean isSysBrightness();

    public abstract boolean isVoiceActive();

    public abstract boolean isShiftStateActive();

    public abstract boolean isFullScreenCurl();

    public abstract boolean isNightMode();

    public abstract boolean isAdContainerVisible();

    public abstract boolean isAutoPageTurning();

    public abstract boolean isPayPanelShowing();

    public abstract void switchToDayMode();

    public abstract void switchToNightMode();

    public abstract void handlePageFlip();

    public abstract String getReaderInfo(String key);

    public abstract void onVoicePlay();

    public abstract String getBookTitle();

    /** The page background colour of the current colour profile (what the reader's pages, pay and ad views are drawn on). */
    public abstract int getProgress();

    /** Whether the reader is loading text and cannot take a command now. */
    public abstract boolean isBusy();

    public abstract boolean hasBookmark();
}
