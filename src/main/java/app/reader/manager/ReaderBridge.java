package app.reader.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.reader.state.Marker;
import app.reader.state.SizeListener;
import app.reader.state.TextListener;

import com.baidu.searchbox.reader.view.ReaderMenu;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Bridge between the reader and the host app.
 */
public interface ReaderBridge {

    /**
     * Called before any other bridge method that needs host context; implementations may keep the
     * context for later calls.
     */
    void initialize(Context ctx);

    /**
     * Returns whether the overlay applies to this book entry in the given context.
     */
    boolean shouldShow(Context ctx, BookInfo entry);

    /**
     * When withImage is false the returned view carries no image part.
     */
    View getOverlayView(boolean withImage);

    void bindData(Object data);

    void attachView(String key, View v);

    void release();

    /**
     * Returns defaultValue when the key has no stored string.
     */
    String getString2(String key, String defaultValue);
    String getUrl();
    void putString(String key, String value);
    String getStringOr(String key, String defaultValue);
    String getPageTitle();
    /**
     * The reason string is passed through with the enabled and night-theme flags for the given
     * entry.
     */
    void updateWithFlags(boolean enabled, boolean haveNightTheme, String reason, BookInfo entry);
    void setStateFor(boolean enabled, BookInfo entry);
    void setFlags(boolean nightShift, boolean keepScreenOn);
    void dispatchAction(BookInfo entry, TextListener listener);
    /**
     * When alreadyChecked is true the action can run without a further check.
     */
    void runWhen(boolean alreadyChecked, Runnable action);
    void handleActionWithParams(BookInfo entry, BookDetail detail);
    void handleAction(BookInfo entry);
    boolean containsPoint(float x, float y);
    boolean isActionEnabled(int tabId, BookInfo entry);
    void recordWithParams(String eventId, String label, String extra);
    View findViewByTag(String tag, String id);
    /**
     * A locked page is one set through setLocked with the same page id.
     */
    boolean isPageLocked();

    boolean isValid(String id);
    long getPageId();
    boolean isConnected();
    public int getAdjustedValue(int value);
    public void applyConfig(String name, Marker marker);

    public void deleteKey(String key);

    public boolean hasKey(String value);

    public long getBookId();

    public void recordStat(String eventId, long value, String extra);

    public void saveIntPreference(String key, String value, int extra);

    public int getFontSize();

    public boolean isOffline();

    public boolean isLoading();
    public boolean isAutoScroll();

    /**
     * Page ids here match the value returned by getPageId.
     */
    public void setLocked(long pageId, boolean locked);
    public void setPageFlag(long pageId, boolean enabled, String source);
    public boolean isPurchased(long pageId);

    /**
     * All string arguments are passed as given; extra carries any further key/value pairs for the
     * event.
     */
    public void sendStatistic(String eventId, String label, String value, String duration, String method, String toast, HashMap<String, String> extra);

    public void setTheme(int theme);

    /**
     * Returns true when the entry was handled; exitReader asks to leave the reader afterwards.
     */
    public boolean tryHandle(Context ctx, BookInfo entry, boolean exitReader);

    public void mergeString(String key, String value);

    public void saveProgress();

    String getCurrentText();

    void seekToPage(long pageId);

    void setProgressRange(long min, long max);
    /**
     * The listener receives size changes for the item with this id.
     */
    public void notifyItemChanged(int id, SizeListener action, boolean exitReader);
    public void prepare(Context ctx);

    public int getBrightness();

    public JSONObject getExtraJson();

    public View inflateView(String layoutName, String viewName, String exParam);

    public ImageView createImageView(Context ctx);

    public View createViewFor(String id, Object text);

    public ReaderState getState();

    public void refreshPage();

    public void removeKey(String key);

    public Object getValue(String key, Object defaultVal);
    public void showToast(Context ctx, String message);

    public String getChapterId();

    public void hideMenu();

    public void setVisible(boolean visible);

    public void updateString(String key, String value);

    public void setViewVisibility(View v, int visibility);

    public boolean canHandle(Context ctx, BookInfo entry);

    public void removeItemState(BookInfo entry);

    public void addItem(BookInfo entry);

    public void removeItem(BookInfo entry);

    public boolean isNightMode();

    public void putValue(String key, Object value);

    public boolean isDisabled(String key);

    public boolean isSupported(BookInfo entry);

    public boolean matchesKey(String id, String text);

    public void openReader(Context ctx, Bundle args);

    public boolean isFullScreen();

    public String lookupName(String name);

    public void logEvent(Context ctx, String label, JSONObject extra);

    public void addToLayout(Context ctx, BookInfo entry, LinearLayout layout);

    public void onItemChanged(int id, SizeListener action);

    public void onItemClicked(BookInfo entry);

    public View.OnClickListener createClickListener(Context ctx, PayStatus id, BookInfo entry, BookDetail v);

    public ReaderMenu createMenu(BookInfo entry);

    public int getScreenWidth();

    public void setTitle(String title);

    public void markRead(BookInfo entry);

    public View createView(Context ctx, BookDetail entry);

    public String formatPageNumber(long number);

    public BookInfo resolveItem(BookInfo entry);

    /**
     * Starts the intent in a way that does not fail the caller; isSignedIn is passed with it.
     */
    public void startActivitySafely(Context ctx, Intent intent, boolean isSignedIn);

    public void reportEvent(long pageId, BookInfo entry, String eventName, String method);

    public void setEnabled(boolean enabled);

    public void showMenu();

    public void select(BookInfo entry);

    public void bindView(String key, View v);

    public void dismissDialog();

    /** Whether the host keeps a reading record of the book's chapter (shelf or history). */
    public boolean checkChapter(String bookId, String chapterId);

    /** The reader moved: the host saves the book's chapter, offset and progress. */
    public void onReadingProgress(BookInfo info);

    /** The chapter being read changed; the host keeps its index for its pay and unlock checks. */
    public void updateChapterIndex(int chapterIndex);

    /** The free reading time of a paid chapter is used up: the host shows its unlock offer. */
    public void showPayUnlock(String chapterId);

    /** The reader switched between day (false) and night (true). */
    public void onNightModeChanged(boolean nightMode);

    /** The reader's book finished loading outside the full reader: the host opens it (exit: leave the reader). */
    public void launch(boolean exit, BookInfo info);

    /** Whether the host reads with its large-text ("DaSheng") mode. */
    public boolean isDaShengMode();

    /** The scroll reader reached a chapter that is not bought (status: not paid / not logged in): the host may show its pay state. */
    public default void showChapterStatus(Context ctx, BookDetail payInfo) {
    }

    /** The id of the shelf book with this name and author (or source), or null when there is none. */
    String getBookId(String bookName, String authorOrSource);

    // ---- host callbacks of the lite reader ----

    /** Speech starts (or, with "" and "", ends) on this book and chapter: the host keeps the play info. */
    void setPlayInfo(String bookId, String chapterId);

    /** Shares the book; shareJson holds title, linkUrl, iconUrl and content. */
    void shareLink(android.app.Activity activity, String shareJson);

    /** Adds the book to the shelf; true when it was added. */
    boolean addToShelf(BookInfo info);

    /** Whether the shelf holds the book. */
    boolean isInShelf(BookInfo info);

    /** Leaves the reader for the bookstore home. */
    void goHome(android.app.Activity activity);

    /** The lite reader is about to open. */
    void onReaderPrepare();

    /** The lite reader was created (right after onReaderPrepare). */
    void onReaderCreate(Context context, Bundle savedState);

    /** The lite reader is closing. */
    void onReaderDestroy(android.app.Activity activity);

    /** The lite reader comes back to the front with this book. */
    void onReaderResume(BookInfo info);

    /** Opens the book's source website page. */
    void openWebsite(String title, String url);

    /** Opens the url in the host; true when it was handled. */
    boolean openUrl(String url);
}
