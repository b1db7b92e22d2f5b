/*
 * Static helpers for the reader: usage statistics, conversion between reader chapter models and
 * catalog protobuf messages, laying out a whole chapter into pages, screen and notch measurement,
 * RecyclerView edge checks, stale cache cleanup and night-mode listener registration. Most stat
 * methods end in statWithMap, which forwards to the ReaderManager launcher and drops the event
 * when no launcher is set; statReaderPage and statBookChapter first collect book and chapter ids
 * from ReaderBookRepository and ReaderHost. The converters come in pairs,
 * parseBookInfo/convertBookInfo and parseCatalog/convertCatalog, and all four map types through
 * the ordinal-based fromProtoBookType and toProtoBookType. The size helpers share the
 * displayMetrics field, which initDisplayMetrics fills once. The trailing methods are aliases that
 * forward to these helpers.
 */
package app.data.model;




import app.reader.model.ChapterCache;
import app.reader.novel.core.menu.BookInfoHelper;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.ColorMatrixColorFilter;
import android.os.Build;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.DisplayCutout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.novelinterface.NovelAPIDelegate;
import com.baidu.searchbox.novelinterface.NovelTraceDelegate;
import com.baidu.searchbox.reader.view.BMenuView;
import com.example.novelaarmerge.R;
import com.google.protobuf.ByteString;
import com.google.protobuf.UninitializedMessageException;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.Paths;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import org.json.JSONException;
import org.json.JSONObject;

import app.zenbezo.SchemeCallback;
import app.novel.reader.component.AuxComponent;
import app.novel.reader.component.MainComponent;
import app.callback.AdViewCallback;
import app.callback.BooleanCallbackAdapter;
import app.reader.manager.BookInfo;
import app.reader.manager.CatalogWriter;
import app.reader.manager.ReaderBridge;
import app.reader.manager.ReaderManager;
import reader.bookrepository.ReaderBookRepository;
import app.reader.control.EventDispatcher;
import app.reader.control.ReaderEvent;
import app.reader.control.ReaderEventListener;
import app.reader.span.RoundedTagSpan;
import app.catalog.proto.Catalog;
import app.catalog.proto.ChapterData;
import app.catalog.proto.BundleBuilder;
import app.catalog.proto.Item;
import app.catalog.proto.ItemBuilder;
import app.catalog.proto.Placement;
import app.catalog.proto.ReaderConfigBuilder;
import app.catalog.proto.ReaderItem;
import app.catalog.proto.ReaderItemBuilder;
import app.reader.state.ReaderHost;
import app.reader.state.ReaderUiHost;
import app.reader.stats.ReaderLog;
import app.reader.stats.VoiceConfig;
import app.reader.stats.VoiceSettings;
import app.novel.core.plugin.PluginHost;
import app.theme.NightMode;
import app.util.text.builder.TextBuilder;
import app.reader.action.BookReaderBridge;
import app.reader.load.ReaderLoader;
import app.reader.load.TaskDispatcher;
import app.reader.model.ChapterInfo;
import app.reader.model.ChapterList;
import app.reader.model.ChapterSlice;
import app.reader.model.LoadState;
import app.reader.model.ReadType;
import app.reader.page.ChapterContent;
import app.reader.page.PageBlock;
import app.reader.page.PageItem;
import app.reader.page.PageItemType;
import app.reader.text.ParagraphElement;
import app.reader.textview.ReaderModel;
import app.reader.text.TextElement;
import app.task.queue.ListenerOperation;
import app.task.queue.NotifyingOperation;
import app.task.queue.TaskWorker;
import app.reader.view.PageRenderer;
import app.reader.anim.ShiftPageViewController;

/**
 * Abstract and holding only static members and shared state, so callers use the class directly
 * rather than an instance.
 */
public abstract class TaskRegistry implements SchemeCallback {

	/**
	 * Created lazily by the synchronized getMainComponent; volatile so a value set on one thread
	 * is seen by readers on others.
	 */
	public static volatile MainComponent mainComponent;
	/**
	 * Created lazily by the synchronized getAuxComponent, with the same visibility reason as
	 * mainComponent.
	 */
	public static volatile AuxComponent auxComponent;
	public static NovelAPIDelegate apiDelegate;
	public static NovelTraceDelegate traceDelegate;
	/**
	 * Any non-directory path containing this text is kept by deleteStaleFiles.
	 */
	public static String cacheExcludeKeyword;
	/** Key of the chapter the reader last showed (read type, novel id, chapter index and cid). */
	public static volatile String lastChapterKey;
    /**
     * Must be set before loadNativeLibrary is called, or that method throws.
     */
    public static volatile String pluginPackageName;
    /**
     * Filled once by initDisplayMetrics from the first non-null context and reused by dipToPx,
     * getScreenWidth and getScreenHeight.
     */
    public static DisplayMetrics displayMetrics;

    /**
     * Reports the current text-to-speech settings under stat type "1145", with the book and
     * chapter ids read from the ReaderHost bridge, or empty strings when there is no bridge.
     */
    public static void statVoiceState() {
        final Context hostContext = ReaderUiHost.mInstance.getActivity();
        if (hostContext == null) {
            return;
        }
        final BookReaderBridge reader = (BookReaderBridge) ReaderHost.instance;
        String bookId;
        String chapterId;
        if (reader != null) {
            final Book book = reader.book;
            bookId = book != null ? book.getNovelId() : "";
            chapterId = reader.getCurrentChapterId();
        } else {
            chapterId = "";
            bookId = "";
        }
        // The map carries ids, speed and timer state; play mode, voice source, voice gender and
        // pitch go out as separate positional arguments.
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("bookid", bookId);
        hashMap.put("chapterid", chapterId);
        hashMap.put("voicespeed", "" + VoiceSettings.getSpeed());
        hashMap.put("timeswitch", "" + VoiceSettings.state);
        final FBReader fbReader = BookInfoHelper.getReader();
        // "frontend" only when an FBReader exists and reports voice playback in the foreground; a
        // missing reader counts as "backend".
        final String playMode = fbReader != null && fbReader.isVoiceFrontend() ? "frontend" : "backend";
        final String voiceSource = VoiceSettings.isOnlineType() ? "online" : "offline";
        final int speaker = VoiceSettings.getSpeaker();
        // Speakers 0 and 2 are reported as "women" and every other index as "man"; pitch is sent
        // with a default of 5 when no setting is stored.
        statWithMap(hostContext, "1145", playMode, voiceSource, speaker == 0 || speaker == 2 ? "women" : "man",
                "novel", "" + VoiceSettings.getIntSetting("pitch", 5), hashMap);
    }

    /**
     * Removes stale cache files for one book; returns early on a null book or when the cache
     * directory does not exist, so deleteStaleFiles never sees a missing root.
     */
    public static void clearCacheFor(final BookInfo bookInfo) {
        if (bookInfo == null) {
            return;
        }
        final File cacheDir = new File(Paths.cacheDirectory());
        if (!cacheDir.exists()) {
            return;
        }
        // The book's cacheKey becomes the path substring that forces deletion regardless of file
        // age.
        deleteStaleFiles(cacheDir, bookInfo.cacheKey);
    }


    /**
     * Returns the marker of the first TextElement found scanning blocks front to back, skipping
     * null blocks, pages without elements and non-text elements; gives 0 when none is found, which
     * callers cannot tell apart from a real marker of 0.
     */
    public static int getFirstMarkerValue(List<PageBlock> blocks) {
        if (blocks == null || blocks.isEmpty()) {
            return 0;
        }
        for (int i = 0; i < blocks.size(); i++) {
            final PageBlock now = blocks.get(i);
            if (now != null && now.page != null && now.page.elements != null &&
                    !now.page.elements.isEmpty()) {
                List<ParagraphElement> arrayList2 = now.page.elements;
                for (int i2 = 0; i2 < arrayList2.size(); i2++) {
                    ParagraphElement next = arrayList2.get(i2);
                    if (next != null && (next instanceof TextElement)) {
                        return ((TextElement) next).marker;
                    }
                }
            }
        }
        return 0;
    }

	/**
	 * Returns the shared ReaderLoader when one exists; otherwise builds one around the
	 * ReaderManager event logger, creating that logger from the manager callback the first time.
	 * Returns null when there is neither a logger nor a callback to make one.
	 */
	public static ReaderLoader getReaderHelper(final Context context) {
        ReaderLoader readerLoader = ReaderLoader.instance;
        if (readerLoader == null) {
            final ReaderManager readerManager = ReaderManager.getInstance(context);
            CatalogWriter cb = readerManager.callback;

            // Only creates the logger when none exists yet, so repeated calls reuse the same
            // ListenerOperation held by the manager.
            if (cb != null && readerManager.eventLogger == null) {
                readerManager.eventLogger = new ListenerOperation(cb);
            }

            final ListenerOperation operation = readerManager.eventLogger;
            if (operation != null) {
                readerLoader = new ReaderLoader(operation);
            }
        }
        return readerLoader;
	}
	
	/**
	 * Same pattern as getReaderHelper: reuses TaskDispatcher.instance, or builds a dispatcher
	 * around the manager's NotifyingOperation, returning null when no tracker can be made.
	 */
	public static TaskDispatcher getPageHelper(final Context context) {
        TaskDispatcher dispatcher = TaskDispatcher.instance;
        if (dispatcher == null) {
            final ReaderManager readerManager = ReaderManager.getInstance(context);
            CatalogWriter cb = readerManager.callback;

            if (cb != null && readerManager.eventTracker == null) {
                readerManager.eventTracker = new NotifyingOperation(cb);
            }

            final NotifyingOperation operation = readerManager.eventTracker;
            if (operation != null) {
                dispatcher = new TaskDispatcher();
                // A freshly made dispatcher gets its own TaskWorker, started before the loader is
                // attached.
                if (dispatcher.runner == null) {
                    dispatcher.runner = new TaskWorker();
                    dispatcher.runner.start();
                }
                dispatcher.loader = operation;
            }
        }
        return dispatcher;
	}

	/**
	 * The four stat helpers below differ only in the page argument; each sends stat type "1053"
	 * through statReaderPage with no cpid, no chapter id and the page value taken from the book.
	 */
	public static void statReaderContentClick(final String value) {
        statReaderPage("1053", "click", "reader_content", value, "", "", (String) null);
    }

    public static void statReaderShow(final String page) {
        statReaderPage("1053", "show", page, "", "", "", (String) null);
    }

    public static void statReaderSettingClick(final String value) {
        statReaderPage("1053", "click", "reader_setting", value, "", "", (String) null);
    }

    public static void statSearchboxClick(final String value) {
        statReaderPage("1053", "click", "searchbox", value, "", "", (String) null);
    }

    /**
     * Requires pluginPackageName to be set first; otherwise throws. A library that cannot be
     * loaded makes System.loadLibrary throw, so the method returns true or does not return at all.
     */
    public static boolean loadNativeLibrary(final String name) {
        if (pluginPackageName == null) {
            throw new RuntimeException("need call init() to set pluginPackageName");
        }
        System.loadLibrary(name);
        return true;
    }

    public static String getPluginVersion() {
        return PluginHost.getInstance().version;
    }

    /**
     * Rounds to the nearest pixel: at density 3.0, 2.4dp gives 2.4 * 3.0 + 0.5 = 7.7, cast to 7.
     * If no metrics could be cached the density counts as 0 and the result is 0.
     */
    public static int dipToPx(final Context context, final float n) {
        initDisplayMetrics(context);
        return (int)(n * ((displayMetrics != null) ? displayMetrics.density : 0.0f) + 0.5f);
    }

    /**
     * 构建某章内所有PageItem
     * @param renderer
     * @param serial
     */
    public static List<PageItem> buildPagesForChapter(final PageRenderer renderer, int serial) {
        // Each return of null marks a chapter that cannot be paged: a negative index, no reader
        // bridge, an empty chapter cache, a chapter whose load state is FAILED_NETWORK_DATA_ERROR,
        // or no content at its start position.
        if (serial < 0) {
            return null;
        }

        try {
            BookReaderBridge reader = (BookReaderBridge) ReaderHost.instance;
            if (reader == null) {
                return null;
            }
            ChapterCache set = BookInfoHelper.getChapterSet();
            if (set == null || set.models.size() == 0) {
                return null;
            }
            LoadState state = set.getStyleAt(serial);
            if (state == LoadState.FAILED_NETWORK_DATA_ERROR) {
                return null;
            }
            // The content is looked up at the position built by joinKey(0, 0, 0), which the first
            // page then uses as its start.
            ChapterContent model = set.getPosition(serial, ChapterCache.joinKey(0, 0, 0));
            if (model == null) {
                return null;
            }
            PageItem page = new PageItem();
            page.chapterIndex = serial;

            return fillPageList(renderer, reader.primaryView, serial, page, model);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }

    /**
     * Forwards both flags unchanged to NightMode.setNightMode.
     */
    public static void applyReaderToggle(final boolean b, final boolean b2) {
        NightMode.setNightMode(b, b2);
    }

    /**
     * Identical to statClickPair apart from the parameter order: here the value comes first and
     * the page second.
     */
    public static void statClickSwapped(final String value, final String page) {
        statReaderPage("1053", "click", page, value, "", "", (String) null);
    }

    /**
     * Page first, value second; both end up in the same statReaderPage call as statClickSwapped.
     */
    public static void statClickPair(final String page, final String value) {
        statReaderPage("1053", "click", page, value, "", "", (String) null);
    }

    /**
     * The first flag takes the voice from VoicePlayManager.currentVoice(); otherwise the stored speaker index
     * is used, reset to 0 when out of range. The second flag picks the offline key over the online
     * one, with fixed "select_man" keys when no voice is found.
     */
    public static String getVoiceSelectKey(final boolean b, final boolean b2) {
        VoiceConfig voiceInfo = null;
        if (b) {
            voiceInfo = VoicePlayManager.currentVoice();
        } else if (VoicePlayManager.offlineVoiceList != null) {
            int localVoiceIndex = VoiceSettings.getSpeaker();
            if (localVoiceIndex < 0 || localVoiceIndex >= VoicePlayManager.offlineVoiceList.size()) {
                localVoiceIndex = 0;
            }
            voiceInfo = VoicePlayManager.offlineVoiceList.get(localVoiceIndex);
        }
        if (voiceInfo != null) {
            return b2 ? voiceInfo.ubcSourceOffline : voiceInfo.ubcSourceOnline;
        }
        return b2 ? "off_select_man" : "on_select_man";
    }

    /**
     * Mirror of getFirstMarkerValue: scans blocks and their elements from the end, so it yields
     * the marker of the last TextElement, or 0 when there is none.
     */
    public static int getLastMarkerValue(List<PageBlock> blocks) {
        if (blocks == null || blocks.isEmpty()) {
            return 0;
        }
        for (int i = blocks.size() - 1; i >= 0; --i) {
            final PageBlock now = blocks.get(i);
            if (now != null && now.page != null && now.page.elements != null &&
                    !now.page.elements.isEmpty()) {
                List<ParagraphElement> arrayList2 = now.page.elements;
                for (int i2 = arrayList2.size() - 1; i2 >= 0; --i2) {
                    ParagraphElement next = arrayList2.get(i2);
                    if (next != null && (next instanceof TextElement)) {
                        return ((TextElement) next).marker;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Returns true on the first vendor-specific check that reports a screen notch, in a fixed
     * order; each reflective probe that fails, for example because the class is absent on that
     * device, is printed and skipped.
     */
    public static boolean hasNotch(Activity activity) {
        int miuiNotch = 0; // android p 以下版本
        // On one manufacturer a system property read through reflection reports the notch as 1;
        // any failure leaves the value at 0.
        if ("Xiaomi".equals(Build.MANUFACTURER)) {
            try {
                ClassLoader classLoader = activity.getClassLoader();
                Class SystemProperties = classLoader.loadClass("android.os.SystemProperties");
                Method getInt = SystemProperties.getMethod("getInt", new Class[]{String.class,
                        int.class});
                miuiNotch = (Integer) getInt.invoke(SystemProperties, new Object[]{
                        new String("ro.miui.notch"), new Integer(0)});
            } catch (Exception e) {
                e.printStackTrace();
                miuiNotch = 0;
            }
        }
        if (miuiNotch == 1) {
            return true;
        }
        try {
            ClassLoader classLoader = activity.getClassLoader();
            // Second probe: a vendor utility class whose static hasNotchInScreen is invoked; a
            // missing class only falls through to the next check.
            Class clazz = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = clazz.getMethod("hasNotchInScreen");
            if ((boolean) get.invoke(clazz)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Third probe: a package-manager system feature that some devices declare for notched
        // screens.
        boolean res = activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        if (res) {
            return true;
        }
        try {
            ClassLoader classLoader = activity.getClassLoader();
            Class clazz = classLoader.loadClass("android.util.FtFeature");
            Method get = clazz.getMethod("isFeatureSupport", int.class);
            // Fourth probe: a vendor feature class queried with a fixed flag argument.
            if ((boolean) get.invoke(clazz, 0x00000020)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // One device model is treated as notched by name alone.
        if ("V1938CT".equalsIgnoreCase(Build.MODEL)) {
            return true;
        }

        // android p 及以上
        Window window = activity.getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

                WindowManager.LayoutParams lp = window.getAttributes();
                lp.layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(lp);
                // getRootWindowInsets is null until the decor view is attached to a window, so a
                // call made before attachment reports no notch.
                WindowInsets windowInsets = decorView.getRootWindowInsets();
                if (windowInsets != null) {
                    DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                    if (displayCutout != null) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Sends a JSON event through the ReaderManager launcher; does nothing when no launcher is set.
     */
    public static void sendJsonStat(final Context context, final String s,
                                    final JSONObject jsonObject) {
        final ReaderBridge readerBridge = ReaderManager.getInstance(context).launcher;
        if (readerBridge == null) {
            return;
        }
        readerBridge.logEvent(context, s, jsonObject);
    }

    /**
     * Forwards the event to the single listener on the EventDispatcher; events sent while no
     * listener is registered are dropped.
     */
    public static void dispatchStat(final ReaderEvent event, final String... params) {
        final ReaderEventListener listener = EventDispatcher.sInstance.listener;
        if (listener != null) {
            listener.logEvent(event, params);
        }
    }

    /**
     * Converts a catalog message into a ChapterList. Bits 1, 2, 4 and 8 of bits mark which
     * fields were set, and name, path, source type and the encrypted flag are all required. Any
     * missing field gives null.
     */
    public static ChapterList parseBookInfo(Catalog catalog) {
        if (catalog == null || (catalog.bits & 1) != 1 || TextUtils.isEmpty(catalog.getName())
                || (catalog.bits & 2) != 2 || TextUtils.isEmpty(catalog.getPath())
                || (catalog.bits & 4) != 4 || catalog.placement == null || (catalog.bits & 8) != 8) {
            return null;
        }
        final ChapterList chapterList = new ChapterList();
        chapterList.modelId = catalog.getName();
        chapterList.novelName = catalog.getPath();
        chapterList.readType = toProtoBookType(catalog.placement);
        chapterList.encrypted = catalog.enabled;
        for (int i = 0; i < catalog.entries.size(); ++i) {
            final ReaderItem placementType = catalog.entries.get(i);
            // Bits 1, 2 and 8 of each entry must be set and its value, which becomes the chapter
            // name, must be non-empty; a single bad entry discards the whole list.
            final Placement sourceType = placementType.sourceType;
            if ((placementType.bitField0 & 1) != 1 || (placementType.bitField0 & 2) != 2
                    || TextUtils.isEmpty(placementType.getValue()) || (placementType.bitField0 & 8) != 8
                    || placementType.sourceType == null) {
                return null;
            }
            // Only PLAIN_LOCAL entries may lack a name, which becomes the chapter id.
            if (sourceType != Placement.PLAIN_LOCAL && TextUtils.isEmpty(placementType.getName())) {
                return null;
            }
            // The path becomes extraInfo only when bit 4 is set and the path is non-empty;
            // otherwise it stays null.
            final String extraInfo = (placementType.bitField0 & 4) == 4 && !TextUtils.isEmpty(placementType.getPath())
                    ? placementType.getPath() : null;
            ReaderLog.error("extraWarning", "extraInfo used in ReaderProtoManager.parsePb()");
            final String chapterId = placementType.getName();
            final String chapterName = placementType.getValue();
            final Object label = placementType.label;
            String version;
            // The label holds either a decoded String or raw ByteString bytes. The bytes are
            // decoded as UTF-8 here and the String is stored back only when the bytes are valid
            // UTF-8, so later reads skip decoding.
            if (label instanceof String) {
                version = (String) label;
            } else {
                final ByteString lazyValue = (ByteString) label;
                version = lazyValue.toStringUtf8();
                if (lazyValue.isValidUtf8()) {
                    placementType.label = version;
                }
            }
            // The read time is always -1 here; the chapter's status comes from the message.
            chapterList.chapters.add(new ChapterInfo(chapterId, chapterName, extraInfo, version,
                    -1L, toProtoBookType(placementType.sourceType), placementType.count));
        }
        return chapterList;
    }

    /**
     * Inverse of parseBookInfo: writes the model id, novel name, read type and encrypted flag into
     * a catalog builder, setting bits 1, 2, 4 and 8, then adds one item per chapter. Returns null
     * when the model id or read type is missing, or when any chapter fails the checks below.
     */
    public static Catalog convertBookInfo(ChapterList chapterList) {
        ReaderLog.error("extraWarning", "extraInfo used in ReaderProtoManager.parseObject");
        if (chapterList == null || TextUtils.isEmpty(chapterList.modelId) || chapterList.readType == null) {
            return null;
        }
        final ReaderConfigBuilder catalogBuilder = Catalog.newBuilder();
        String modelId;
        if ((modelId = chapterList.modelId) == null) {
            throw new NullPointerException();
        }
        catalogBuilder.bitField |= 1;
        catalogBuilder.name = modelId;
        // The novel name is optional; when empty, bit 2 is left clear and parseBookInfo will
        // reject the result, since it requires that bit.
        if (!TextUtils.isEmpty(chapterList.novelName)) {
            if ((modelId = chapterList.novelName) == null) {
                throw new NullPointerException();
            }
            catalogBuilder.bitField |= 2;
            catalogBuilder.value = modelId;
        }
        Placement value;
        if ((value = fromProtoBookType(chapterList.readType)) == null) {
            throw new NullPointerException();
        }
        catalogBuilder.bitField |= 4;
        catalogBuilder.sourceType = value;
        final boolean encrypted = chapterList.encrypted;
        catalogBuilder.bitField |= 8;
        catalogBuilder.enabled = encrypted;
        for (int i = 0; i < chapterList.chapters.size(); ++i) {
            final ChapterInfo niceItem = chapterList.getChapter(i);
            final ReadType protoType = niceItem.readType;
            // Every chapter needs a name and a read type, and all but PLAIN_OFFLINE chapters also
            // need a chapter id.
            if (TextUtils.isEmpty(niceItem.chapterName) || protoType == null) {
                return null;
            }
            if (protoType != ReadType.PLAIN_OFFLINE && TextUtils.isEmpty(niceItem.chapterId)) {
                return null;
            }
            final ReaderItemBuilder itemBuilder = ReaderItem.newBuilder();
            String itemId;
            if ((itemId = niceItem.chapterId) == null) {
                throw new NullPointerException();
            }
            itemBuilder.bitField |= 1;
            itemBuilder.name = itemId;
            if ((itemId = niceItem.chapterName) == null) {
                throw new NullPointerException();
            }
            itemBuilder.bitField |= 2;
            itemBuilder.value = itemId;
            // extraInfo is written with bit 4 only when non-empty, matching how parseBookInfo
            // reads it back as null.
            if (!TextUtils.isEmpty(niceItem.extraInfo)) {
                if ((itemId = niceItem.extraInfo) == null) {
                    throw new NullPointerException();
                }
                itemBuilder.bitField |= 4;
                itemBuilder.path = itemId;
            }
            if ((value = fromProtoBookType(niceItem.readType)) == null) {
                throw new NullPointerException();
            }
            itemBuilder.bitField |= 8;
            itemBuilder.sourceType = value;
            // The chapter's update status is written with bit 0x20 and its version as the label
            // with bit 0x10.
            int value2 = niceItem.updateStatus();
            itemBuilder.bitField |= 0x20;
            itemBuilder.index = value2;
            if ((itemId = niceItem.version) == null) {
                throw new NullPointerException();
            }
            itemBuilder.bitField |= 0x10;
            itemBuilder.label = itemId;
            final ReaderItem buildPartial = itemBuilder.buildPartial();
            // memoizedIsInitialized is -1 before the check has run, 1 once the message is known to
            // be complete and 0 when it is not; an unchecked message is marked complete here, and
            // only a cached 0 throws.
            final byte itemState = buildPartial.memoizedIsInitialized;
            boolean itemInitialized;
            if (itemState != -1) {
                itemInitialized = itemState == 1;
            } else {
                buildPartial.memoizedIsInitialized = 1;
                itemInitialized = true;
            }
            if (!itemInitialized) {
                throw new UninitializedMessageException(buildPartial);
            }
            // The builder's item list must be made mutable before adding, since it may still share
            // the list of an earlier message.
            catalogBuilder.ensureItemsMutable();
            catalogBuilder.items.add(buildPartial);
        }
        // Same completeness check for the finished catalog; a cached value other than 1 throws
        // UninitializedMessageException.
        final Catalog buildPartial2 = catalogBuilder.buildPartial();
        final byte catalogState = buildPartial2.memoizedIsInitialized;
        boolean catalogInitialized = true;
        if (catalogState != -1) {
            if (catalogState != 1) {
                catalogInitialized = false;
            }
        } else {
            buildPartial2.memoizedIsInitialized = 1;
        }
        if (!catalogInitialized) {
            throw new UninitializedMessageException(buildPartial2);
        }
        return buildPartial2;
    }

    /**
     * Builds chapter data from a ChapterCache; bookId, language and read type are required.
     * Slices with an empty site, a negative offset or a non-positive length are skipped silently
     * instead of failing the whole list.
     */
    public static ChapterData convertCatalog(ChapterCache chapterCache) {
        if (chapterCache == null || TextUtils.isEmpty(chapterCache.bookId) || TextUtils.isEmpty(chapterCache.language) || chapterCache.readType == null) {
            return null;
        }
        final BundleBuilder dataBuilder = ChapterData.newBuilder();
        String bookId;
        if ((bookId = chapterCache.bookId) == null) {
            throw new NullPointerException();
        }
        // Book id with bit 1, language with bit 2 and placement with bit 4; parseCatalog reads
        // them back from the same bits.
        dataBuilder.bits |= 1;
        dataBuilder.name = bookId;
        if ((bookId = chapterCache.language) == null) {
            throw new NullPointerException();
        }
        dataBuilder.bits |= 2;
        dataBuilder.path = bookId;
        Placement value;
        if ((value = fromProtoBookType(chapterCache.readType)) == null) {
            throw new NullPointerException();
        }
        dataBuilder.bits |= 4;
        dataBuilder.placement = value;
        for (int i = 0; i < chapterCache.models.size(); ++i) {
            final ChapterSlice slice = chapterCache.getModelByIndex(i);
            // A slice that fails any of these checks is left out while the rest of the list is
            // kept, so the output can hold fewer items than the cache.
            if (slice != null && !TextUtils.isEmpty(slice.modelSite) && slice.chapterOffset >= 0
                    && slice.chapterLength > 0 && slice.readType != null) {
                final ItemBuilder itemBuilder = Item.newBuilder();
                final int chapterOffset = slice.chapterOffset;
                // Offset with bit 1, length with bit 2, site as the label with bit 4, an optional
                // source site with bit 8 and the read type with bit 0x10.
                itemBuilder.bits |= 1;
                itemBuilder.id = chapterOffset;
                final int chapterLength = slice.chapterLength;
                itemBuilder.bits |= 2;
                itemBuilder.count = chapterLength;
                String modelSite;
                if ((modelSite = slice.modelSite) == null) {
                    throw new NullPointerException();
                }
                itemBuilder.bits |= 4;
                itemBuilder.label = modelSite;
                if (!TextUtils.isEmpty(slice.sourceSite)) {
                    if ((modelSite = slice.sourceSite) == null) {
                        throw new NullPointerException();
                    }
                    itemBuilder.bits |= 8;
                    itemBuilder.description = modelSite;
                }
                if ((value = fromProtoBookType(slice.readType)) == null) {
                    throw new NullPointerException();
                }
                itemBuilder.bits |= 0x10;
                itemBuilder.kind = value;
                final Item build = itemBuilder.buildPartial();
                // Same memoized completeness check as in convertBookInfo, applied to each item and
                // then to the finished message.
                final byte itemState = build.memoizedIsInitialized;
                boolean itemInitialized;
                if (itemState != -1) {
                    itemInitialized = itemState == 1;
                } else {
                    build.memoizedIsInitialized = 1;
                    itemInitialized = true;
                }
                if (!itemInitialized) {
                    throw new UninitializedMessageException(build);
                }
                dataBuilder.ensureItemsIsMutable();
                dataBuilder.items.add(build);
            }
        }
        final ChapterData build2 = dataBuilder.buildPartial();
        final byte dataState = build2.memoizedIsInitialized;
        boolean dataInitialized = true;
        if (dataState != -1) {
            if (dataState != 1) {
                dataInitialized = false;
            }
        } else {
            build2.memoizedIsInitialized = 1;
        }
        if (!dataInitialized) {
            throw new UninitializedMessageException(build2);
        }
        return build2;
    }

    /**
     * Inverse of convertCatalog. The chapter id (bit 1) and origin (bit 4) are required, or the
     * result is null; language (bit 2) is optional and stays unset when missing, even though
     * convertCatalog refuses a cache without one.
     */
    public static ChapterCache parseCatalog(ChapterData chapterData) {
        if (chapterData == null || (chapterData.bitField0 & 1) != 1 || TextUtils.isEmpty(chapterData.getChapterId())
                || (chapterData.bitField0 & 4) != 4 || chapterData.origin == null) {
            return null;
        }
        final ChapterCache modelList = new ChapterCache();
        modelList.bookId = chapterData.getChapterId();
        if ((chapterData.bitField0 & 2) == 2 && !TextUtils.isEmpty(chapterData.getChapterTitle())) {
            modelList.language = chapterData.getChapterTitle();
        }
        modelList.readType = toProtoBookType(chapterData.origin);
        for (int i = 0; i < chapterData.items.size(); ++i) {
            final Item item = chapterData.items.get(i);
            // Items are kept only when bits 1, 2, 4 and 0x10 are all set, the id is at least 0,
            // the count is above 0 and the label is non-empty; others are skipped without failing
            // the list.
            if (item != null && (item.bits & 1) == 1 && item.id >= 0 && (item.bits & 2) == 2
                    && item.count > 0 && (item.bits & 0x10) == 0x10 && (item.bits & 4) == 4
                    && !TextUtils.isEmpty(item.getLabel())) {
                // The description becomes the source site only when bit 8 is set and it is
                // non-empty, matching how convertCatalog writes it.
                final String description = (item.bits & 8) == 8 && !TextUtils.isEmpty(item.getDescription())
                        ? item.getDescription() : null;
                modelList.addModel(item.id, item.count, null, toProtoBookType(item.kind), item.getLabel(), description);
            }
        }
        return modelList;
    }

    /**
     * Shared exit point for most stats: forwards all seven values and the map to the ReaderManager
     * launcher, or drops them when the launcher is null.
     */
    public static void statWithMap(final Context context, final String s, final String s2, final String s3, final String s4, final String s5, final String s6, final HashMap<String, String> hashMap) {
        if (ReaderManager.getInstance(context).launcher == null) {
            return;
        }
        ReaderManager.getInstance(context).launcher.sendStatistic(s, s2, s3, s4, s5, s6, hashMap);
    }

    /**
     * Reports stat type "753" with the book id and current chapter id in the map. The first
     * argument is moved to the fifth positional slot, after the other three, when handed to
     * statWithMap.
     */
    public static void statBookChapter(final String s, final String s2, final String s3, final String s4, final String s5) {
        final ReaderUiHost readerApp = ReaderUiHost.mInstance;
        if (readerApp == null) {
            return;
        }
        // Falls back to the second activity the UI host can provide and gives up only when both
        // are null.
        Context hostContext = readerApp.getActivity();
        if (hostContext == null) {
            hostContext = readerApp.getIxleTiaActivity();
            if (hostContext == null) {
                return;
            }
        }
        final ReaderBookRepository loader = ReaderBookRepository.getInstance();
        String displayName = null;
        Label_0069: {
            // The book id comes from ReaderBookRepository first; when that is empty the ReaderHost
            // bridge's book is tried, and the labelled break leaves the empty id in place when
            // that bridge has no book.
            if (loader != null && loader.book != null) {
                displayName = loader.book.getNovelId();
            }
            else {
                displayName = "";
            }
            if (TextUtils.isEmpty(displayName)) {
                final BookReaderBridge bookReaderPresenter = (BookReaderBridge) ReaderHost.instance;
                if (bookReaderPresenter != null) {
                    if (bookReaderPresenter.book == null) {
                        break Label_0069;
                    }
                    displayName = bookReaderPresenter.book.getNovelId();
                }
            }
        }
        final BookReaderBridge bookReaderPresenter2 = (BookReaderBridge) ReaderHost.instance;
        String currentChapterId = "";
        if (bookReaderPresenter2 != null) {
            currentChapterId = bookReaderPresenter2.getCurrentChapterId();
        }
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("gid", displayName);
        hashMap.put("cid", currentChapterId);
        statWithMap(hostContext, "753", s2, s3, s4, s, s5, hashMap);
    }

    /**
     * Sends a "1053" click for the reader settings page; the source pair is
     * "novel_hijack"/"novelhijack" for hijacked books, otherwise "novel_encode" with the book's
     * stat source, or "aladdin_zhuanma" when that is empty.
     */
    public static void statSettingEncode(final BookInfo bookInfo, final String s) {
        final Context hostContext = ReaderUiHost.mInstance.getActivity();
        if (hostContext == null) {
            return;
        }
        if (bookInfo == null) {
            return;
        }
        final String s2 = "reader_setting";
        String s3 = "";
        String s4 = "";
        if (bookInfo.hijack) {
            s3 = "novel_hijack";
            s4 = "novelhijack";
        }
        else {
            final Book book = ReaderBookRepository.getInstance().book;
            String statFrom = "";
            if (book != null) {
                statFrom = book.getStatFrom();
            }
            if (TextUtils.isEmpty(statFrom)) {
                statFrom = "aladdin_zhuanma";
            }
            s3 = "novel_encode";
            s4 = statFrom;
        }
        statWithMap(hostContext, "1053", "click", s2, s, s3, s4, (HashMap<String, String>)null);
    }

    /**
     * Central helper for the "1053"-style reader stats. The seven arguments are the stat type,
     * action, page, value, cpid, chapter id and an optional page source; the fifth value sent is
     * "novel_hijack" or "novel_encode", and the last is s7 or, when that is empty, the "page"
     * field parsed from the book's stat-from JSON.
     */
    public static void statReaderPage(final String s, final String s2, final String s3, final String s4, final String s5, final String s6, final String s7) {
        Context context = ReaderUiHost.mInstance.getActivity();
        if (context == null) {
            context = ReaderUiHost.mInstance.getIxleTiaActivity();
            if (context == null) {
                return;
            }
        }
        final Book book = ReaderBookRepository.getInstance().book;
        String author = "";
        String bookId;
        String string;
        if (book != null) {
            bookId = book.getNovelId();
            final String statFrom = book.getStatFrom();
            // A stat-from value that is not valid JSON is printed and treated as an empty page.
            try {
                string = new JSONObject(statFrom).optString("page");
            }
            catch (Exception ex) {
                ex.printStackTrace();
                string = "";
            }
        } else {
            bookId = "";
            string = "";
        }
        final ReaderBridge readerBridge = ReaderManager.getInstance(context).launcher;
        String page = "novel_encode";
        // For books read through a pirated-site experience, a missing book id is looked up from
        // the display name and site author, and the default page becomes "novelhijack"; other
        // books default to "novel_encode".
        if (book != null && book.getPiratedWebsiteReadExp()) {
            if (readerBridge != null && TextUtils.isEmpty(bookId)) {
                bookId = readerBridge.getBookId(book.getDisplayName(), book.getPiratedWebsiteAuthor());
            }
            if (TextUtils.isEmpty(string)) {
                string = "novelhijack";
            }
            page = "novel_hijack";
        } else if (TextUtils.isEmpty(string)) {
            string = "novel_encode";
        }
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("bookid", bookId);
        // "cid" is always added, even when s6 is empty or null, while "chapterid" is added only
        // for a non-empty value.
        hashMap.put("cid", s6);
        if (!TextUtils.isEmpty(s6)) {
            hashMap.put("chapterid", s6);
        }
        if (readerBridge != null && !TextUtils.isEmpty(readerBridge.getChapterId())) {
            hashMap.put("trace_log", readerBridge.getChapterId());
        }
        if (book != null) {
            if (!TextUtils.isEmpty(book.getDisplayName())) {
                hashMap.put("bookname", book.getDisplayName());
            }
            if (book.getPiratedWebsiteReadExp()) {
                if (!TextUtils.isEmpty(book.getPiratedWebsiteAuthor())) {
                    author = book.getPiratedWebsiteAuthor();
                }
            }
            else {
                // For other books the author is read from the "author" key of the aux-info JSON; a
                // parse failure leaves the author empty and it is not sent.
                final String auxInfo = book.getAuxInfo();
                if (!TextUtils.isEmpty(auxInfo)) {
                    try {
                        author = new JSONObject(auxInfo).optString("author", "");
                    }
                    catch (JSONException ex2) {
                        ex2.printStackTrace();
                    }
                }
            }
            if (!TextUtils.isEmpty(author)) {
                hashMap.put("author", author);
            }
        }
        if (!TextUtils.isEmpty(s5)) {
            hashMap.put("cpid", s5);
        }
        String s10 = s7;
        if (TextUtils.isEmpty(s7)) {
            s10 = string;
        }
        statWithMap(context, s, s2, s3, s4, page, s10, hashMap);
    }

    public static int getScreenHeight(final Context context) {
        initDisplayMetrics(context);
        if (displayMetrics != null) {
            return displayMetrics.heightPixels;
        }
        return 0;
    }

    /**
     * Looks up the platform status_bar_height dimension by name; an identifier of 0 means it was
     * not found, and the result is then 0.
     */
    public static int getStatusBarHeight(final Resources resources) {
        if (resources == null) {
            return 0;
        }
        int dimension = 0;
        final int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            dimension = resources.getDimensionPixelSize(identifier);
        }
        return dimension;
    }

    /**
     * Only LinearLayoutManager, including its subclasses, can report positions; any other manager
     * gives -1.
     */
    public static int getFirstVisiblePosition(final RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager)layoutManager).findFirstVisibleItemPosition();
        }
        return -1;
    }

    /**
     * Combines the low byte of four chars, least significant first: {0x01, 0x02, 0x00, 0x00} gives
     * 0x01 + (0x02 << 8) = 513. Null or fewer than four chars gives 0; chars past the fourth are
     * ignored.
     */
    public static int readIntLittleEndian(final char[] array) {
        if (array == null || array.length < 4) {
            return 0;
        }
        return (array[0] & 0xff) + ((array[1] & 0xff) << 8) + ((array[2] & 0xff) << 16) + ((array[3] & 0xff) << 24);
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    public static SharedPreferences getPrefs(final Context context, final String name) {
        return context.getSharedPreferences(name, 0);
    }

    /**
     * In this 4x5 color matrix the red, green and blue outputs all equal n times the source alpha
     * and alpha is kept, so n = 0.5 turns an opaque pixel into a mid gray whatever its color.
     */
    public static ColorMatrixColorFilter createAlphaFilter(final float n) {
        return new ColorMatrixColorFilter(new float[] { 0.0f, 0.0f, 0.0f, n, 0.0f, 0.0f, 0.0f, 0.0f, n, 0.0f, 0.0f, 0.0f, 0.0f, n, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f });
    }

    /**
     * Builds the trial-listening countdown line with the two numbers in rounded tags; b selects
     * between two fixed pairs of tag colors.
     */
    public static SpannableString buildCountdownText(int n, int n2, boolean b) {
        String concat;
        // Values below 10 get a leading "0", so 5 minutes and 30 seconds render as "05 : 30" and
        // each tag covers exactly two characters.
        if (n < 10) {
            concat = TextBuilder.concat("0", n);
        }
        else {
            concat = TextBuilder.concat("", n);
        }
        String concat2;
        if (n2 < 10) {
            concat2 = TextBuilder.concat("0", n2);
        }
        else {
            concat2 = TextBuilder.concat("", n2);
        }
        final String string = "试听倒计时 " + concat + " : " + concat2 + " ， 开通VIP立享畅听特权";
        // indexOf finds the first number and lastIndexOf the second; when both are equal, as in
        // "05 : 05", they still land on different positions because the first search runs from the
        // front and the second from the back.
        final int index = string.indexOf(concat);
        final int n3 = index + 2;
        final int lastIndex = string.lastIndexOf(concat2);
        final int n4 = lastIndex + 2;
        int n5;
        int n6;
        if (b) {
            n5 = -1;
            n6 = -6710887;
        }
        else {
            n5 = -2130706433;
            n6 = -12303292;
        }
        final SpannableString string2 = new SpannableString(string);
        // The tags are sized with dipToPx against the widget context from ShiftPageViewController,
        // so that context must be available when this runs.
        string2.setSpan(new RoundedTagSpan(-1, dipToPx(ShiftPageViewController.getWidgetContext(), 2.4f), 13, n5, n6), index, n3, 17);
        string2.setSpan(new RoundedTagSpan(-1, dipToPx(ShiftPageViewController.getWidgetContext(), 2.4f), 13, n5, n6), lastIndex, n4, 17);
        return string2;
    }

    /**
     * Returns an inflater cloned into a theme wrapper, so views inflated through it pick up the
     * fast-scroll thumb style; Day uses the light style and any other mode, including null, uses
     * the night one.
     */
    public static LayoutInflater getThemedInflater(final Context baseContext, final BMenuView.ThemeMode themeMode) {
        if (baseContext == null) {
            return null;
        }
        ContextThemeWrapper contextThemeWrapper;
        if (themeMode == BMenuView.ThemeMode.Day) {
            contextThemeWrapper = new ContextThemeWrapper(baseContext, R.style.bdreader_fast_scroll_thumb_light);
        }
        else {
            contextThemeWrapper = new ContextThemeWrapper(baseContext, R.style.bdreader_fast_scroll_thumb_night);
        }
        LayoutInflater layoutInflater = LayoutInflater.from(baseContext);
        layoutInflater = layoutInflater.cloneInContext(contextThemeWrapper);
        return layoutInflater;
    }

    /**
     * Page填充算法入口
     */
    public static List<PageItem> fillPageList(final PageRenderer renderer, final ReaderModel reader, final int chapterIndex, final PageItem pg, final ChapterContent model) {
        // Lays out a chapter page by page: the given page starts at the chapter content, and each
        // following page starts at the previous page's end cursor, until that cursor reports the
        // end of the text.
        if (reader == null || renderer == null || pg == null || model == null) {
            return null;
        }
        // The renderer is attached first because buildLines and layoutPage measure text through
        // it.
        reader.attachRenderer(renderer);
        PageItem page;
        final List<PageItem> list = new ArrayList<PageItem>();
        page = pg ;
        page.startCursor.setContent(model);
        reader.buildLines(page);
        reader.layoutPage(page, page.startCursor, page.endCursor);
        final ChapterCache chapterSet = BookInfoHelper.getChapterSet();
        // Page text is filled only when the page has a non-empty start and a chapter cache exists;
        // otherwise it stays unset while the page is still marked Ready.
        if (!page.startCursor.isEmpty() &&  chapterSet != null) {
            page.text =  chapterSet.getTextFromPosition(page.chapterIndex, page.startCursor);
        }
        page.state = PageItemType.Ready;
        list.add(page);
        // A page whose layout never reaches the text end keeps this loop adding pages, so
        // layoutPage must move the end cursor forward on each call.
        while (page.endCursor.isTextEnd() == false) {
            final PageItem pg2 = new PageItem();
            pg2.chapterIndex = chapterIndex;
            pg2.startCursor.setContent(page.endCursor);
            reader.buildLines(pg2);
            reader.layoutPage(pg2, pg2.startCursor, pg2.endCursor);
            if (!pg2.startCursor.isEmpty() &&  chapterSet != null) {
                pg2.text =  chapterSet.getTextFromPosition(chapterIndex, pg2.startCursor);
            }
            pg2.state = PageItemType.Ready;
            list.add(pg2);
            page = pg2;
        }
        return list;
    }

    /**
     * Maps by ordinal, so reordering ReadType constants changes the result. Ordinals 0, 2, 3 and 4
     * have their own placements; ordinal 1, any later ordinal and null all become PLAIN_LOCAL.
     */
    public static Placement fromProtoBookType(final ReadType n) {
        if (n != null) {
            switch (n.ordinal()) {
                case 0: {
                    return Placement.ORGANIZED_REMOTE;
                }
                case 2: {
                    return Placement.ORGANIZED_LOCAL;
                }
                case 3: {
                    return Placement.ORGANIZED_MIXTURE;
                }
                case 4: {
                    return Placement.LOCAL_TXT;
                }
            }
        }
        return Placement.PLAIN_LOCAL;
    }

    /**
     * Reverse mapping, also by ordinal: placement ordinals 0, 2, 3 and 4 map to their read types,
     * and ordinal 1, any other and null become PLAIN_OFFLINE.
     */
    public static ReadType toProtoBookType(final Placement placement) {
        if (placement != null) {
            switch (placement.ordinal()) {
                case 0: {
                    return ReadType.ORGANIZED_ONLINE;
                }
                case 2: {
                    return ReadType.ORGANIZED_OFFLINE;
                }
                case 3: {
                    return ReadType.ORGANIZED_MIXTURE;
                }
                case 4: {
                    return ReadType.LOCAL_TXT;
                }
            }
        }
        return ReadType.PLAIN_OFFLINE;
    }

    /**
     * 权限
     */
    public static void setScreenOffTimeout(final Context context, final int value) {
        // Writing system settings requires the write-settings permission; without it the
        // SecurityException is swallowed and the call silently does nothing.
        try {
            Settings.System.putInt(context.getContentResolver(), "screen_off_timeout", value);
        } catch (NumberFormatException ex) {

        } catch (SecurityException ex2) {

        }
    }

    /**
     * Recursively deletes cache entries. In a directory, a child is visited when it is older than
     * 259200000 ms (three days) or its path contains s; the directory itself is removed only when
     * it ends up empty.
     */
    public static void deleteStaleFiles(final File file, final String s) {
        if (file == null) {
            return;
        }
        try {
            if (file.isDirectory()) {
                final File[] listFiles = file.listFiles();
                for (int i = 0; i < listFiles.length; ++i) {
                    if (System.currentTimeMillis() - listFiles[i].lastModified() > 259200000L) {
                        deleteStaleFiles(listFiles[i], s);
                    }
                    else if (listFiles[i].getAbsolutePath().contains(s)) {
                        deleteStaleFiles(listFiles[i], s);
                    }
                }
                // A directory that still has children after the pass is kept.
                if (file.listFiles() != null) {
                    if (file.listFiles().length != 0) {
                        return;
                    }
                }
            }
            else if (!file.exists() || TextUtils.isEmpty(file.getAbsolutePath()) || file.getAbsolutePath().contains(TaskRegistry.cacheExcludeKeyword) || file.getAbsolutePath().contains("bookmark")) {
                return;
            }
            file.delete();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Wraps the callback in a BooleanCallbackAdapter and registers it with NightMode under o; the
     * same o is the key that unregisterObserver removes.
     */
    public static void registerObserver(final Object o, final AdViewCallback callback) {
        if (o == null) {
            return;
        }
        if (callback == null) {
            return;
        }
        NightMode.addListener(o, new BooleanCallbackAdapter(callback));
    }

    /**
     * True only when the first visible item is position 0 and its view's top is exactly 0; a null
     * view, a non-linear layout manager or a partly scrolled first item all give false.
     */
    public static boolean isAtTop(final RecyclerView recyclerView) {
        boolean atTop;
        final boolean defaultValue = atTop =false;
        if (recyclerView != null) {
            atTop = defaultValue;
            if (recyclerView.getLayoutManager() != null) {
                final int firstVisiblePosition = getFirstVisiblePosition(recyclerView.getLayoutManager());
                final View view = recyclerView.getLayoutManager().findViewByPosition(firstVisiblePosition);
                atTop = defaultValue;
                if (firstVisiblePosition == 0) {
                    atTop = defaultValue;
                    if (view!=null) {
                        atTop = defaultValue;
                        if (view.getTop() == 0) {
                            atTop = true;
                        }
                    }
                }
            }
        }
        return atTop;
    }

    public static int getScreenWidth(final Context context) {
        initDisplayMetrics(context);
        if (displayMetrics != null) {
            return displayMetrics.widthPixels;
        }
        return 0;
    }

    public static int getLastVisiblePosition(final RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager)layoutManager).findLastVisibleItemPosition();
        }
        return -1;
    }

    public static void unregisterObserver(final Object o) {
        if (o == null) {
            return;
        }
        NightMode.removeListener(o);
    }

    /**
     * True only when the adapter has items, the last visible position is at least the last index
     * and that item's view bottom fits within its parent's height; with 10 items, position 9 fully
     * shown qualifies.
     */
    public static boolean isAtBottom(final RecyclerView recyclerView) {
        boolean atBottom;
        final boolean defaultValue = atBottom =false;
        if (recyclerView != null) {
            atBottom = defaultValue;
            if (recyclerView.getAdapter() != null) {
                atBottom = defaultValue;
                if (recyclerView.getLayoutManager() != null) {
                    final int itemCount = recyclerView.getAdapter().getItemCount();
                    final int lastVisiblePosition = getLastVisiblePosition(recyclerView.getLayoutManager());
                    final View view = recyclerView.getLayoutManager().findViewByPosition(lastVisiblePosition);
                    atBottom = defaultValue;
                    if (itemCount > 0) {
                        atBottom = defaultValue;
                        if (lastVisiblePosition >= itemCount - 1) {
                            atBottom = defaultValue;
                            if (view != null) {
                                atBottom = defaultValue;
                                if (view.getParent() != null) {
                                    atBottom = defaultValue;
                                    if (view.getBottom() <= ((View)view.getParent()).getHeight()) {
                                        atBottom = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return atBottom;
    }

    /**
     * Maps one literal resource name to its id and returns -1 for any other name; s must be
     * non-null.
     */
    public static int getColorResId(final String s) {
        int gc1 = -1;
        if (s.equals("R.color.GC1")) {
            gc1 = R.color.GC1;
        }
        return gc1;
    }

    /**
     * Same lookup for a single view id name, returning -1 for any other name.
     */
    public static int getTitleResId(final String s) {
        int msg_center_tab_title_id = -1;
        if (s.equals("R.id.msg_center_tab_title_id")) {
            msg_center_tab_title_id = R.id.msg_center_tab_title_id;
        }
        return msg_center_tab_title_id;
    }

    /**
     * Reads the platform's internal status-bar dimension through reflection and converts it to
     * pixels; any failure along the way gives 0.
     */
    public static int getStatusBarHeightReflect(final Context context) {
        try {
            final Class<?> forName = Class.forName("com.android.internal.R$dimen");
            if (forName != null) {
                final Object instance = forName.newInstance();
                final Field field = forName.getField("status_bar_height");
                if (instance != null && field != null) {
                    final Object value = field.get(instance);
                    if (value != null) {
                        final int intValue = Integer.parseInt(value.toString());
                        return context.getResources().getDimensionPixelSize(intValue);
                    }
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Strips one leading and one trailing quote, straight or curly, then returns true as soon as a
     * char falls outside the range 一 to 龥. Otherwise returns true only for more than five chars:
     * "“你好”" gives false, "hello" gives true, and an empty string gives false.
     */
    public static boolean isNotShortChinese(final String s) {
        String substring = s;
        if (s.startsWith("“") || s.startsWith("\"")) {
            substring = s.substring(1);
        }
        String substring2 = substring;
        if (substring.endsWith("”") || substring.endsWith("\"")) {
            substring2 = substring.substring(0, substring.length() - 1);
        }
        int i = 0;
        int n = 0;
        while (i < substring2.length()) {
            final char char1 = substring2.charAt(i);
            if (char1 < '一' || char1 > '龥') {
                return true;
            }
            ++n;
            ++i;
        }
        if (n <= 5) {
            return false;
        }
        return true;
    }

	
	/**
	 * Caches the metrics from the first non-null context; later calls reuse them and ignore their
	 * own context, and a null context leaves the field null.
	 */
	public static void initDisplayMetrics(final Context context) {
        if (displayMetrics == null) {
            if (context == null) {
                return;
            }
            displayMetrics = context.getResources().getDisplayMetrics();
        }
    }

    /**
     * Returns the host plugin's lookup of str, or str itself when the lookup throws.
     */
    public static String lookupString(final String str) {
        String lookup = str;
        try {
            lookup = PluginHost.getInstance().lookup(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lookup;
    }

    // ---- lookupString (the host adds its common parameters to a URL) under the names its callers use ----

    public static String wrapUrl(final String url) {
        return lookupString(url);
    }

    public static String encodeUrl(final String url) {
        return lookupString(url);
    }

    public static String normalizeUrl(final String url) {
        return lookupString(url);
    }

    public static String processUrl(final String url) {
        return lookupString(url);
    }

    public static String appendParams(final String url) {
        return lookupString(url);
    }

    public static ColorMatrixColorFilter getBrightenFilter() {
        return new ColorMatrixColorFilter(new float[]{2 + 0.0f, 0, 0, 0, 0, 0, 2 + 0.0f, 0, 0, 0,
                0, 0, 2 + 0.0f, 0, 0, 0, 0,
                0, 1, 0});
    }

    /**
     * Synchronized so that concurrent first calls create only one component.
     */
    public static synchronized MainComponent getMainComponent() {
        if (mainComponent == null) {
            mainComponent = new MainComponent();
        }
        return mainComponent;
    }

    /**
     * Same lazy, synchronized creation as getMainComponent, for the auxiliary component.
     */
    public static synchronized AuxComponent getAuxComponent() {
        if (auxComponent == null) {
            auxComponent = new AuxComponent();
        }
        return auxComponent;
    }


    // ---- the same helpers under the names their callers use ----

    public static ColorMatrixColorFilter createDimFilter(final float n) {
        return createAlphaFilter(n);
    }

    public static ColorMatrixColorFilter createColorFilter(final float n) {
        return createAlphaFilter(n);
    }

    public static void register(final Object o, final AdViewCallback callback) {
        registerObserver(o, callback);
    }

    /**
     * Like statBookChapter, which it calls, this reports stat type "753" with the first argument
     * moved to the fifth slot.
     */
    public static void reportEvent(final String s, final String s2, final String s3, final String s4, final String s5) {
        statBookChapter(s, s2, s3, s4, s5);
    }

    public static void sendEvent(final String s, final String s2, final String s3, final String s4, final String s5) {
        statBookChapter(s, s2, s3, s4, s5);
    }

    /**
     * Same arguments and order as statWithMap, so the event is dropped when no launcher is set.
     */
    public static void reportEvent(final Context context, final String s, final String s2, final String s3, final String s4, final String s5, final String s6, final HashMap<String, String> hashMap) {
        statWithMap(context, s, s2, s3, s4, s5, s6, hashMap);
    }

    public static void reportUbc(final Context context, final String s, final String s2, final String s3, final String s4, final String s5, final String s6, final HashMap<String, String> hashMap) {
        statWithMap(context, s, s2, s3, s4, s5, s6, hashMap);
    }
}
