package com.baidu.searchbox.story;

import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

import ad.data.bean.OnlineBookInfo;
import app.bookshelf.db.task.NovelBookManager;
import com.example.novelaarmerge.R;
import app.theme.NightMode;
import app.reader.manager.ReaderManager;
import app.novel.reader.NovelUtility;
import app.novel.reader.BuyButtonListener;
import app.novel.reader.ChapterHijackCallback;
import app.novel.readprogress.ProgressCloudPullTask;
import app.novel.reader.HideViewTask;
import app.novel.reader.ReaderStartTask;
import app.novel.reader.ShowAdTask;
import app.novel.reader.ShowViewTask;
import app.reader.manager.BookDetail;
import app.reader.manager.BookInfo;
import app.reader.manager.PayStatus;
import app.reader.manager.ReaderBridge;
import app.reader.manager.ReaderState;
import reader.data.pirated.ReaderAdManager;
import app.reader.state.Marker;
import app.reader.state.SizeListener;
import app.reader.state.TextListener;
import com.baidu.searchbox.reader.view.ReaderMenu;

/**
 * The novel part's side of the reader: the reader calls it for host services (prefs, toasts,
 * stats, views, starting its activities), and the novel classes read the reader state it keeps.
 */
public class NovelCoreReaderManagerCallbackImpl implements ReaderBridge {

    /** Set while a reader page started through this bridge is open. */
    public static boolean isReaderActive;
    /** Set while the current book is read free for now (temporary free or gift). */
    public static boolean isReaderOpen;
    /** Set while the TTS library is being installed. */
    public static boolean isTtsLibInstalling;

    /** A web page that shows the chapter of a pirated-site book. */
    public interface WebViewHolder {
        String getChapterTitle();
    }

    public final Context appContext;
    public long readerId;
    public String currentCid;
    public WebViewHolder webViewHolder;
    public boolean nightMode;
    public boolean menuVisible;
    public final HashMap<String, Object> values = new HashMap<>();
    public final HashSet<Long> lockedPages = new HashSet<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public NovelCoreReaderManagerCallbackImpl(Context context) {
        this.appContext = context != null ? context.getApplicationContext() != null ? context.getApplicationContext() : context : null;
    }

    public static Context getAppContextOf(NovelCoreReaderManagerCallbackImpl impl) {
        return impl.appContext;
    }

    public static WebViewHolder getWebViewHolder(NovelCoreReaderManagerCallbackImpl impl) {
        return impl.webViewHolder;
    }

    public static void setCurrentCid(NovelCoreReaderManagerCallbackImpl impl, String cid) {
        impl.currentCid = cid;
    }

    /**
     * The gid of a book read from a pirated site: the shelf book of the same name whose author or
     * source matches (or the only one of that name), else an empty string.
     */
    public String getBookId(String bookName, String authorOrSource) {
        if (TextUtils.isEmpty(bookName) || appContext == null) {
            return "";
        }
        ArrayList<OnlineBookInfo> books = NovelBookManager.getInstance(appContext).getAllBooks();
        OnlineBookInfo byName = null;
        int sameName = 0;
        if (books != null) {
            for (OnlineBookInfo book : books) {
                if (book == null || !TextUtils.equals(bookName, book.novelName)) {
                    continue;
                }
                if (!TextUtils.isEmpty(authorOrSource)
                        && (TextUtils.equals(authorOrSource, book.author) || TextUtils.equals(authorOrSource, book.url)
                        || TextUtils.equals(authorOrSource, book.novelSrc))) {
                    return String.valueOf(book.groupId);
                }
                byName = book;
                sameName++;
            }
        }
        return sameName == 1 ? String.valueOf(byName.groupId) : "";
    }

    public SharedPreferences prefs() {
        return appContext.getSharedPreferences("NOVEL_SP_READER", Context.MODE_PRIVATE);
    }

    public void post(Runnable task) {
        mainHandler.post(task);
    }

    @Override
    public void initialize(Context ctx) {
    }

    @Override
    public boolean shouldShow(Context ctx, BookInfo entry) {
        return entry != null && !isDisabled(entry.bookId);
    }

    @Override
    public View getOverlayView(boolean withImage) {
        return null;
    }

    @Override
    public void bindData(Object data) {
        values.put("data", data);
    }

    @Override
    public void attachView(String key, View v) {
        post(new ShowViewTask(this, key, v));
    }

    @Override
    public void release() {
        isReaderActive = false;
        webViewHolder = null;
        values.clear();
    }

    @Override
    public String getString2(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    @Override
    public String getUrl() {
        Object url = values.get("url");
        return url instanceof String ? (String) url : null;
    }

    @Override
    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    @Override
    public String getStringOr(String key, String defaultValue) {
        return getString2(key, defaultValue);
    }

    @Override
    public String getPageTitle() {
        return webViewHolder != null ? webViewHolder.getChapterTitle() : null;
    }

    @Override
    public void updateWithFlags(boolean enabled, boolean haveNightTheme, String reason, BookInfo entry) {
        post(new app.novel.reader.PiratedDialogTask(this, entry, reason, enabled, haveNightTheme));
        nightMode = haveNightTheme;
    }

    /**
     * The reader has stored its book's catalog (isIxleTia: the lite reader): the book's cloud
     * reading progress is pulled; a newer one is offered as a jump (ChapterHijackCallback).
     */
    @Override
    public void setStateFor(boolean isIxleTia, BookInfo entry) {
        if (entry != null) {
            ProgressCloudPullTask task = new ProgressCloudPullTask(entry);
            task.listener = new ChapterHijackCallback(this, isIxleTia, entry);
            task.execute();
        }
    }

    @Override
    public void setFlags(boolean nightShift, boolean keepScreenOn) {
        nightMode = nightShift;
    }

    @Override
    public void dispatchAction(BookInfo entry, TextListener listener) {
    }

    @Override
    public void runWhen(boolean alreadyChecked, Runnable action) {
        if (action != null) {
            post(action);
        }
    }

    @Override
    public void handleActionWithParams(BookInfo entry, BookDetail detail) {
    }

    @Override
    public void handleAction(BookInfo entry) {
    }

    @Override
    public boolean containsPoint(float x, float y) {
        return false;
    }

    @Override
    public boolean isActionEnabled(int tabId, BookInfo entry) {
        return entry != null;
    }

    @Override
    public void recordWithParams(String eventId, String label, String extra) {
    }

    @Override
    public View findViewByTag(String tag, String id) {
        return ReaderAdManager.getInstance().getReaderView(tag, id);
    }

    @Override
    public boolean isPageLocked() {
        return lockedPages.contains(getPageId());
    }

    @Override
    public boolean isValid(String id) {
        return !TextUtils.isEmpty(id);
    }

    @Override
    public long getPageId() {
        return readerId;
    }

    @Override
    public boolean isConnected() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    @Override
    public int getAdjustedValue(int value) {
        return value;
    }

    @Override
    public void applyConfig(String name, Marker marker) {
    }

    @Override
    public void deleteKey(String key) {
        prefs().edit().remove(key).apply();
    }

    @Override
    public boolean hasKey(String value) {
        return prefs().contains(value);
    }

    @Override
    public long getBookId() {
        try {
            return Long.parseLong(currentCid);
        } catch (Exception e) {
            return 0L;
        }
    }

    @Override
    public void recordStat(String eventId, long value, String extra) {
    }

    @Override
    public void saveIntPreference(String key, String value, int extra) {
        prefs().edit().putInt(key, extra).apply();
    }

    @Override
    public int getFontSize() {
        return prefs().getInt("key_font_size", 0);
    }

    @Override
    public boolean isOffline() {
        return !isConnected();
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public boolean isAutoScroll() {
        return false;
    }

    @Override
    public void setLocked(long pageId, boolean locked) {
        if (locked) {
            lockedPages.add(pageId);
        } else {
            lockedPages.remove(pageId);
        }
    }

    @Override
    public void setPageFlag(long pageId, boolean enabled, String source) {
        setLocked(pageId, enabled);
    }

    /** Whether the book of this gid is on the shelf. */
    @Override
    public boolean isPurchased(long pageId) {
        return NovelBookManager.getInstance(appContext).getBookById(pageId) != null;
    }

    @Override
    public void sendStatistic(String eventId, String label, String value, String duration, String method, String toast, HashMap<String, String> extra) {
    }

    @Override
    public void setTheme(int theme) {
        nightMode = theme == 1;
    }

    @Override
    public boolean tryHandle(Context ctx, BookInfo entry, boolean exitReader) {
        return false;
    }

    @Override
    public void mergeString(String key, String value) {
        String old = getString2(key, null);
        putString(key, TextUtils.isEmpty(old) ? value : old + "," + value);
    }

    @Override
    public void saveProgress() {
    }

    @Override
    public String getCurrentText() {
        return null;
    }

    @Override
    public void seekToPage(long pageId) {
        readerId = pageId;
    }

    @Override
    public void setProgressRange(long min, long max) {
    }

    @Override
    public void notifyItemChanged(int id, SizeListener action, boolean exitReader) {
    }

    @Override
    public void prepare(Context ctx) {
        post(new ShowAdTask(this));
    }

    @Override
    public int getBrightness() {
        return prefs().getInt("key_brightness", -1);
    }

    @Override
    public JSONObject getExtraJson() {
        return new JSONObject();
    }

    @Override
    public View inflateView(String layoutName, String viewName, String exParam) {
        return null;
    }

    @Override
    public ImageView createImageView(Context ctx) {
        return new ImageView(ctx);
    }

    /** The reader's "more" menu, shown as a popup at the top right of the reader; closed on NOTIFY_MENU_MORE_DISMISS. */
    private android.widget.PopupWindow moreMenu;

    @Override
    public View createViewFor(String id, Object text) {
        if ("GET_MORE_MENU_VIEW".equals(id) && text instanceof View) {
            View anchor = (View) text;
            if (moreMenu != null) {
                moreMenu.dismiss();
            }
            // The reader finds the menu's buttons in the view's tag.
            View more = android.view.LayoutInflater.from(anchor.getContext()).inflate(R.layout.bdreader_more_menu, null);
            more.setTag(more);
            moreMenu = new android.widget.PopupWindow(more, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            moreMenu.setOutsideTouchable(true);
            moreMenu.showAtLocation(anchor, android.view.Gravity.TOP | android.view.Gravity.END, 0, 0);
            return more;
        }
        if ("GET_TTS_PLAYINT_ANIM_VIEW".equals(id)) {
            // the speech panel's top view: multi-role switch, title, voice animation (found by their tags)
            return new com.baidu.searchbox.novel.reader.widget.NovelReaderMultyRoleTtsTopView(appContext);
        }
        // the speech player's speed and tone popups: shown over the top screen; their content views ride in the tags
        if ("GET_TTS_SPEED_MENU_VIEW".equals(id)) {
            com.baidu.searchbox.novel.reader.tts.widget.speed.SpeedMenuView speedMenu = reader.tts.speedmenu.SpeedMenuHolder.getInstance().createSpeedMenuView();
            speedMenu.onConfirm();
            return speedMenu;
        }
        if ("GET_TONE_MENU_VIEW".equals(id)) {
            com.baidu.searchbox.novel.reader.tts.widget.tone.ToneMenuView toneMenu = reader.tts.tonemenu.ToneMenuHolder.getInstance().createToneMenuView();
            toneMenu.onConfirm();
            return toneMenu;
        }
        // the reader menu's add-to-shelf button at its right: 加入书架 puts the book on the shelf, 去书架 opens the shelf
        if ("MAIN_MENU_VIEW_ADD_TO_BOOK_SHELF_VIEW".equals(id) && text instanceof BookInfo) {
            com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfView shelfView = new com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfView(appContext);
            shelfView.setBook((BookInfo) text);
            shelfView.setListener(new com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfView.ShelfListener() {
                @Override
                public void onAddToShelf(boolean added, BookInfo book) {
                    if (added) {
                        com.baidu.searchbox.discovery.novel.NovelHomeActivity.launch(appContext, "reader",
                                com.baidu.searchbox.discovery.novel.NovelHomeActivity.TabType.BOOKSHELF);
                    } else {
                        addToShelf(book);
                        // the label follows once the shelf's writer has stored the book (its one thread runs the insert first)
                        NovelBookManager.getInstance().executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                shelfView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        shelfView.setBook(book);
                                    }
                                });
                            }
                        });
                    }
                }
            });
            return shelfView;
        }
        return null;
    }

    @Override
    public ReaderState getState() {
        return null;
    }

    @Override
    public void refreshPage() {
    }

    @Override
    public void removeKey(String key) {
        values.remove(key);
    }

    @Override
    public Object getValue(String key, Object defaultVal) {
        // The reader's own art and colours, asked for by resource name.
        if ("GET_NOVEL_RES_DRAWABLE".equals(key) || "GET_NOVEL_RES_COLOR".equals(key)) {
            boolean color = "GET_NOVEL_RES_COLOR".equals(key);
            int id = appContext.getResources().getIdentifier(String.valueOf(defaultVal), color ? "color" : "drawable", appContext.getPackageName());
            return id == 0 ? null : color ? (Object) appContext.getResources().getColor(id) : appContext.getResources().getDrawable(id);
        }
        if ("GET_LEGAL_READER_TTS_CONFIG".equals(key)) {
            return novel.ad.util.NovelUiUtils.getLegalTtsConfig();
        }
        if ("GET_ENCODE_READER_TTS_CONFIG".equals(key)) {
            return novel.ad.util.NovelUiUtils.getEncodeTtsConfig();
        }
        if ("GET_LEGAL_READER_MR_TTS_CONFIG".equals(key)) {
            // the multi-role voice: the legal list's voice that splits the text by role, else its first
            try {
                org.json.JSONArray voices = new org.json.JSONArray(novel.ad.util.NovelUiUtils.getLegalTtsConfig());
                int pick = 0;
                for (int i = 0; i < voices.length(); i++) {
                    JSONObject ext = voices.getJSONObject(i).optJSONObject("ext");
                    if (ext != null && ext.optInt("use_multi_split") == 1) {
                        pick = i;
                        break;
                    }
                }
                return voices.length() > 0 ? voices.getJSONObject(pick).toString() : defaultVal;
            } catch (org.json.JSONException e) {
                return defaultVal;
            }
        }
        if ("DANMU_IS_USER_OPEN".equals(key)) {
            // the user's barrage switch, where the barrage views keep it
            return app.shelf.prefs.PrefsStore.getInstance("NOVEL_SP_HUDONG").prefs.getBoolean("KEY_DANMU_IS_USER_OPEN", true);
        }
        return values.containsKey(key) ? values.get(key) : defaultVal;
    }

    @Override
    public void showToast(Context ctx, String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(ctx != null ? ctx : appContext, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public String getChapterId() {
        return currentCid;
    }

    @Override
    public void hideMenu() {
        menuVisible = false;
    }

    @Override
    public void setVisible(boolean visible) {
        menuVisible = visible;
    }

    @Override
    public void updateString(String key, String value) {
        putString(key, value);
    }

    @Override
    public void setViewVisibility(View v, int visibility) {
        if (v != null) {
            v.setVisibility(visibility);
        }
    }

    @Override
    public boolean canHandle(Context ctx, BookInfo entry) {
        return entry != null;
    }

    @Override
    public void removeItemState(BookInfo entry) {
        if (entry != null) {
            values.remove("state_" + entry.bookId);
        }
    }

    @Override
    public void addItem(BookInfo entry) {
    }

    @Override
    public void removeItem(BookInfo entry) {
    }

    @Override
    public boolean isNightMode() {
        return nightMode;
    }

    @Override
    public void putValue(String key, Object value) {
        if ("NOTIFY_MENU_MORE_DISMISS".equals(key) && moreMenu != null) {
            moreMenu.dismiss();
        }
        if ("NOTIFY_SET_DANMU_USER_OPEN".equals(key) && value instanceof Boolean) {
            app.shelf.prefs.PrefsStore.getInstance("NOVEL_SP_HUDONG").prefs.edit().putBoolean("KEY_DANMU_IS_USER_OPEN", (Boolean) value).apply();
            // switched off: the page's danmu go
            if (!(Boolean) value) {
                comment.danmu.DanmuManager.getInstance(appContext).refresh(true, null, 0, 0);
            }
        }
        // the page's danmu (gid, cid and the page's word range si..ei), or clearDanmu: the danmu layer shows or clears them
        if ("NOTIFY_SHOW_PAGE_DANMU".equals(key) && value instanceof JSONObject) {
            JSONObject page = (JSONObject) value;
            comment.danmu.DanmuManager.getInstance(appContext).refresh(page.optBoolean("clearDanmu"), page.optString("cid"), page.optInt("si"), page.optInt("ei"));
        }
        values.put(key, value);
    }

    @Override
    public boolean isDisabled(String key) {
        Set<String> disabled = prefs().getStringSet("key_disabled_items", null);
        return disabled != null && disabled.contains(key);
    }

    @Override
    public boolean isSupported(BookInfo entry) {
        return entry != null;
    }

    @Override
    public boolean matchesKey(String id, String text) {
        return TextUtils.equals(id, text);
    }

    @Override
    public void openReader(Context ctx, Bundle args) {
        Intent intent = new Intent(ctx, ReaderStartActivity.class);
        if (args != null) {
            intent.putExtras(args);
        }
        startActivitySafely(ctx, intent, false);
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public String lookupName(String name) {
        return name;
    }

    @Override
    public void logEvent(Context ctx, String label, JSONObject extra) {
    }

    @Override
    public void addToLayout(Context ctx, BookInfo entry, LinearLayout layout) {
    }

    @Override
    public void onItemChanged(int id, SizeListener action) {
    }

    @Override
    public void onItemClicked(BookInfo entry) {
    }

    @Override
    public View.OnClickListener createClickListener(Context ctx, PayStatus id, BookInfo entry, BookDetail v) {
        return new BuyButtonListener(this, id, ctx, v, entry);
    }

    @Override
    public ReaderMenu createMenu(BookInfo entry) {
        return app.novel.detail.ReaderMenuManager.getInstance(appContext).createMenu(entry);
    }

    @Override
    public int getScreenWidth() {
        return appContext.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public void setTitle(String title) {
        values.put("title", title);
    }

    @Override
    public void markRead(BookInfo entry) {
        // The lite reader's position after a page turn: kept like the main reader's progress.
        onReadingProgress(entry);
    }

    /** Speech starts on this book and chapter (both "" when it ends): kept for the host's player entry. */
    @Override
    public void setPlayInfo(String bookId, String chapterId) {
        values.put("play_book_id", bookId);
        values.put("play_chapter_id", chapterId);
    }

    /** Shares the book through the share menu page (shareJson: title, linkUrl, iconUrl, content). */
    @Override
    public void shareLink(Activity activity, String shareJson) {
        if (activity == null || TextUtils.isEmpty(shareJson)) {
            return;
        }
        Intent intent = new Intent(activity, ReaderPluginInvokeShareMenuActivity.class);
        intent.putExtra("share_book_info", shareJson);
        activity.startActivity(intent);
    }

    /**
     * Puts the open book on the shelf with its cover, kept as the lite reader keeps it (a web site's book: its extra
     * info; others: the extra info's "image"); false for a book without a shelf id.
     */
    @Override
    public boolean addToShelf(BookInfo info) {
        long gid = info != null ? NovelUtility.parseLongOrDefault(info.bookId) : -1L;
        if (gid <= 0) {
            return false;
        }
        OnlineBookInfo book = new OnlineBookInfo();
        book.groupId = gid;
        book.novelName = info.bookName;
        book.extraInfo = info.extraInfo;
        book.author = info.author;
        book.url = info.pirated ? info.extraInfo : NovelUtility.getJsonString(info.extraInfo, "image");
        NovelBookManager.getInstance().addBook(book);
        return true;
    }

    @Override
    public boolean isInShelf(BookInfo info) {
        long gid = info != null ? NovelUtility.parseLongOrDefault(info.bookId) : -1L;
        return gid > 0 && NovelBookManager.getInstance().getBookById(gid) != null;
    }

    /** Leaves the reader for the novel home (its shelf). */
    @Override
    public void goHome(Activity activity) {
        if (activity == null) {
            return;
        }
        com.baidu.searchbox.discovery.novel.NovelHomeActivity.launch(activity, "reader",
                com.baidu.searchbox.discovery.novel.NovelHomeActivity.TabType.BOOKSHELF);
        activity.finish();
    }

    @Override
    public void onReaderPrepare() {
        isReaderOpen = true;
    }

    /** The lite reader was created: it is the reader on screen now. */
    @Override
    public void onReaderCreate(Context context, Bundle savedState) {
        isReaderActive = true;
    }

    @Override
    public void onReaderDestroy(Activity activity) {
        isReaderOpen = false;
        isReaderActive = false;
        // the reading time counted while the reader was open goes to the server
        post(new app.novel.reader.RefreshTask(this));
    }

    /** The reader is on screen: its reading time counts for the book from here. */
    @Override
    public void onReaderResume(BookInfo info) {
        isReaderActive = true;
        if (info != null) {
            app.novel.readflow.ReadFlowManager.getInstance().startFlow(NovelUtility.parseLongOrDefault(info.bookId), false, String.valueOf(info.type));
        }
    }

    /** Opens the book's source website page (the title names it) in the host's browser. */
    @Override
    public void openWebsite(String title, String url) {
        openUrl(url);
    }

    /** Opens the url (the book's original web page) in the host's browser. */
    @Override
    public boolean openUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        novel.ad.util.NovelUiUtils.openUrl(url);
        return true;
    }

    /** The pay preview of a locked chapter: its page with price, buy and reward-video buttons. */
    @Override
    public View createView(Context ctx, BookDetail entry) {
        PayPreviewManager manager = new PayPreviewManager(ctx);
        manager.updateData(entry);
        return manager.getContentView();
    }

    @Override
    public String formatPageNumber(long number) {
        return String.valueOf(number);
    }

    @Override
    public BookInfo resolveItem(BookInfo entry) {
        return entry;
    }

    /**
     * Starts a reader page; a failure to start is swallowed. The reader counts as active from here
     * until release.
     */
    @Override
    public void startActivitySafely(Context ctx, Intent intent, boolean isSignedIn) {
        if (intent == null) {
            return;
        }
        Context context = ctx != null ? ctx : appContext;
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            return;
        }
        isReaderActive = true;
        post(new ReaderStartTask(this, intent));
    }

    @Override
    public void reportEvent(long pageId, BookInfo entry, String eventName, String method) {
    }

    @Override
    public void setEnabled(boolean enabled) {
    }

    @Override
    public void showMenu() {
        menuVisible = true;
    }

    @Override
    public void select(BookInfo entry) {
    }

    @Override
    public void bindView(String key, View v) {
        post(new HideViewTask(this, key, v));
    }

    @Override
    public void dismissDialog() {
    }

    // ---- where the reader reports to its host ----

    /** The chapter index of the page being read, kept for the pay and unlock checks. */
    public int currentChapterIndex = -1;

    /** Whether the shelf record of the book was last read at this chapter. */
    @Override
    public boolean checkChapter(String bookId, String chapterId) {
        if (TextUtils.isEmpty(bookId) || TextUtils.isEmpty(chapterId)) {
            return false;
        }
        OnlineBookInfo record = NovelBookManager.getInstance(appContext).getBookById(NovelUtility.parseLongOrDefault(bookId));
        return record != null && (TextUtils.equals(chapterId, record.currentCid) || TextUtils.equals(chapterId, record.lastCid));
    }

    /**
     * Saves where the book is read on its shelf record: the position as "rps:" chapter index "_"
     * chapter offset (the form the shelf reads the chapter count from), the book and chapter
     * progress and the chapter.
     */
    @Override
    public void onReadingProgress(BookInfo info) {
        if (info == null || TextUtils.isEmpty(info.bookId)) {
            return;
        }
        long gid = NovelUtility.parseLongOrDefault(info.bookId);
        if (gid <= 0) {
            return;
        }
        float progress = info.progress < 0 || info.progress > 100 ? 0 : info.progress;
        String position = "rps:" + info.chapterIndex + "_" + (info.chapterOffset == null ? "" : info.chapterOffset);
        currentCid = info.chapterId;
        NovelBookManager.getInstance(appContext).updateReadProgress(info.type, String.valueOf(progress), position,
                info.chapterTitle, gid, info.chapterProgress, info.chapterId);
        // a book was read: the last-read book is built again when next asked for
        app.bookshelf.history.LastReadHelper.cacheDirty = true;
    }

    @Override
    public void updateChapterIndex(int chapterIndex) {
        currentChapterIndex = chapterIndex;
    }

    /** The free reading time of a paid chapter is over: the reader is told it must be bought. */
    @Override
    public void showPayUnlock(String chapterId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showToast(appContext, appContext.getString(R.string.novel_pay_unlock_tip));
            }
        });
    }

    /** The reader's day/night switch is the novel part's night mode. */
    @Override
    public void onNightModeChanged(boolean nightMode) {
        this.nightMode = nightMode;
        if (NightMode.isNightMode() != nightMode) {
            NightMode.setNightMode(nightMode, true);
        }
    }

    /** Leaves the reader, or opens the loaded book in the full reader. */
    @Override
    public void launch(boolean exit, BookInfo info) {
        if (exit) {
            ReaderManager.getInstance(appContext).closeReader();
        } else if (info != null) {
            ReaderManager.getInstance(appContext).openBookInFBReader(appContext, info, false);
        }
    }

    /** This host has no large-text reading mode. */
    @Override
    public boolean isDaShengMode() {
        return false;
    }
}
