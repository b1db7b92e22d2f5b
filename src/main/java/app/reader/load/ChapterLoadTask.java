/*
 * Turns one entry of the book's chapter list into a parsed text model, stored in the ChapterCache
 * listener under chapterIndex. execute first checks the dispatcher, its loader, the listener, the
 * book, the chapter list and the index. It then builds an output name from the read type, novel
 * id, index and a digest of the chapter id. That name is used first to reopen a stored
 * NativeBookModel. Otherwise the loader is dispatched, and its resultCode and resultArgs pick the
 * exit. Every exit after the loader runs, except cancellation, calls finishLoading so the current
 * page controller flushes its views.
 */
package app.reader.load;



import app.reader.model.ChapterCache;
import app.reader.novel.core.menu.BookInfoHelper;
import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import org.geometerplus.fbreader.Paths;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.bookmodel.NativeBookModel;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.text.model.ZLTextModel;
import org.json.JSONException;
import org.json.JSONObject;

import app.data.model.TaskRegistry;
import app.novel.reader.ad.AdController;
import app.reader.action.BookReaderBridge;
import app.reader.action.ChapterCacheStore;
import app.reader.action.SpeechHighlightState;
import app.reader.anim.ShiftPageViewController;
import app.reader.manager.BookChapters;
import app.reader.manager.BookDetail;
import app.reader.manager.BookInfo;
import app.reader.manager.ReaderBridge;
import app.reader.manager.ReaderManager;
import app.reader.model.ChapterInfo;
import app.reader.model.ChapterList;
import app.reader.model.LoadState;
import app.reader.state.ReaderHost;
import app.reader.stats.ReaderLog;
import app.reader.timing.PerformanceTracker;
import app.task.queue.CacheTask;
import app.task.queue.NotifyingOperation;
import app.task.queue.ResultCallback;

/**
 * Loads one chapter into the shared ChapterCache. It tries a local native model first and falls
 * back to the loader. Each exit reports its outcome through notifyCallback with a code: 0 ready, 1
 * generic failure, 2 site error, 3 cancelled, 4 parse or write error, 5 login, 6 pay, 7 introduce,
 * 8 for loader result 7.
 */
public class ChapterLoadTask extends CacheTask {
    public Book book;
    public int chapterIndex;
    /**
     * loadMode 3 turns off the cached-model shortcut in execute. The field is then rewritten to 0
     * before it is copied into the loader query, so only the first run of a task sees the 3.
     */
    public int loadMode;
    public ChapterCache listener;

    public ChapterLoadTask(Context context, String taskKey, Book book, int chapterIndex, int loadMode, ChapterCache listener, ResultCallback callback) {
        super(context, taskKey, callback);
        this.book = book;
        this.chapterIndex = chapterIndex;
        this.loadMode = loadMode;
        this.listener = listener;
    }

    /**
     * Sends a JSON object with chapterIndex and useCache through the bridge under the
     * start_reader_params key. It is skipped once PerformanceTracker.startReported is set. A
     * JSONException is only printed and never reaches the caller.
     */
    public final void logStartParams(boolean useCache, int index) {
        if (!PerformanceTracker.startReported) {
            try {
                JSONObject json = new JSONObject();
                json.put("chapterIndex", index);
                json.put("useCache", useCache);
                BookInfoHelper.queryBridgeString("start_reader_params", json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void execute() {
        ReaderLog.debug("ReaderStart", "s3-2 - LoadOnlineChapterServiceTask");
        // Runs before every check, so it happens even when the task fails at once.
        ensureCacheDirs();
        TaskDispatcher taskDispatcher1 = TaskRegistry.getPageHelper(context);
        if (taskDispatcher1 == null) {
            // listener may still be null here, because its own null check comes further down.
            if (listener != null) {
                listener.setStyle(chapterIndex, 1, LoadState.FAILED_NETWORK_DATA_ERROR);
            }
            notifyCallback(1, chapterIndex);
            return;
        }
        NotifyingOperation loader = taskDispatcher1.loader;
        if (loader == null) {
            if (listener != null) {
                listener.setStyle(chapterIndex, 1, LoadState.FAILED_NETWORK_DATA_ERROR);
            }
            notifyCallback(1, chapterIndex);
            return;
        }
        // This check only takes effect after the dispatcher and loader checks have passed, because
        // both of those report their own failure first.
        if (listener == null) {
            notifyCallback(1, chapterIndex);
            return;
        }
        // The book is checked only after the listener, so a listener always exists here to receive
        // FAILED_NETWORK_DATA_ERROR.
        if (book == null || TextUtils.isEmpty(book.getNovelId())) {
            listener.setStyle(chapterIndex, 1, LoadState.FAILED_NETWORK_DATA_ERROR);
            notifyCallback(1, chapterIndex);
            return;
        }
        ChapterCache bookModelList = listener;
        ChapterList currentModel = bookModelList.bookDirectory;
        if (currentModel == null) {
            bookModelList.setStyle(chapterIndex, 1, LoadState.FAILED_NETWORK_DATA_ERROR);
            notifyCallback(1, chapterIndex);
            return;
        }
        int i = chapterIndex;
        // The index must lie in [0, chapters.size()). With 10 chapters, both -1 and 10 fail here,
        // before getChapter is ever called.
        if (i < 0 || i >= currentModel.chapters.size()) {
            listener.setStyle(chapterIndex, 1, LoadState.FAILED_NETWORK_DATA_ERROR);
            notifyCallback(1, chapterIndex);
            return;
        }
        ChapterInfo entry = currentModel.getChapter(i);
        String digest = CacheTask.digest(entry.chapterId);
        // The same name is compared with listener.getModelSite, passed to Book and passed to
        // addModel, so it is what links the cache entry to the stored model.
        String outputName = CacheTask.buildOutputName(book.getReadType(), book.getNovelId(), i, digest);
        // 已加载的模型与当前章节一致（且 loadMode 不为 3），或标记被设置时，先尝试读取本地缓存
        boolean cachedModelMatches = outputName.equals(listener.getModelSite(chapterIndex, 1)) && loadMode != 3;
        if (cachedModelMatches || BookInfoHelper.isDanmuEnabled) {
            // The flag is cleared before the model is opened, so only one load uses it, whether or
            // not the stored model turns out usable.
            BookInfoHelper.isDanmuEnabled = false;
            Book book1 = new Book(null, outputName);
            NativeBookModel bookModel = new NativeBookModel(book1, false);
            BookReaderBridge reader =(BookReaderBridge) ReaderHost.instance;
            // If mInit is false the stored model could not be opened. Comments are then switched
            // off and execution falls through to the loader.
            if (bookModel.mInit) {
                logStartParams(true, chapterIndex);
                ZLTextModel nativeBook = bookModel.getTextModel();
                listener.addModel(chapterIndex, 1, nativeBook, book.getReadType(), outputName, null);
                listener.setStyle(chapterIndex, 1, LoadState.READY);
                notifyCallback(0, chapterIndex);
                if (reader != null) {
                    reader.commentsEnabled = true;
                    int readPosition = chapterIndex;
                    // The reading position (novel id as key, chapter id, index) is saved only when
                    // getBitmapLimit is zero or less, and only if a reader bridge is available.
                    if (AdController.getInstance().getBitmapLimit() <= 0) {
                        String keySite = "" + reader.book.getNovelId();
                        String savedChapterId = entry.chapterId;
                        int savedPosition = readPosition;
                        final BookReaderBridge localReader =(BookReaderBridge) ReaderHost.instance;
                        if (localReader != null) {
                            final ReaderBridge readerManager= BookInfoHelper.getReaderBridge();
                            if(readerManager!=null){
                                readerManager.saveIntPreference(keySite, savedChapterId, savedPosition);
                            }
                        }
                    }
                }
                return;
            } else {
                if (reader != null) {
                    reader.commentsEnabled =  false;
                }
                logStartParams(false, chapterIndex);
            }
        }
        BookInfo query = book.createBookInfo();
        if (loadMode == 3) {
            loadMode = 0;
        }
        query.loadMode = loadMode;
        // The title falls back to chapterId when the chapter has no info or an empty title.
        String chapterTitle = entry.info != null ? entry.info.title : null;
        if (TextUtils.isEmpty(chapterTitle)) {
            chapterTitle = entry.chapterId;
        }
        BookDetail expect = new BookDetail(chapterTitle, entry.chapterName, null, entry.extraInfo, chapterIndex, entry.version);
        expect.index = entry.index;
        expect.chapterInfo = entry.info;
        if (expect.chapterInfo != null) {
            // expect.chapterInfo is the same object as entry.info, so this also writes outputName
            // into the chapter list's own entry.
            expect.chapterInfo.dataPath = outputName;
        }
        // resultCode and resultArgs are read right after this call, so the code relies on dispatch
        // having finished the load before it returns.
        loader.dispatch(query, new BookChapters(currentModel.modelId, currentModel.version, currentModel.extraInfo), expect, false);
        if (cancelled) {
            // A cancelled task reports code 3 only when chapterIndex equals the page count.
            // Otherwise it returns without a callback, and the listener's state is left as it was.
            if (chapterIndex == ReaderManager.getInstance(context).getPageCount()) {
                notifyCallback(3, chapterIndex);
                return;
            }
            return;
        }
        int resultCode = loader.resultCode;
        if (resultCode == 0) {
            Object[] loaderResults = loader.resultArgs;
            if (loaderResults != null && loaderResults.length > 0 && (loaderResults[0] instanceof BookDetail)) {
                BookDetail loaded = (BookDetail) loaderResults[0];
                String chapterId = loaded.chapterId;
                // An empty chapter id leaves this branch and ends in the generic data-error exit
                // at the bottom.
                if (!TextUtils.isEmpty(chapterId)) {
                    String digest2 = digest(chapterId);
                    // This name is rebuilt from the chapter id the loader returned, which can
                    // differ from the directory entry's id that outputName was built from.
                    String outputName2 = CacheTask.buildOutputName(book.getReadType(), book.getNovelId(), chapterIndex, digest2);
                    boolean useNativeCache = false;
                    String extraInfo = loaded.extraJson;
                    if (!TextUtils.isEmpty(extraInfo)) {
                        try {
                            // The stored model is reused only if extraJson holds use_native_cache
                            // set to true. Malformed JSON is printed and counts as false.
                            useNativeCache = new JSONObject(extraInfo).optBoolean("use_native_cache", false);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (useNativeCache) {
                        Book book2 = new Book(null, outputName2);
                        NativeBookModel bookModel2 = new NativeBookModel(book2, false);
                        boolean handled;
                        if (bookModel2.mInit) {
                            ZLTextModel nativeBook = bookModel2.getTextModel();
                            listener.addModel(chapterIndex, 1, nativeBook, book.getReadType(), outputName2, null);
                            listener.setStyle(chapterIndex, 1, LoadState.READY);
                            notifyCallback(0, chapterIndex);
                            handled = true;
                        } else {
                            // 本地缓存不可用时删除其时间戳文件
                            String timestampPath = Paths.getFileName(Paths.cacheDirectory(), outputName2) + File.separator + "timestamp";
                            File timestampFile = new File(timestampPath);
                            if (timestampFile.exists()) {
                                timestampFile.delete();
                            }
                            // When the stored model cannot be used, execution falls through and
                            // the fetched text is written and parsed as a fresh load.
                            handled = false;
                        }
                        if (handled) {
                            finishLoading();
                            return;
                        }
                    }
                    String content = entry.chapterName;
                    String token = loaded.token;
                    // When sourceType is 4, parseEntry on the shared ChapterCacheStore is skipped.
                    if (query.sourceType != 4) {
                        ChapterCacheStore.getInstance().parseEntry(loaded);
                    }
                    // The temporary file is named after the current millisecond time. Each path
                    // below deletes it, whether it succeeds or fails.
                    String tempFileName = String.valueOf(System.currentTimeMillis());
                    int writeResult = writeProcessedText(tempFileName, content, token);
                    // A negative writeResult means failure. -2 is reported as code 4 and any other
                    // negative value as code 1. Both set FAILED_NETWORK_DATA_ERROR.
                    if (writeResult < 0) {
                        deleteCacheFile(tempFileName);
                        if (writeResult == -2) {
                            listener.setStyle(chapterIndex, 1, LoadState.FAILED_NETWORK_DATA_ERROR);
                            notifyCallback(4, chapterIndex);
                            finishLoading();
                            return;
                        }
                        listener.setStyle(chapterIndex, 1, LoadState.FAILED_NETWORK_DATA_ERROR);
                        notifyCallback(1, chapterIndex);
                        finishLoading();
                        return;
                    }
                    Book book3 = new Book(ZLFile.createFileByPath(cacheFilePath(tempFileName)), outputName2);
                    ZLTextModel nativeBook;
                    try {
                        // Any exception thrown while parsing is reported as code 4, not as the
                        // generic failure.
                        nativeBook = NativeBookModel.parse(book3, true).getTextModel();
                    } catch (Exception e2) {
                        deleteCacheFile(tempFileName);
                        listener.setStyle(chapterIndex, 1, LoadState.FAILED_NETWORK_DATA_ERROR);
                        notifyCallback(4, chapterIndex);
                        finishLoading();
                        return;
                    }
                    deleteCacheFile(tempFileName);
                    // A null model skips the update and ends in the generic data-error exit.
                    if (nativeBook != null) {
                        // The directory entry is updated with the loaded detail, content, extra
                        // JSON and source reference before the model is registered and READY is
                        // set.
                        currentModel.updateChapter(chapterIndex, loaded, content, loaded.extraJson, Long.valueOf(-1L), book.getReadType(), entry.updateStatus(), loaded.sourceRef);
                        listener.addModel(chapterIndex, 1, nativeBook, book.getReadType(), outputName2, null);
                        listener.setStyle(chapterIndex, 1, LoadState.READY);
                        notifyCallback(0, chapterIndex);
                        finishLoading();
                        return;
                    }
                }
            }
        } else {
            // Loader code 2 is the only one that maps to FAILED_NETWORK_SITE_ERROR and callback
            // code 2.
            if (resultCode == 2) {
                listener.setStyle(chapterIndex, 1, LoadState.FAILED_NETWORK_SITE_ERROR);
                notifyCallback(2, chapterIndex);
                finishLoading();
                return;
            }
            // Codes 3, 4 and 5 share one shape. If the first result is a BookDetail, it is stamped
            // with this chapterIndex and set as the listener's current model. The matching
            // LoadState and callback code then follow.
            if (resultCode == 3) {
                Object[] loaderResults2 = loader.resultArgs;
                if (loaderResults2 != null && loaderResults2.length > 0 && (loaderResults2[0] instanceof BookDetail)) {
                    BookDetail model = (BookDetail) loaderResults2[0];
                    model.chapterIndex = chapterIndex;
                    listener.setCurrentModel(model);
                }
                listener.setStyle(chapterIndex, 1, LoadState.FAILED_LOGIN_ERROR);
                ReaderLog.debug("ShiftPageViewController", "failed login:" + chapterIndex);
                notifyCallback(5, chapterIndex);
                finishLoading();
                return;
            }
            if (resultCode == 4) {
                Object[] loaderResults3 = loader.resultArgs;
                if (loaderResults3 != null && loaderResults3.length > 0 && (loaderResults3[0] instanceof BookDetail)) {
                    BookDetail model2 = (BookDetail) loaderResults3[0];
                    model2.chapterIndex = chapterIndex;
                    listener.setCurrentModel(model2);
                }
                listener.setStyle(chapterIndex, 1, LoadState.FAILED_PAY_ERROR);
                ReaderLog.debug("ShiftPageViewController", "failed pay chapter:" + chapterIndex);
                notifyCallback(6, chapterIndex);
                finishLoading();
                return;
            }
            if (resultCode == 5) {
                Object[] loaderResults4 = loader.resultArgs;
                if (loaderResults4 != null && loaderResults4.length > 0 && (loaderResults4[0] instanceof BookDetail)) {
                    BookDetail model3 = (BookDetail) loaderResults4[0];
                    model3.chapterIndex = chapterIndex;
                    listener.setCurrentModel(model3);
                    ReaderLog.debug("ShiftPageViewController", "failed introduce chapter:" + chapterIndex);
                }
                listener.setStyle(chapterIndex, 1, LoadState.FAILED_INTRODUCE_ERROR);
                notifyCallback(7, chapterIndex);
                finishLoading();
                return;
            }
            // Code 6 only flushes the views. It sends no callback and leaves the LoadState
            // unchanged.
            if (resultCode == 6) {
                finishLoading();
                return;
            }
            // Loader code 7 maps to callback 8 and leaves the LoadState unchanged.
            if (resultCode == 7) {
                notifyCallback(8, chapterIndex);
                finishLoading();
                return;
            } else if (resultCode == 1) {
                Object[] loaderResults5 = loader.resultArgs;
                boolean valid = false;
                if (loaderResults5 != null && loaderResults5.length > 1 && (loaderResults5[0] instanceof String) && (loaderResults5[1] instanceof String)) {
                    String bookId = (String) loaderResults5[0];
                    String catalogUrl = (String) loaderResults5[1];
                    // The third and fourth arguments are optional. For example, {id, url} gives
                    // flipCount -1 and payState 0, while {id, url, 3, 2} gives 3 and 2.
                    int flipCount = (loaderResults5.length <= 2 || !(loaderResults5[2] instanceof Integer)) ? -1 : ((Integer) loaderResults5[2]).intValue();
                    int payState = (loaderResults5.length <= 3 || !(loaderResults5[3] instanceof Integer)) ? 0 : ((Integer) loaderResults5[3]).intValue();
                    // A payState of 2 or 3 adds the optional fifth string and this chapter index
                    // to the shared speech highlight state.
                    if (payState == 2 || payState == 3) {
                        if (loaderResults5.length > 4 && (loaderResults5[4] instanceof String)) {
                            String highlightText = (String) loaderResults5[4];
                            if (!TextUtils.isEmpty(highlightText)) {
                                SpeechHighlightState.instance.addHighlightedText(highlightText);
                            }
                        }
                        if (chapterIndex >= 0) {
                            SpeechHighlightState.instance.addHighlightedIndex(chapterIndex);
                        }
                    }
                    // The statics are overwritten only when both strings are non-empty. Otherwise
                    // the !valid block resets them to null, -1 and 0.
                    if (!TextUtils.isEmpty(bookId) && !TextUtils.isEmpty(catalogUrl)) {
                        BookInfoHelper.currentBookId = bookId;
                        BookInfoHelper.lastCatalogUrl = catalogUrl;
                        BookInfoHelper.pageFlipCount = flipCount;
                        BookInfoHelper.lastPayState = payState;
                        valid = true;
                    }
                }
                if (!valid) {
                    BookInfoHelper.currentBookId = null;
                    BookInfoHelper.lastCatalogUrl = null;
                    BookInfoHelper.pageFlipCount = -1;
                    BookInfoHelper.lastPayState = 0;
                }
            }
        }
        // Reached by every path that did not return above: code 1, loader codes not handled above,
        // and a success whose results cannot be used. Here finishLoading runs before the callback,
        // the reverse of the other exits.
        listener.setStyle(chapterIndex, 1, LoadState.FAILED_NETWORK_DATA_ERROR);
        finishLoading();
        notifyCallback(1, chapterIndex);
    }

    /**
     * Asks the current ShiftPageViewController, if there is one, to flush its views. When there is
     * none, nothing happens.
     */
    public void finishLoading() {
        ShiftPageViewController controller = ShiftPageViewController.getCurrent();
        if (controller != null) {
            controller.flushViews();
        }
    }
}
