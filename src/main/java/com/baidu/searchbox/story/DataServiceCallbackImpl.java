/*
 * Connects the reader engine to the novel data layer: it answers the engine's CatalogWriter
 * requests for catalogs, chapter text, source lists and last chapters, and reports each result
 * back through ReaderManager's eventTracker or eventLogger with the request's pageId and a status
 * code (0 for success, 1 for failure). A catalog is taken from memory, from a local directory
 * file, from a local txt book, or from the server. Chapter text is taken from offline files, the
 * local txt file, the auto-buy cache, a CDN or a server task, tried in that order. Static fields
 * hold the state of the book being opened and are shared by every instance and by the task
 * callbacks. preloadChapterInternal resets and refills that state; notifyCatalogLoadFinished2
 * reads it, clears reloadPending and posts the catalog to the page saved in lastPageId, so a page
 * must have registered its id for the catalog to reach it.
 */
package com.baidu.searchbox.story;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.example.novelaarmerge.R;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;

import org.geometerplus.fbreader.Paths;
import org.json.JSONException;
import org.json.JSONObject;

import app.task.queue.ListenerOperation;
import app.task.queue.NotifyingOperation;
import app.reader.manager.BookChapters;
import app.reader.manager.BookDetail;
import app.reader.manager.BookInfo;
import app.reader.manager.CatalogEntry;
import app.reader.manager.CatalogWriter;
import app.reader.manager.ChapterEntry;

import app.reader.manager.ReaderManager;
import app.novel.detail.NovelLog;
import app.novel.detail.ReaderStats;
import app.bookshelf.db.task.NovelBookManager;
import app.novel.offline.ReaderPvReporter;
import app.browser.bridge.AppEnv;
import app.model.BaseBookInfo;
import app.novel.reader.ChapterDirectoryCacheCallback;
import app.novel.reader.CallbackRefreshTask;
import app.novel.reader.CatalogLoadCallback;
import app.novel.reader.ChapterContentCallback;
import app.novel.reader.ChapterDirectoryCallback;
import app.novel.reader.Chapter;
import app.novel.reader.ChapterList;
import app.novel.reader.ChapterParser;
import app.novel.reader.ChapterLoadCallback;
import app.novel.reader.ContentLoadCallback;
import novel.novel.sdk.reader.DirectoryWriteTask;
import app.novel.reader.NovelManager;
import app.novel.freeread.BookShelfManager;
import app.novel.reader.NovelUtility;
import app.novel.reader.OfflineFileUtils;
import app.novel.reader.NovelBookInfo;
import novel.novel.sdk.reader.PreloadChapterTask;
import app.novel.reader.ResourceListCallback;
import app.novel.reader.StringCache;
import novel.lastpage.catalog.LastPageHelper;
import ad.data.bean.BookRecord;
import ad.data.bean.CatalogItem;
import ad.data.bean.ChapterInfo;
import ad.data.bean.DownloadBatch;
import ad.data.bean.OnlineBookInfo;
import app.novel.ad.NovelAdRepository;
import app.novel.task.NovelChapterTask;
import app.novel.task.ChapterTask;
import app.novel.task.SourceListTask;
import novel.util.NovelUtils;
import novel.adauth.toast.AdAuthHelper;
import novel.download.data.DownloadDataManager;
import app.toast.ToastBuilder;
import novel.shelf.guide.NovelHelper;

public class DataServiceCallbackImpl implements CatalogWriter {

    /**
     * Gates the "check pay status" toast in onLoadOrganizedChapter: it is set false as soon as the
     * toast is shown, so the toast cannot repeat until something sets it back, for example through
     * setPrefetchEnabled.
     */
    public boolean mIsPrefetchEnable = true;
    /**
     * Catalog of the book being read, in reader form. preloadChapterInternal clears and rebuilds
     * it, reuses it when its bookId and timestamp still match, and notifyCatalogLoadFinished2
     * hands it to callbacks and to the waiting page.
     */
    public static BookChapters currentCatalog = null;
    /**
     * Raw directory read from local files by loadCatalogWithFallback; it is the source that
     * transferCatalog turns into currentCatalog and is also passed to CatalogLoadCallback.
     */
    public static DownloadBatch bookDirectory = null;
    /**
     * Set when the gid is negative, the txt catalog cannot be built or the server task fails to
     * start, and cleared at the start of each preload with a valid gid. While it is set,
     * notifications report the catalog as unavailable and onLoadOrganizedCatalog retries from the
     * server.
     */
    public static boolean loadFailed = false;
    /**
     * True from the moment preloadChapterInternal starts a server catalog load until the next
     * notifyCatalogLoadFinished2. While true, a new preload keeps lastPageId instead of resetting
     * it, and onLoadOrganizedCatalog starts a "reload" preload.
     */
    public static boolean reloadPending = false;
    /**
     * Reader page that waits for the catalog. A value of -1 or less means no page is waiting, and
     * then notifyCatalogLoadFinished2 posts nothing to the reader.
     */
    public static long lastPageId = -1;
    /**
     * Book update time that currentCatalog was built for. If it is 0 or less, or the caller's
     * bookTime is 0 or less, the in-memory catalog is reused without comparing times.
     */
    public static long catalogTimestamp;
    /**
     * Chapter replies keyed by chapter id or cid. onLoadOrganizedChapter checks this map before it
     * starts any network request, and each new preload clears it.
     */
    public static HashMap<String, ChapterInfo> autoBuyCache = new HashMap<String, ChapterInfo>();
    /**
     * Id of the first catalog entry that requestFirstChapter fetched ahead of time.
     * onLoadOrganizedChapter serves that chapter from autoBuyCache when the requested chapterId
     * equals it.
     */
    public static String currentChapterId;
    public static final boolean DEBUG = AppEnv.isDebug;

    public Context appContext;

    /**
     * Only the application context is kept, so a long-lived callback object does not hold on to an
     * Activity.
     */
    public DataServiceCallbackImpl(Context appContext) {
        this.appContext = appContext.getApplicationContext();
    }

    public static String getAutoBuyState(DataServiceCallbackImpl impl, long gid) {
        return null;
    }

    /**
     * Saves pageId first so that any notification below, or a later one from the server callback,
     * is posted to this page.
     */
    @Override
    public void onLoadOrganizedCatalog(long pageId, BookInfo cpackBook, BookChapters errors) {
        lastPageId = pageId;
        NovelLog.logDebugWithTag("ReaderStart", "s2:onLoadOrganizedCatalog() from reader");
        if (cpackBook != null && !TextUtils.isEmpty(cpackBook.bookId)) {
            // A result below zero is treated as an invalid book id in the checks below.
            long gid = NovelUtility.parseLongOrDefault(cpackBook.bookId);
            // A server load was still pending, so the book is preloaded again with cpsrc "reload"
            // and its current update time before deciding how to answer.
            if (reloadPending && gid > 0) {
                long bookTime = NovelUtility.getLastUpdateTime(cpackBook);
                preloadChapterInternal(gid, cpackBook.bookType, "reload", bookTime, null);
            }
            // After a failed load the catalog is requested from the server again, with an empty
            // update time type, updateMod 0 and no callback. The answer then comes from
            // CatalogLoadCallback, or from an immediate failure notification if the task cannot
            // start.
            if (loadFailed) {
                if (TextUtils.isEmpty(cpackBook.bookId)) {
                    notifyCatalogLoadFinished2(appContext, null, false);
                    return;
                }
                if (gid < 0) {
                    ReaderStats.reportErrorEvent("-108", "gid < 0 error", cpackBook.bookId, cpackBook.bookName);
                    notifyCatalogLoadFinished2(appContext, null, false);
                    return;
                }
                loadCatalogFromServer2(cpackBook.bookType, gid, "", 0, null, null, false);
            } else {
                // When nothing failed, whatever is in memory is delivered. Passing false means a
                // missing catalog sends no failure event to the page; only a ready catalog is
                // posted.
                notifyCatalogLoadFinished2(appContext, null, false);
            }
        } else {
            notifyCatalogLoadFinished2(appContext, null, false);
        }
    }

    /**
     * Reads "file_path" from the book's extraInfo JSON and always completes with status 0. The
     * payload is null when extraInfo is empty, has no such key or is not valid JSON.
     */
    @Override
    public void onLoadBookFile(long pageId, BookInfo cpackBook) {
        String offlineExtra = null;
        if (cpackBook != null && !TextUtils.isEmpty(cpackBook.extraInfo)) {
            try {
                JSONObject jsonObject = new JSONObject(cpackBook.extraInfo);
                if (jsonObject.has("file_path")) {
                    offlineExtra = jsonObject.getString("file_path");
                }
            } catch (JSONException e) {
                if (DEBUG) {
                    Log.d("DataServiceCallbackImpl", "json object", e);
                }
            }
        }
        NotifyingOperation dataCallback = ReaderManager.getInstance(appContext).eventTracker;
        if (dataCallback != null) {
            dataCallback.complete(pageId, 0, new Object[]{offlineExtra});
        }
    }

    /**
     * Loads the catalog for gid into the static state and ends each path either with
     * notifyCatalogLoadFinished2 or with a server task whose callback reports later. Callers
     * normally reach it through preloadChapter, which schedules it asynchronously.
     */
    public static void preloadChapterInternal(long gid, int bookType, String cpsrc, long bookTime, CatalogCallback catalogCallback) {
        // A negative gid is reported as error -108 and marked as a failed load; the notification
        // tells the callback that no catalog is available.
        if (gid < 0) {
            ReaderStats.reportErrorEvent("-108", "gid < 0 error", String.valueOf(gid), "");
            loadFailed = true;
            notifyCatalogLoadFinished2(AppEnv.getAppContext(), catalogCallback, true);
            return;
        }
        loadFailed = false;

        boolean showCatalog = false;
        try {
            // The catalog is reused only if it belongs to the same book and the update times
            // agree. For example, with bookId "123", gid 123 and catalogTimestamp 500: a bookTime
            // of 500 reuses it, 600 rebuilds it, and 0 reuses it because the times are not
            // compared.
            showCatalog = currentCatalog != null &&
                    String.valueOf(gid).equals(currentCatalog.bookId) &&
                    (bookTime <= 0 || catalogTimestamp <= 0 || catalogTimestamp == bookTime);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        if (showCatalog) {
            NovelLog.logDebugWithTag("ReaderStart", "use catalog in memory");
            notifyCatalogLoadFinished2(AppEnv.getAppContext(), catalogCallback, true);
            return;
        }
        // The new time is stored before the state is cleared, so the next call with the same
        // bookTime can reuse the catalog built now.
        catalogTimestamp = bookTime;
        NovelLog.logDebugWithTag("ReaderStart", "s1:onReaderStart()-preloadChapter()");
        // While a reload is pending, the page waiting for it keeps its id; otherwise the id is
        // reset so an old page does not receive another book's catalog.
        if (!reloadPending) {
            lastPageId = -1L;
        }
        // All state from the previous book, including the page-view report map, is dropped before
        // the new book is loaded.
        bookDirectory = null;
        currentCatalog = null;
        autoBuyCache.clear();
        ReaderPvReporter.getInstance().resetMap();
        final Context context = AppEnv.getAppContext();
        // Type 4 is a local txt book. Its catalog is built from NovelManager's current book, not
        // from gid, and the method always returns after notifying, whether or not the build
        // succeeded.
        if (bookType == 4) {
            // txt形式 从缓存中取出
            currentCatalog = loadCatalogFromCache();
            autoBuyCache.clear();
            if (currentCatalog != null) {
                NovelLog.logDebugWithTag("ReaderStart", "s1:onReaderStart()-preloadChapter()\uff0dnotifyCatalogLoadFinished() txt");
            } else {
                ReaderStats.reportErrorEvent("-109", "txt create catalog error", String.valueOf(gid), "");
                loadFailed = true;
                NovelLog.logDebugWithTag("ReaderStart", "s1:onReaderStart()-preloadChapter()\uff0dtxt loadCatalog error");
            }
            notifyCatalogLoadFinished2(context, catalogCallback, true);
            return;
        }
        // Whether the book has a valid shelf record decides below if the local-directory shortcut
        // may be used; the value is also passed on to the server callback.
        BookRecord bookInfo = NovelBookManager.getInstance().getBookRecord(gid);
        boolean inLocalShelf = NovelBookManager.getInstance().isRecordValid(bookInfo);
        NovelLog.logDebugWithTag("ReaderStart", "s1-1:onReaderStart()-preloadChapter()\uff0dloadBookDirectoryFromFile() start");
        long startTime = System.currentTimeMillis();
        // The time taken to read the local directory is reported as the velocity event
        // "load_local_directory".
        bookDirectory = NovelUtility.loadCatalogWithFallback(gid + "");
        ReaderStats.reportVelocityEvent("start_reader_s2", "load_local_directory", (System.currentTimeMillis() - startTime) + "", String.valueOf(gid), "");
        NovelLog.logDebugWithTag("ReaderStart", "s1-1:onReaderStart()-preloadChapter()\uff0dloadBookDirectoryFromFile() end");
        // Online with no local directory, the catalog comes only from the server, with updateMod
        // 2. Offline with no directory, control falls through to the final server call with
        // updateMod 0.
        if (NovelUtils.isConnected() && bookDirectory == null) {
            NovelLog.logDebugWithTag("ReaderStart", "update catalog from server reload=true");
            reloadPending = true;
            ReaderStats.forceUpdate = true;
            loadCatalogFromServer2(bookType, gid, "", 2, cpsrc, catalogCallback, inLocalShelf);
            return;
        }
        String updateTimeType;
        int updateMod;
        // The shortcut of showing the local directory right away applies only to books that are
        // not in the local shelf.
        if (!inLocalShelf && (bookDirectory != null)) {
            // The book counts as offline if either an offline book directory or a cached book
            // directory exists for it.
            boolean isOfflineMode = NovelUtility.hasOfflineBookDir(gid);
            if (!isOfflineMode) {
                isOfflineMode = NovelUtility.hasCachedBookDir(gid);
            }
            // A directory saved without a book key gets gid as its key.
            if (bookDirectory != null && TextUtils.isEmpty(bookDirectory.getBookKey())) {
                bookDirectory.setBookKey(String.valueOf(gid));
            }
            List<CatalogItem> itemList = null;
            if (bookDirectory != null) {
                itemList = bookDirectory.getItems();
            }
            if (itemList != null && itemList.size() > 0) {
                CatalogItem chapterItem = itemList.get(0);
                String updateTime;
                // The first item's state decides how the background refresh is parameterised.
                // State 2 without offline files gives an empty update time and mod 0; a switched
                // account gives mod 2; otherwise an optimized directory passes its card subtitle
                // as the update time with mod 0, and any other directory passes an empty time with
                // mod 2.
                if (chapterItem != null && chapterItem.getDownloadState() == 2 && !isOfflineMode) {
                    if (DEBUG) {
                        Log.d("DataServiceCallbackImpl", "appendMod NOVEL_MOD_REPLACE ");
                    }
                    updateTime = "";
                    updateTimeType = "";
                    updateMod = 0;
                } else if (bookDirectory != null && NovelUtility.hasSwitchAccount(bookDirectory.getCardTitle(), context)) {
                    updateTime = "";
                    updateTimeType = "";
                    updateMod = 2;
                } else {
                    if (bookDirectory != null && bookDirectory.isOptimized()) {
                        updateTime = bookDirectory != null ? bookDirectory.getCardSubtitle() : "";
                        updateMod = 0;
                    } else {
                        updateTime = "";
                        updateMod = 2;
                    }
                    if (bookDirectory != null) {
                        updateTimeType = bookDirectory.getPageUrl();
                    } else {
                        updateTimeType = "";
                    }
                }
                NovelLog.logDebugWithTag("ReaderStart", "s1-2:onReaderStart()-preloadChapter()\uff0dtransferCatalog() start");

                // The first free chapter is requested as soon as the catalog exists, so its reply
                // can sit in autoBuyCache before the reader asks for it.
                currentCatalog = NovelUtility.transferCatalog(bookDirectory);
                requestFirstChapter(gid);

                NovelLog.logDebugWithTag("ReaderStart", "s1:onReaderStart()-preloadChapter()\uff0dtransferCatalog() end");
                if (bookType != 4 &&
                        currentCatalog != null) {
                    NovelLog.logDebugWithTag("ReaderStart", "s1:onReaderStart()-preloadChapter()\uff0dnotifyCatalogLoadFinished()");
                    // The local catalog is delivered at once, and a ChapterTask then refreshes it
                    // in the background through ChapterDirectoryCacheCallback. updateMod is not
                    // used on this path; it is used only by the server fallback at the end.
                    notifyCatalogLoadFinished2(context, catalogCallback, true);
                    final BookInfo book = new BookInfo();
                    book.bookId = String.valueOf(gid);
                    // True when the first item has state 2 or a non-zero content end offset; this
                    // flag is passed to the refresh callback.
                    boolean fromLastPage = chapterItem != null && (chapterItem.getDownloadState() == 2 || chapterItem.getContentOffsetEnd() != 0);
                    ChapterTask chapterTask = new ChapterTask(NovelUtility.parseLongOrDefault(book.bookId), null);
                    long t0 = System.currentTimeMillis();
                    if (!TextUtils.isEmpty(cpsrc)) {
                        chapterTask.fromAction = cpsrc;
                    }
                    chapterTask.listener = new ChapterDirectoryCacheCallback(t0, book, null, fromLastPage, updateTime, context);
                    chapterTask.updateTimeType = updateTimeType;
                    chapterTask.updateTime = updateTime;
                    chapterTask.execute();
                    return;
                }
            } else {
                updateTimeType = "";
                updateMod = 0;
            }
        } else {
            updateTimeType = "";
            updateMod = 0;
        }

        // No usable catalog was built, so the server is asked, using the update parameters chosen
        // above. reloadPending keeps the waiting page's id until the server answers.
        if (currentCatalog == null) {
            reloadPending = true;
            ReaderStats.forceUpdate = true;
            loadCatalogFromServer2(bookType, gid, updateTimeType, updateMod, cpsrc, catalogCallback, inLocalShelf);
        }
    }

    /**
     * Builds the catalog for NovelManager's current local txt book. It returns null when there is
     * no current book or its file does not exist. If any parsed chapter is too long, the whole
     * file is re-split into fixed fragments stored in NovelManager's chapter source list. If the
     * book or file disappears during the re-split, or reading throws, chapterList is left null and
     * buildBook receives null.
     */
    public static BookChapters loadCatalogFromCache() {
        OnlineBookInfo localBook = NovelManager.getInstance().currentBook;
        if (localBook == null) {
            return null;
        }

        // if file is not exist then return
        String novelSrc = localBook.novelSrc;
        File novelFile = new File(novelSrc);
        if (!novelFile.exists()) {
            return null;
        }

        // 需要遍历所有的内容来检查超长章节
        ChapterList chapterList = ChapterParser.loadChapters(String.valueOf(localBook.groupId), localBook.novelSrc, String.valueOf(localBook.groupId));
        if (chapterList != null) {
            int length = chapterList.size();
            for (int i = 0; i < length; i++) {
                Chapter chapterMetaData = chapterList.getChapter(i);
                // a chapter of 25M or more makes the whole file be split again into 4096-char fragments
                if (chapterMetaData != null && chapterMetaData.length >= 25 * 1024 * 1024) {
                    chapterList = null;
                    Context context = AppEnv.getAppContext();
                    OnlineBookInfo book = NovelManager.getInstance().currentBook;
                    if (book == null) {
                        break;
                    }
                    String novelSrc1 = book.novelSrc;
                    File novelFile1 = new File(novelSrc1);
                    if (!novelFile1.exists()) {
                        break;
                    }
                    ChapterList chapterList2 = NovelManager.getInstance().getChapterSource();
                    if (chapterList2 == null) {
                        break;
                    }
                    if (chapterList2.size() > 0) {
                        chapterList2.clear();
                    }
                    FileInputStream is = null;
                    BufferedInputStream bis = null;
                    BufferedReader dis = null;
                    try {
                        // An empty file still gets one empty fragment, so the catalog has at least
                        // one entry.
                        if (novelFile1.length() <= 0) {
                            Chapter indexEntry = new Chapter();
                            indexEntry.id = String.valueOf(book.groupId) + "_" + 0;
                            indexEntry.number = 0;
                            indexEntry.title = " ";
                            indexEntry.startPos = 0;
                            indexEntry.setEndPos(0);
                            indexEntry.length = 0;
                            chapterList2.add(indexEntry);
                        } else {
                            int byteCount = 0;
                            // Offsets are counted in characters of the decoded text; the counter
                            // named byteCount also counts characters. This matches
                            // loadChapterContent, which skips characters with the same charset.
                            String charset = NovelManager.getInstance().detectCharset(context, novelSrc1);
                            is = new FileInputStream(novelFile1);
                            bis = new BufferedInputStream(is);
                            dis = new BufferedReader(new InputStreamReader(bis, charset));
                            Chapter indexEntry;
                            int index = 0;
                            int tempOffSet = 0;
                            char[] temp = new char[4096];
                            int len = 0;
                            // For 10000 chars: fragment 0 covers start 0 to end 4096, fragment 1
                            // covers 4096 to 8192, and fragment 2 reads 1808 chars and gets start
                            // 8192 and end 9999 before the loop stops. A file whose length is an
                            // exact multiple of 4096 ends at -1 and has no short last fragment.
                            while ((len = dis.read(temp)) != -1) {
                                byteCount += len;
                                if (len < 4096) {
                                    indexEntry = new Chapter();
                                    indexEntry.id = String.valueOf(book.groupId) + "_" + index;
                                    indexEntry.number = index;
                                    indexEntry.title = " ";
                                    indexEntry.startPos = tempOffSet;
                                    // 当前offset指针减1
                                    indexEntry.setEndPos(byteCount - 1);
                                    indexEntry.length = len;
                                    chapterList2.add(indexEntry);
                                    break;
                                } else {
                                    indexEntry = new Chapter();
                                    indexEntry.id = String.valueOf(book.groupId) + "_" + index;
                                    indexEntry.number = index;
                                    indexEntry.title = " ";
                                    indexEntry.startPos = tempOffSet;
                                    tempOffSet += len;
                                    indexEntry.setEndPos(tempOffSet);
                                    indexEntry.length = len;
                                    chapterList2.add(indexEntry);
                                    index++;
                                }
                            }
                        }
                        chapterList = chapterList2;
                    } catch (RuntimeException e) {
                        NovelHelper.printIfDebug(e);
                    } catch (Exception e) {
                        NovelHelper.printIfDebug(e);
                    } finally {

                        try {
                            if (is != null) {
                                is.close();
                            }
                            if (bis != null) {
                                bis.close();
                            }
                            if (dis != null) {
                                dis.close();
                            }
                        } catch (Exception e2) {
                            NovelHelper.printIfDebug(e2);
                        }

                    }
                    // One re-split already covers the whole file, so scanning stops at the first
                    // oversized chapter.
                    break;
                }
            }
        }

        return NovelManager.getInstance().buildBook(String.valueOf(localBook.groupId), chapterList);
    }

    /**
     * 加载Txt内容
     */
    public BookDetail loadChapterContent(Context appContext, BookDetail chapterDetail) {
        BookDetail chapterData = null;
        OnlineBookInfo mCurBook = NovelManager.getInstance().currentBook;
        if (mCurBook == null) {
            return null;
        }
        NovelManager manager = NovelManager.getInstance();
        ChapterList curChapters = manager.chapterList;
        Chapter chapterMetaData = null;
        if (curChapters != null) {
            int position = 0;
            if (chapterDetail != null) {
                position = curChapters.indexOfChapterKey(chapterDetail.chapterId);
                if (position < 0) {
                    Log.w("ReaderSdkManager", "\u67e5\u627e\u7ae0\u8282id\u5931\u8d25\uff0c\u901a\u8fc7id\u67e5\u627eindex \u4fe1\u606f = " + chapterDetail.chapterId + "  index = " + position);
                    position = manager.chapterList.indexOfTitle(chapterDetail.chapterTitle);
                }
            }
            if (position < 0) {
                position = 0;
            }
            chapterMetaData = manager.chapterList.getChapter(position);
        }
        FileInputStream is = null;
        BufferedInputStream bis = null;
        BufferedReader dis = null;
        int length = 0;
        char[] temp;
        try {
            String novelSrc = mCurBook.novelSrc;
            File novelFile = new File(novelSrc);
            String charset = NovelManager.getInstance().detectCharset(appContext, mCurBook.novelSrc);
            is = new FileInputStream(novelFile);
            bis = new BufferedInputStream(is);
            dis = new BufferedReader(new InputStreamReader(bis, charset));
            // Example: a fragment with startPos 8192 and length 1808 skips 8192 chars and reads at
            // most 1808. Short skips and short reads are logged but do not stop the load.
            long skipLength = dis.skip(chapterMetaData.startPos);
            if (skipLength != chapterMetaData.startPos) {
                Log.d("reader_dev", "skip less than offset0");
            }
            temp = new char[chapterMetaData.length];
            length = dis.read(temp, 0, chapterMetaData.length);
            if (length != temp.length) {
                Log.d("reader_dev", "Loading length is not equal with the length that we except");
            }
            String content = new String(temp);
            // A blank chapter becomes a single space, so the reader still receives non-empty
            // content.
            if (TextUtils.isEmpty(content)) {
                content = " ";
            }
            chapterData = new BookDetail(chapterDetail.chapterId, chapterDetail.chapterTitle, content, chapterDetail.extraInfo);
            chapterData.chapterInfo = chapterDetail.chapterInfo;
            // The index is taken from the file's chapter metadata rather than from the request,
            // because the match may have come from a title or from the index-0 fallback.
            chapterData.chapterIndex = chapterMetaData.number;
        } catch (RuntimeException e) {
            NovelHelper.printIfDebug(e);
        } catch (Exception e) {
            NovelHelper.printIfDebug(e);
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (bis != null) {
                    bis.close();
                }
                if (dis != null) {
                    dis.close();
                }
            } catch (Exception e2) {
                NovelHelper.printIfDebug(e2);
            }

        }
        return chapterData;
    }

    /**
     * Builds a reader chapter from a chapter reply. Inline content is unpacked and normalised. CDN
     * content is first looked up in StringCache by its content URL and normalised if found.
     * Otherwise it is fetched, unpacked, cut to 240 chars, normalised, stored under the preview
     * URL and returned in that shortened form; for example, 1000 unpacked chars become the first
     * 240.
     */
    public static BookDetail createAutoBuyChapter(String chapterId, ChapterInfo cpackChapter, long gid, String cid) {
        String extraInfo;
        try {
            JSONObject object = new JSONObject();
            // The chapter reply's "show_autobuy_setting", "buy_info" and "seven_days_free_info" are
            // kept in ChapterInfo's version, coverUrl and bookName (NovelChapterTask fills them).
            object.put("show_autobuy_setting", cpackChapter.getVersion());
            object.put("buy_info", cpackChapter.getCoverUrl());
            object.put("bonus_info", cpackChapter.getBookName());
            object.put("gid", gid);
            object.put("cid", cid);
            // The JSON carries gid and cid besides the reply fields; if it cannot be built,
            // extraInfo is the empty string.
            extraInfo = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            extraInfo = "";
        }
        String cachedContent;
        String content;
        boolean needSavePreview;
        if (!cpackChapter.isCdn()) {
            cachedContent = NovelUtility.unpackPayload(cpackChapter.getContent());
            content = normalizeNewlines(cachedContent);
            needSavePreview = false;
        } else {
            cachedContent = StringCache.getCached(cpackChapter.getContentUrl());
            if (TextUtils.isEmpty(cachedContent)) {
                String intro = cpackChapter.getIntro();
                cpackChapter.getRemark();
                content = AdAuthHelper.fetchUrlText(cpackChapter.getContentUrl(), intro);
                needSavePreview = true;
            } else {
                content = normalizeNewlines(cachedContent);
                needSavePreview = false;
            }
        }
        if (needSavePreview) {
            String unpackContent = NovelUtility.unpackPayload(content);
            content = normalizeNewlines(unpackContent.length() > 240 ? unpackContent.substring(0, 240) : unpackContent);
            StringCache.putCached(cpackChapter.getPreviewContentUrl(), content);
        }
        String chapterTitle = cpackChapter.getTitle();
        return new BookDetail(chapterId, chapterTitle, content, extraInfo);
    }

    /**
     * Writing the directory file is handed to NovelHelper.runAsync with a DirectoryWriteTask and a
     * label, instead of running in the caller.
     */
    public static void writeBookDirectory(DownloadBatch directory, String bookId) {
        NovelHelper.runAsync(new DirectoryWriteTask(directory, bookId), "novel_writeBookDirectory", 3);
    }

    /**
     * Resolves one chapter for the reader. It checks the request, refuses blocked chapters, and
     * then tries these sources in turn: the download data path, the offline directories, the local
     * txt file, the auto-buy cache, and finally a NovelChapterTask whose callback completes the
     * request later. Each path that answers returns right away; a failed offline read falls
     * through to the next source.
     */
    @Override
    public void onLoadOrganizedChapter(long pageId, BookInfo book, BookChapters chapters, BookDetail chapter, boolean z) {
        NovelLog.logDebugWithTag("ReaderStart", "s2-3 onLoadOrganizedChapter");
        // A missing chapter or book is reported as error -115 and completed with status 1 and an
        // empty payload.
        if (chapter == null || book == null) {
            ReaderStats.reportErrorEvent("-115", "book null or chapter null error", "", "");
            NotifyingOperation dataCallback = ReaderManager.getInstance(appContext).eventTracker;
            if (dataCallback != null) {
                dataCallback.complete(pageId, 1, new Object[0]);
            }
            return;
        }
        long gid = NovelUtility.parseLongOrDefault(book.bookId);
        if (gid < 0) {
            ReaderStats.reportErrorEvent("-116", "gid < 0 error", String.valueOf(gid), chapter.chapterId);
            NotifyingOperation dataCallback = ReaderManager.getInstance(appContext).eventTracker;
            if (dataCallback != null) {
                dataCallback.complete(pageId, 1, new Object[0]);
            }
            return;
        }

        // 部分违法章节，不加载，给提示，然后前往下章
        if (chapter.contentType == 3) {
            NotifyingOperation dataCallback = ReaderManager.getInstance(appContext).eventTracker;
            if (dataCallback != null) {
                dataCallback.complete(pageId, 1, new Object[]{"\u56e0\u90e8\u5206\u5185\u5bb9\u4e0d\u7b26\u5408\u56fd\u5bb6\u6cd5\u5f8b\u6cd5\u89c4\u8981\u6c42\uff0c\n \u672c\u7ae0\u8282\u5185\u5bb9\u6682\u65f6\u65e0\u6cd5\u9605\u8bfb; \n \u5c0f\u7f16\u6b63\u5728\u52aa\u529b\u4fee\u590d\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85\u3002", "\u524d\u5f80\u4e0b\u7ae0", -1, 3});
            }
            return;
        }

        // Books flagged by DownloadDataManager.isChecked get the same refusal payload as blocked
        // chapters: message, button text, -1 and 3.
        if (DownloadDataManager.isChecked(book.bookId)) {
            NotifyingOperation dataCallback = ReaderManager.getInstance(appContext).eventTracker;
            if (dataCallback != null) {
                dataCallback.complete(pageId, 1, new Object[]{"\u56e0\u90e8\u5206\u5185\u5bb9\u4e0d\u7b26\u5408\u56fd\u5bb6\u6cd5\u5f8b\u6cd5\u89c4\u8981\u6c42\uff0c\n \u672c\u7ae0\u8282\u5185\u5bb9\u6682\u65f6\u65e0\u6cd5\u9605\u8bfb; \n \u5c0f\u7f16\u6b63\u5728\u52aa\u529b\u4fee\u590d\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85\u3002", "\u524d\u5f80\u4e0b\u7ae0", -1, 3});
            }
            return;
        }
        app.reader.manager.ChapterInfo chapterInfo = chapter.chapterInfo;
        String cid = null;
        String chapterName = null;
        String ceachRange = "";
        String encoding = "";
        // Without chapterInfo, cid and the chapter name stay null and the encoding and range stay
        // empty, which makes the offline paths below fail or return.
        if (chapterInfo != null) {
            chapterName = chapterInfo.title;
            cid = chapterInfo.cid;
            encoding = chapterInfo.encoding;
            ceachRange = chapterInfo.range;
        }

        // 加载离线文件
        boolean hasMoreChapters = NovelUtility.matchesBookId(chapter, book.bookId);
        // When matchesBookId holds, the chapter file is found by the hash after the "|" in the
        // cid. A cid that is empty or does not split into exactly two parts returns without
        // completing the request; for example, "1001|abc" reads the file for hash "abc".
        if (hasMoreChapters) {
            OfflineFileUtils.logDebug("DataServiceCallbackImpl", "onLoadOrganizedChapter", "checkOfflineInNewFormat : " + true);
            if (TextUtils.isEmpty(cid)) {
                return;
            }
            String[] array = cid.split("\\|");
            if (array.length != 2) {
                return;
            }
            String hashStr = array[1];
            String offlineFileName = DownloadDataManager.getChapterPath(book.bookId, hashStr);
            // Besides the path and encoding, the read is told whether the book's autoBuy value is
            // "0".
            String chapterContent = NovelUtility.readFileText(offlineFileName, encoding, TextUtils.equals(book.autoBuy, "0"));
            if (chapterContent != null) {
                // Chapter text always ends with CRLF; a null result means the file could not be
                // read, while an empty string is still delivered.
                if (!TextUtils.isEmpty(chapterContent) && !chapterContent.endsWith("\r\n")) {
                    chapterContent = chapterContent + "\r\n";
                }
                BookDetail loadChapter = new BookDetail(cid, chapter.chapterTitle, chapterContent, chapter.extraInfo);
                loadChapter.payFlag = chapter.payFlag;
                NotifyingOperation dataCallback = ReaderManager.getInstance(appContext).eventTracker;
                if (dataCallback != null) {
                    dataCallback.complete(pageId, 0, new Object[]{loadChapter});
                }
                OfflineFileUtils.logDebug("DataServiceCallbackImpl", "onLoadOrganizedChapter", "loadoffline chapter success : " + chapter.chapterTitle);
                return;
            } else {
                // The error toast is shown only when the failing chapter's index equals the
                // reader's page count, so prefetches of other chapters fail silently and continue
                // to the online path.
                if (appContext != null && chapter.chapterIndex == ReaderManager.getInstance(appContext).getPageCount()) {
                    ToastBuilder.make(appContext, R.string.novel_load_offline_file_error).show(false);
                }
                OfflineFileUtils.logDebug("DataServiceCallbackImpl", "onLoadOrganizedChapter", "offline file error");
            }

        } else if (NovelUtility.hasMoreChapters(chapter)) {
            OfflineFileUtils.logDebug("DataServiceCallbackImpl", "onLoadOrganizedChapter", "checkOfflineByCatalog : " + true);

            String chapterContent;
            String offlineFileName = "";
            String hashStr;
            String hashSubDirectory = "";
            OfflineFileUtils.logDebug("DataServiceCallbackImpl", "onLoadOrganizedChapter", "NovelSegmentSwitch : " + "useNewFormat");
            // There are three offline layouts: the offline data directory, an older shelf file
            // read by character range, and the download directory. Both hashed layouts build the
            // path dir/bucket/hash.txt, where the bucket comes from hashBucket(hash).
            if (NovelUtility.hasOfflineBookDir(gid)) {
                OfflineFileUtils.logDebug("DataServiceCallbackImpl", "onLoadOrganizedChapter", "checkOfflineInNewFormat : " + true);
                String localBookDir = OfflineFileUtils.getOfflineDataDir(gid);
                // The pattern matches a literal "|", the same split as in the first offline
                // branch.
                hashStr = cid.split("\\u007C")[1];
                hashSubDirectory = OfflineFileUtils.hashBucket(hashStr);
                offlineFileName = new StringBuffer().append(localBookDir).append(File.separator).append(hashSubDirectory).append(File.separator).append(hashStr).append(".txt").toString();
                chapterContent = NovelUtility.readFileText(offlineFileName, encoding, TextUtils.equals(book.autoBuy, "0"));
            } else if (!NovelUtility.hasCachedBookDir(gid)) {
                OfflineFileUtils.logDebug("DataServiceCallbackImpl", "onLoadOrganizedChapter", "checkOfflineInNewFormat : " + false);

                String bookKey = null;
                if (chapterInfo != null) {
                    bookKey = chapterInfo.bookId;
                }
                String bookPath = "";
                if (!TextUtils.isEmpty(bookKey)) {
                    bookPath = BookShelfManager.getInstance().getLocalPath(NovelUtility.parseLongOrDefault(bookKey));
                }
                // The older format keeps all chapters in one shelf file and needs the chapter's
                // range to cut out its text; if there is no such file, the content stays null and
                // loading goes online.
                if (NovelUtility.isOrphanCache(bookPath, bookKey)) {
                    OfflineFileUtils.logDebug("DataServiceCallbackImpl", "onLoadOrganizedChapter", "checkOfflineInOldFormat : " + true);
                    chapterContent = NovelUtility.readFileRange(bookPath, encoding, ceachRange, TextUtils.equals(book.autoBuy, "0"));
                } else {
                    OfflineFileUtils.logDebug("DataServiceCallbackImpl", "onLoadOrganizedChapter", "checkOfflineInOldFormat : " + false);
                    chapterContent = null;
                }
            } else {
                OfflineFileUtils.logDebug("DataServiceCallbackImpl", "onLoadOrganizedChapter", "checkOfflineInNewFormat : " + true);
                String downloadDir = OfflineFileUtils.getDownloadDir(gid);
                hashStr = cid.split("\\u007C")[1];
                hashSubDirectory = OfflineFileUtils.hashBucket(hashStr);
                offlineFileName = new StringBuffer().append(downloadDir).append(File.separator).append(hashSubDirectory).append(File.separator).append(hashStr).append(".txt").toString();
                chapterContent = NovelUtility.readFileText(offlineFileName, encoding, TextUtils.equals(book.autoBuy, "0"));
            }
            if (chapterContent != null) {
                if (!TextUtils.isEmpty(chapterContent) && !chapterContent.endsWith("\r\n")) {
                    chapterContent = chapterContent + "\r\n";
                }
                BookDetail loadChapter = new BookDetail(cid, chapter.chapterTitle, chapterContent, chapter.extraInfo);
                loadChapter.payFlag = chapter.payFlag;
                NotifyingOperation dataCallback = ReaderManager.getInstance(appContext).eventTracker;
                if (dataCallback != null) {
                    dataCallback.complete(pageId, 0, new Object[]{loadChapter});
                }
                OfflineFileUtils.logDebug("DataServiceCallbackImpl", "onLoadOrganizedChapter", "loadoffline chapter success : " + chapter.chapterTitle);
                return;
            } else {
                if (appContext != null && chapter.chapterIndex == ReaderManager.getInstance(appContext).getPageCount()) {
                    ToastBuilder.make(appContext, R.string.novel_load_offline_file_error).show(false);
                }
                OfflineFileUtils.logDebug("DataServiceCallbackImpl", "onLoadOrganizedChapter", "offline file error");
            }
        } else {
            OfflineFileUtils.logDebug("DataServiceCallbackImpl", "onLoadOrganizedChapter", "checkOfflineByCatalog : " + false);
        }

        // load text
        if (book.type == 4) {
            BookDetail chapterData = loadChapterContent(appContext, chapter);
            if (chapterData != null) {
                NotifyingOperation dataCallback = ReaderManager.getInstance(appContext).eventTracker;
                if (dataCallback != null) {
                    dataCallback.complete(pageId, 0, new Object[]{chapterData});
                }
            } else {
                ReaderStats.reportErrorEvent("-117", "txt chapter parse error", book.bookId, "");
                NotifyingOperation dataCallback = ReaderManager.getInstance(appContext).eventTracker;
                if (dataCallback != null) {
                    dataCallback.complete(pageId, 1, new Object[0]);
                }
            }
        } else {
            OfflineFileUtils.logDebug("DataServiceCallbackImpl", "onLoadOrganizedChapter", "load online data");
            // 判断是否要终止本次请求，不发起网络请求
            boolean shouldAbortPrefetch = false;
            String autobuyState = null;
            if (!NovelUtility.isReaderActive() && TextUtils.equals("1", autobuyState)) {
                boolean isFirstLoadChapterLater = ReaderManager.getInstance(appContext).isEngineReady();
                int currentChapterIndex = chapter.chapterIndex;
                int latestChapterIndex = ReaderManager.getInstance(appContext).getPageCount();
                if (((isFirstLoadChapterLater && (currentChapterIndex - latestChapterIndex > 1)) || (!isFirstLoadChapterLater && (currentChapterIndex != latestChapterIndex)))) {
                    shouldAbortPrefetch = true;
                }
            }
            if (shouldAbortPrefetch) {
                if (DEBUG) {
                    Log.d("DataServiceCallbackImpl", "Abandon prefech task because autobuy = AUTOBUY_STATUS_ON!");
                }
                NotifyingOperation dataCallback = ReaderManager.getInstance(appContext).eventTracker;
                if (dataCallback != null) {
                    dataCallback.complete(pageId, 7, new Object[0]);
                }
                return;
            }
            try {
                BookDetail chapterData = null;
                // The chapter prefetched by requestFirstChapter is served from the cache when the
                // reader asks for exactly that chapter id.
                if (!TextUtils.isEmpty(currentChapterId) &&
                        autoBuyCache != null &&
                        autoBuyCache.get(currentChapterId) != null &&
                        currentChapterId.equals(chapter.chapterId)) {
                    ChapterInfo cacheChapter = autoBuyCache.get(currentChapterId);
                    if (cacheChapter != null) {
                        chapterData = buildCachedChapter(currentChapterId, chapter, cacheChapter);
                    }
                }
                if (chapterData != null) {
                    NotifyingOperation dataCallback = ReaderManager.getInstance(appContext).eventTracker;
                    if (dataCallback != null) {
                        dataCallback.complete(pageId, 0, new Object[]{chapterData});
                    }
                    return;
                }
                // The second cache lookup is by the chapter's cid. That entry's content is fetched
                // again from its URL before the chapter is built, and it is used only if the
                // fetched text is not empty.
                app.reader.manager.ChapterInfo chapterInfo2 = chapter.chapterInfo;
                String chapterCid = null;
                if (chapterInfo2 != null) {
                    chapterCid = chapterInfo2.cid;
                }
                ChapterInfo oldChapter = null;
                if (autoBuyCache != null) {
                    oldChapter = autoBuyCache.get(chapterCid);
                }
                if (oldChapter != null) {
                    String intro = oldChapter.getIntro();
                    String content = AdAuthHelper.fetchUrlText(oldChapter.getContentUrl(), intro);
                    oldChapter.setContent(content);
                    chapterData = buildCachedChapter(chapterCid, chapter, oldChapter);
                    if (chapterData != null && !TextUtils.isEmpty(chapterData.content)) {
                        NotifyingOperation dataCallback = ReaderManager.getInstance(appContext).eventTracker;
                        if (dataCallback != null) {
                            dataCallback.complete(pageId, 0, new Object[]{chapterData});
                        }
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            NovelLog.logDebugWithTag("ReaderStart", "s2-4 content task start");
            NovelChapterTask task = new NovelChapterTask(gid, chapterName, cid, z);
            long fetchChapterStartTimestamp = System.currentTimeMillis();
            task.fromAction = "viewcontent";
            int readMode = book.readMode;
            // A read mode of 2 is not passed on, so the task keeps its own default.
            if (readMode != 2) {
                task.readmode = readMode;
            }
            task.buyPolicy = NovelBookManager.getInstance().getAutoBuyState(gid);
            parseExtraInfo(book);
            final String chapterId = chapter.chapterId;
            String currentCid = null;
            chapterInfo = chapter.chapterInfo;
            if (chapterInfo != null) {
                currentCid = chapterInfo.cid;
            }
            final boolean isReaderActive = NovelUtility.isReaderActive();
            // The callback gets everything it needs to complete the request for this pageId later,
            // including the start time for timing reports and whether the reader was active when
            // the request was made.
            task.listener = new ChapterContentCallback(this, fetchChapterStartTimestamp, book, currentCid, gid, pageId, isReaderActive, chapter, chapterId, z);
            boolean startSucceed = task.execute();
            // If the task cannot even start, the request is completed with status 1 at once, and
            // error -127 is reported.
            if (!startSucceed) {
                ReaderStats.reportErrorEvent("-127", "content task start fail", String.valueOf(gid), cid);
                NotifyingOperation dataCallback = ReaderManager.getInstance(appContext).eventTracker;
                if (dataCallback != null) {
                    dataCallback.complete(pageId, 1, new Object[0]);
                }

                // The pay-status toast is shown only for the chapter at the reader's page count
                // when that chapter's payFlag is not "1", the book is not available for download,
                // and the toast is still enabled. Then the toast is disabled, and a
                // CallbackRefreshTask runs on the main thread 1000 ms later.
                if (chapter.chapterIndex == ReaderManager.getInstance(appContext).getPageCount() &&
                        !"1".equals(chapter.payFlag) &&
                        !DownloadDataManager.isBookAvailable(book.bookId) &&
                        mIsPrefetchEnable) {
                    ToastBuilder.make(appContext, R.string.novel_check_pay_status).show(false);
                    mIsPrefetchEnable = false;
                    new Handler(Looper.getMainLooper()).postDelayed(new CallbackRefreshTask(this), 1000L);
                }
            }
        }
    }

    /**
     * Loads the list of sources for one chapter. It reports through eventLogger rather than
     * eventTracker; failures complete at once with status 1, and success is completed later by
     * ResourceListCallback.
     */
    @Override
    public void onLoadChapterSource(long pageId, BookInfo book, BookChapters chapters, BookDetail chapter) {
        if (chapter == null || book == null) {
            ListenerOperation sourceCallback = ReaderManager.getInstance(appContext).eventLogger;
            if (sourceCallback != null) {
                sourceCallback.complete(pageId, 1, new Object[0]);
            }
            return;
        }

        long gid = NovelUtility.parseLongOrDefault(book.bookId);
        if (gid < 0) {
            ListenerOperation sourceCallback = ReaderManager.getInstance(appContext).eventLogger;
            if (sourceCallback != null) {
                sourceCallback.complete(pageId, 1, new Object[0]);
            }
            return;
        }
        String cid = chapter.chapterId;
        String chapterName = chapter.chapterTitle;
        SourceListTask task = new SourceListTask(gid, chapterName, cid);
        task.listener = new ResourceListCallback(this, pageId, task);
        boolean startSucceed = task.execute();
        if (!startSucceed) {
            ListenerOperation sourceCallback = ReaderManager.getInstance(appContext).eventLogger;
            if (sourceCallback != null) {
                sourceCallback.complete(pageId, 1, new Object[0]);
            }
        }
    }

    /**
     * Loads the catalog part after the reader's last known chapter. It needs a valid BookChapters
     * and a last cid, fetches from the directory URL stored in the book's extraInfo, and is
     * completed later by ChapterDirectoryCallback.
     */
    @Override
    public void onLoadLastChapter(long pageId, BookInfo book, BookChapters chapters) {
        if (book == null) {
            ReaderStats.reportErrorEvent("-128", "book null error", "", "");
            NotifyingOperation dataCallback = ReaderManager.getInstance(appContext).eventTracker;
            if (dataCallback != null) {
                dataCallback.complete(pageId, 1, new Object[0]);
            }
            return;
        }

        long gid = NovelUtility.parseLongOrDefault(book.bookId);
        if (gid < 0 || chapters == null || !chapters.valid) {
            ReaderStats.reportErrorEvent("-129", "gid < 0 error", String.valueOf(gid), "");
            NotifyingOperation dataCallback = ReaderManager.getInstance(appContext).eventTracker;
            if (dataCallback != null) {
                dataCallback.complete(pageId, 1, new Object[0]);
            }
            return;
        }

        NovelBookInfo extraHolder = new NovelBookInfo(null, null, -1, null, null);
        extraHolder.fromExtraJson(book.extraInfo);
        String source = extraHolder.mDirectoryUrl;
        String specialCid = chapters.lastCid;
        // lastCid may be JSON with a "cid" field or a plain id. For example, {"cid":"77"} gives
        // "77"; if extraction returns empty, the raw value is used.
        if (!TextUtils.isEmpty(specialCid)) {
            specialCid = NovelUtility.getJsonString(specialCid, "cid");
            if (TextUtils.isEmpty(specialCid)) {
                specialCid = chapters.lastCid;
            }
        }
        if (TextUtils.isEmpty(specialCid)) {
            ReaderStats.reportErrorEvent("-130", "lastcid null error", String.valueOf(gid), specialCid);
            NotifyingOperation dataCallback = ReaderManager.getInstance(appContext).eventTracker;
            if (dataCallback != null) {
                dataCallback.complete(pageId, 1, new Object[0]);
            }
            return;
        }

        ChapterTask task = new ChapterTask(gid, source);
        final long fetchChapterStartTimestamp = System.currentTimeMillis();
        final String lastCid = specialCid;
        task.listener = new ChapterDirectoryCallback(this, fetchChapterStartTimestamp, book, pageId, source, lastCid);
        // The last cid is sent as the task's update time, so the request starts from that chapter.
        if (!TextUtils.isEmpty(lastCid)) {
            task.updateTime = lastCid;
        }
        boolean start = task.execute();
        if (!start) {
            ReaderStats.reportErrorEvent("-134", "start net task error in chapter", String.valueOf(gid), "");
            NotifyingOperation dataCallback = ReaderManager.getInstance(appContext).eventTracker;
            if (dataCallback != null) {
                dataCallback.complete(pageId, 1, new Object[0]);
            }
        }
    }

    /**
     * Turns a chapter reply into a BookDetail and completes the reader request with it. It returns
     * true only when the reader was notified. Content is inline, a CDN fetch, or empty when a
     * still-valid local cache is flagged. After notifying, CDN chapters get a fresh timestamp file
     * so later loads can check whether the cache is still valid.
     */
    public final boolean loadChapterFromCacheOrCdn(BookInfo cpackBook, ChapterInfo cpackChapter, BookDetail chapter,
                                                   long gid, boolean needUpdateCatalog, long pageId) {
        if (chapter == null || cpackChapter == null) {
            return false;
        }
        // The directory URL from extraInfo becomes the id of any catalog built below.
        String directoryId = parseExtraInfo(cpackBook);
        String cpackchapterName = null;
        String cid = null;
        app.reader.manager.ChapterInfo chapterInfo1 = chapter.chapterInfo;
        if (chapterInfo1 != null) {
            cpackchapterName = chapterInfo1.cacheFileName;
            cid = chapterInfo1.cid;
        }
        // 判断是否需要处理一遍广告数据
        if (cpackChapter.getStatus() == 100) {
            NovelAdRepository.INSTANCE.removeAd(cpackBook.bookId, chapter.chapterIndex);
        }

        final String chapterSrc = cpackChapter.getSource();
        final String chapterTitle = cpackChapter.getTitle();

        if (DEBUG) {
            Log.d("ChapterCacheTimeStamp", "chapter isCDN : " + cpackChapter.isCdn());
        }

        String timeStampString = "";
        String chapterContent;
        // 是否使用了本地缓存
        boolean isUseCache;
        if (!cpackChapter.isCdn()) {
            chapterContent = cpackChapter.getContent();
            isUseCache = false;
        } else {
            String token = cpackChapter.getContentUrl();
            boolean cacheValid;
            // A cache counts as valid only if the chapter has a cache file name and its folder
            // contains "timestamp", "chapterIndex" and "chapterCharacter". The timestamp JSON must
            // also hold positive save and expire times, a non-empty token hash, an age below the
            // expire time, and a token hash equal to md5Hex of the current content URL.
            if (!TextUtils.isEmpty(cpackchapterName)) {
                String cacheDir = Paths.getFileName(Paths.cacheDirectory(), cpackchapterName);
                String savedTimeStamp = "";
                if (new File(cacheDir).exists()) {
                    File timeStampFile = new File(cacheDir + File.separator + "timestamp");
                    if (timeStampFile.exists()
                            && new File(cacheDir + File.separator + "chapterIndex").exists()
                            && new File(cacheDir + File.separator + "chapterCharacter").exists()) {
                        FileReader fileReader = null;
                        BufferedReader reader = null;
                        try {
                            fileReader = new FileReader(timeStampFile);
                            reader = new BufferedReader(fileReader);
                            StringBuffer buffer = new StringBuffer();
                            String line;
                            while ((line = reader.readLine()) != null) {
                                buffer.append(line);
                            }
                            savedTimeStamp = buffer.toString();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        } finally {
                            if (reader != null) {
                                try {
                                    reader.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (fileReader != null) {
                                try {
                                    fileReader.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                if (DEBUG) {
                    Log.d("ChapterCacheTimeStamp", "checkNativeContentCacheValidity: timestampString: " + savedTimeStamp);
                }
                if (TextUtils.isEmpty(savedTimeStamp)) {
                    if (DEBUG) {
                        Log.d("ChapterCacheTimeStamp", "Native content cache invalid. TimeStamp file error");
                    }
                    cacheValid = false;
                } else {
                    try {
                        JSONObject timeStampJsonObject = new JSONObject(savedTimeStamp);
                        long saveTime = timeStampJsonObject.optLong("cache_save_time", -1L);
                        long expireTime = timeStampJsonObject.optLong("cache_expire_time", -1L);
                        // Example: saved at 1,000,000 ms with an expire time of 600,000 ms. At
                        // 1,300,000 ms the age is 300,000 and the cache is valid if the token
                        // still matches; at 1,700,000 ms it has expired, and a save time later
                        // than now also fails the check.
                        long elapsed = System.currentTimeMillis() - saveTime;
                        String tokenValue = timeStampJsonObject.optString("token_value");
                        if (saveTime > 0L && expireTime > 0L && elapsed > 0L && !TextUtils.isEmpty(tokenValue)
                                && elapsed < expireTime) {
                            if (TextUtils.equals(tokenValue, md5Hex(token))) {
                                cacheValid = true;
                            } else {
                                if (DEBUG) {
                                    Log.d("ChapterCacheTimeStamp", "Native content cache invalid. Token has changed");
                                }
                                cacheValid = false;
                            }
                        } else {
                            if (DEBUG) {
                                Log.d("ChapterCacheTimeStamp", "Native content cache invalid. Timestamp expired. expireTime : " + expireTime);
                            }
                            cacheValid = false;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        cacheValid = false;
                    }
                }
            } else {
                cacheValid = false;
            }
            if (!cacheValid) {
                if (DEBUG) {
                    Log.d("ChapterCacheTimeStamp", "Native content cache invalid. Get content from CDN");
                }
                String intro = cpackChapter.getIntro();
                long takeTime = System.currentTimeMillis();
                cpackChapter.getRemark();
                // The fetch time is reported as the "cdn" velocity event for this gid and cid.
                chapterContent = AdAuthHelper.fetchUrlText(cpackChapter.getContentUrl(), intro);
                ReaderStats.reportVelocityEvent("request_return", "cdn", (System.currentTimeMillis() - takeTime) + "", String.valueOf(gid), cid);
                isUseCache = false;
            } else {
                if (DEBUG) {
                    Log.d("ChapterCacheTimeStamp", "Native content cache valid. Use native cache");
                }
                // With a valid cache no text is sent; use_native_cache=true in extraInfo tells the
                // reader to render from its own cache files.
                chapterContent = "";
                isUseCache = true;
            }
        }
        String payflag = chapter.payFlag;
        if (!TextUtils.isEmpty(chapterContent)) {
            chapterContent = NovelUtility.unpackPayload(chapterContent);
            if (!TextUtils.isEmpty(chapterContent) && !chapterContent.endsWith("\r\n")) {
                chapterContent = chapterContent + "\r\n";
            }
        }
        // A chapter without a source or with a blank title is not delivered, and false is returned
        // without completing the request.
        if (!TextUtils.isEmpty(chapterSrc) && !TextUtils.isEmpty(chapterTitle.trim())) {
            String extraInfo;
            try {
                JSONObject extraObject = new JSONObject();
                extraObject.put("use_native_cache", isUseCache);
                extraObject.put("cid", cid);
                extraObject.put("status_code", String.valueOf(cpackChapter.getStatus()));
                extraInfo = extraObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                extraInfo = "";
            }
            BookDetail finalChapter = new BookDetail(chapter.chapterId, chapterTitle, chapterContent, extraInfo);
            finalChapter.payFlag = payflag;
            boolean notifyReader;
            // When a catalog update is requested, the chapter is delivered only together with a
            // non-empty catalog from the reply's extra data; with no usable entries the method
            // returns false and does not notify.
            if (needUpdateCatalog) {
                final DownloadBatch info = cpackChapter.getExtra();
                if (info != null) {
                    if (DEBUG) {
                        Log.d("DataServiceCallbackImpl", "onOnlineResourceRefreshing onSuccess catalogInfo: " + info.toString());
                    }
                    List<CatalogItem> itemList = info.getItems();
                    if (itemList != null && itemList.size() > 0) {
                        BookChapters chapters = new BookChapters(directoryId, info.isOptimized(), null);
                        for (CatalogItem item : itemList) {
                            if (item != null) {
                                if (DEBUG) {
                                    Log.d("DataServiceCallbackImpl", "catalog item: " + item.toString());
                                }
                                // Each item becomes an entry keyed by its chapter id, carrying its
                                // free flag and public status as a string.
                                CatalogEntry entry = new CatalogEntry(item.getSource(), item.getTitle(), item.getChapterId(), 1);
                                entry.free = item.getFree();
                                entry.publicStatus = String.valueOf(item.getPublicStatus());
                                chapters.addEntry(entry);
                            }
                        }
                        if (chapters.getEntryCount() > 0) {
                            finalChapter.catalog = chapters;
                            notifyReader = true;
                        } else {
                            notifyReader = false;
                        }
                    } else {
                        notifyReader = false;
                    }
                } else {
                    notifyReader = false;
                }
            } else {
                notifyReader = true;
            }
            if (notifyReader) {
                NotifyingOperation dataCallback = ReaderManager.getInstance(appContext).eventTracker;
                if (dataCallback != null) {
                    dataCallback.complete(pageId, 0, new Object[]{finalChapter});
                }
                if (cpackChapter.isCdn()) {
                    // The reply's source index is a lifetime in seconds, stored in milliseconds;
                    // for example, 600 gives a cache_expire_time of 600000. The timestamp is
                    // rewritten even when the cache was used, which restarts its age.
                    long contentExpireTime = cpackChapter.getSourceIndex();
                    String token = cpackChapter.getContentUrl();
                    try {
                        String encryptedToken = md5Hex(token);
                        long currentTime = System.currentTimeMillis();
                        JSONObject timeStampJsonObject = new JSONObject();
                        timeStampJsonObject.put("cache_save_time", currentTime);
                        timeStampJsonObject.put("cache_expire_time", contentExpireTime * 1000L);
                        timeStampJsonObject.put("token_value", encryptedToken);
                        timeStampString = timeStampJsonObject.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (DEBUG) {
                        Log.d("ChapterCacheTimeStamp", "putTimeStampFile. timeStampString : " + timeStampString);
                    }
                    // If the JSON could not be built, the old timestamp file is deleted, so the
                    // next check treats the cache as invalid instead of trusting stale data.
                    if (TextUtils.isEmpty(timeStampString)) {
                        // 删除时间戳
                        String path = Paths.getFileName(Paths.cacheDirectory(), cpackchapterName);
                        File timeStampFile = new File(path + File.separator + "timestamp");
                        if (timeStampFile.exists()) {
                            timeStampFile.delete();
                        }
                        if (DEBUG) {
                            Log.d("ChapterCacheTimeStamp", "putTimeStampFile fail : timeStampString is empty");
                        }
                    } else {
                        try {
                            String cache = Paths.getFileName(Paths.cacheDirectory(), cpackchapterName);
                            File cacheDir = new File(cache);
                            if (!cacheDir.exists()) {
                                cacheDir.mkdirs();
                            }
                            String timeStampFileName = cache + File.separator + "timestamp";
                            // The file is overwritten rather than appended, because the reader
                            // above joins every line of it into one JSON string.
                            FileWriter writer = new FileWriter(timeStampFileName, false);
                            writer.write(timeStampString);
                            writer.flush();
                            writer.close();
                        } catch (FileNotFoundException e) {
                            if (DEBUG) {
                                Log.d("ChapterCacheTimeStamp", "putTimeStampFile fail : FileNotFoundException");
                            }
                        } catch (IOException e) {
                            if (DEBUG) {
                                Log.d("ChapterCacheTimeStamp", "putTimeStampFile fail : IOException");
                            }
                        }
                    }
                }
                NovelLog.logDebugWithTag("ReaderStart", "s2-5 content notifyLoadDataFinished");
                return true;
            }
        }
        return false;
    }

    /**
     * Returns "" for null or empty input, or when MD5 is unavailable. The text is encoded with the
     * platform default charset, and the hex comes from BigInteger, so leading zero digits are not
     * written; cache checks compare only values produced by this same method.
     */
    public static String md5Hex(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = str.getBytes();
            md.update(digest, 0, digest.length);
            return new BigInteger(1, md.digest()).toString(16);
        } catch (NoSuchAlgorithmException e) {
            if (DEBUG) {
                Log.d("DataServiceCallbackImpl", "md5 encode failed!", e);
            }
            return "";
        }
    }

    /**
     * Returns the trimmed chapter name, or "" when the chapter or its name is missing.
     */
    public final String getChapterTitle(ChapterEntry chapter) {
        String title;
        if (chapter != null && !TextUtils.isEmpty(title = chapter.name)) {
            return title.trim();
        }
        return "";
    }

    /**
     * Returns the trimmed cid, or "" when the chapter or its cid is missing.
     */
    public final String getChapterCid(ChapterEntry chapter) {
        String cid;
        if (chapter != null && !TextUtils.isEmpty(cid = chapter.cid)) {
            return cid.trim();
        }
        return "";
    }

    /**
     * Reads the book's extraInfo into a temporary NovelBookInfo and returns its directory URL;
     * info must not be null.
     */
    public final String parseExtraInfo(BookInfo info) {
        NovelBookInfo holder = new NovelBookInfo(null, null, -1, null, null);
        holder.fromExtraJson(info.extraInfo);
        return holder.mDirectoryUrl;
    }

    /**
     * Replaces every run of CR and LF characters with one CRLF and makes the text end with CRLF,
     * which also removes blank lines. For example, "a\n\nb\r\nc" becomes "a\r\nb\r\nc\r\n". Null
     * or empty input is returned unchanged.
     */
    public static String normalizeNewlines(String content) {
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        content = content.replaceAll("[\\r\\n]+", "\r\n");
        if (!content.endsWith("\r\n")) {
            content += "\r\n";
        }
        return content;
    }

    /**
     * Builds a chapter from a cached reply without any network access. It returns null when the
     * source, the trimmed title or the content is empty, so callers fall through to other sources.
     * extraInfo marks the chapter as not using the native cache.
     */
    public static BookDetail buildCachedChapter(String chapterId, BookDetail chapter, ChapterInfo cpackChapter) {
        String payflag = chapter.payFlag;
        final String chapterSrc = cpackChapter.getSource();
        final String chapterTitle = cpackChapter.getTitle();
        String content = cpackChapter.getContent();
        if (TextUtils.isEmpty(chapterSrc) || TextUtils.isEmpty(chapterTitle.trim()) || TextUtils.isEmpty(content)) {
            return null;
        }
        String chapterContent = NovelUtility.unpackPayload(content);
        if (!chapterContent.endsWith("\r\n")) {
            chapterContent = chapterContent + "\r\n";
        }

        String extraInfo;
        try {
            JSONObject extraObject = new JSONObject();
            extraObject.put("use_native_cache", false);
            extraObject.put("cid", chapterId);
            extraObject.put("status_code", String.valueOf(cpackChapter.getStatus()));
            extraInfo = extraObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            extraInfo = "";
        }

        BookDetail finalChapter = new BookDetail(chapterId, chapterTitle, chapterContent, extraInfo);
        finalChapter.payFlag = payflag;
        return finalChapter;
    }

    /**
     * Requests one chapter ahead of time; an empty cid is ignored, and ChapterLoadCallback handles
     * the reply with the cid, gid and index.
     */
    public static void prefetchChapter(long gid, String chapterTitle, String cid, int chapterIndex) {
        if (TextUtils.isEmpty(cid)) {
            return;
        }
        NovelChapterTask task = new NovelChapterTask(gid, null, cid, false);
        task.fromAction = "viewcontent";
        task.listener = new ChapterLoadCallback(cid, String.valueOf(gid), chapterIndex);
        task.execute();
    }

    /**
     * The page stored here is the one that the next notifyCatalogLoadFinished2 posts to.
     */
    @Override
    public void setLastPageId(long pageId) {
        lastPageId = pageId;
    }

    /**
     * Starts a server catalog request for gid. It first re-reads the local directory, so the
     * callback has the current local copy together with updateMod and the shelf flag. If the task
     * cannot start, the load is marked failed and the reader is told at once; otherwise
     * CatalogLoadCallback reports later.
     */
    public static void loadCatalogFromServer2(int bookType, long gid, String updateTimeType, int updateMod, String fromAction, CatalogCallback catalogCallback, boolean inLocalShelf) {
        NovelLog.logDebugWithTag("ReaderStart", "s2:onReaderStart()-loadCatalogFromServer() start");
        bookDirectory = NovelUtility.loadCatalogWithFallback(String.valueOf(gid));
        DownloadBatch resourceCatalog = bookDirectory;
        ChapterTask chapterTask = new ChapterTask(gid, "");
        long start = System.currentTimeMillis();
        if (!TextUtils.isEmpty(fromAction)) {
            chapterTask.fromAction = fromAction;
        }
        Context context = AppEnv.getAppContext();
        chapterTask.listener = new CatalogLoadCallback(start, gid, bookType, context, catalogCallback, updateMod, resourceCatalog, inLocalShelf);
        chapterTask.updateTimeType = updateTimeType;
        boolean startSucceed = chapterTask.execute();
        if (!startSucceed) {
            loadFailed = true;
            notifyCatalogLoadFinished2(context, catalogCallback, true);
        }
    }

    /**
     * Ends a catalog load. It clears reloadPending, then tells the callback that the catalog is
     * ready or unavailable, and posts to the waiting page. For example, with lastPageId 42 and a
     * catalog in memory, event (42, 0, catalog) is logged. After a failure, event (42, 1) is
     * logged only when isNotifyReader is true. lastPageId itself is not reset here.
     */
    public static void notifyCatalogLoadFinished2(final Context context, CatalogCallback catalogCallback, boolean isNotifyReader) {
        NovelLog.logDebugWithTag("updateCatalog", "notifyCatalogLoadFinished,reload= false");
        reloadPending = false;
        if (catalogCallback != null) {
            // The catalog is reported as ready only when no failure was recorded and a catalog
            // exists; a stale catalog left after a failure is not delivered.
            if (!loadFailed && currentCatalog != null) {
                catalogCallback.onCatalogReady(currentCatalog);
            } else {
                catalogCallback.onCatalogUnavailable();
            }
        }
        String resultMessage;
        if (lastPageId > 0) {
            if (!loadFailed && currentCatalog != null) {
                Log.d("lastPageInHost", "load new catalog");
                ReaderManager.getInstance(context).logEvent(lastPageId, 0, new Object[]{currentCatalog});
            } else if (isNotifyReader) {
                ReaderManager.getInstance(context).logEvent(lastPageId, 1, new Object[0]);
            }
            NovelLog.logDebugWithTag("ReaderStart", "s2-end1:" + "notifyCatalogLoadFinished() :" + (System.currentTimeMillis() - ReaderStats.readerStartTime));
            resultMessage = "catalog ready";
        } else {
            resultMessage = "catalog not ready";
        }
        NovelLog.logDebugWithTag("DataServiceCallbackImpl", resultMessage);
    }

    /**
     * Fetches the first catalog entry ahead of time, unless the catalog is empty or that entry's
     * free flag is empty or "0". The entry id becomes currentChapterId, so onLoadOrganizedChapter
     * can match it later.
     */
    public static void requestFirstChapter(long gid) {
        if (currentCatalog == null || currentCatalog.getEntryCount() == 0) {
            return;
        }
        CatalogEntry entry = null;
        boolean nowAddCacheMap = false;
        try {
            entry = currentCatalog.getEntry(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (entry == null || TextUtils.isEmpty(entry.free) || entry.free.equals("0")) {
            return;
        }
        BaseBookInfo bookInfo = NovelBookManager.getInstance().getBookInfo(gid);
        // The flag passed to ContentLoadCallback is true when the book has no shelf info or has
        // not been read yet.
        if (bookInfo == null || !bookInfo.isRead) {
            nowAddCacheMap = true;
        }
        currentChapterId = entry.id;
        String firstCid = currentChapterId;
        NovelChapterTask task = new NovelChapterTask(gid, null, firstCid, false);
        task.fromAction = "viewcontent";
        task.listener = new ContentLoadCallback(firstCid, nowAddCacheMap);
        if (nowAddCacheMap) {
            task.execute();
        } else {
            task.execute();
        }
    }

    public static Context getContextOf(DataServiceCallbackImpl impl) {
        return impl.appContext;
    }

    public static String getCurrentChapterId() {
        return currentChapterId;
    }

    public static String chapterCidOf(DataServiceCallbackImpl impl, ChapterEntry chapter) {
        return impl.getChapterCid(chapter);
    }

    /**
     * Replaces the shared catalog and returns the same object, so a caller can assign and use it
     * in one expression.
     */
    public static BookChapters setCurrentCatalog(BookChapters catalog) {
        currentCatalog = catalog;
        return catalog;
    }

    /**
     * Schedules a PreloadChapterTask carrying the same arguments through NovelHelper.runAsync, so
     * the caller does not wait for the catalog.
     */
    public static void preloadChapter(long gid, int bookType, String cpsrc, long bookTime, CatalogCallback catalogCallback) {
        NovelHelper.runAsync(new PreloadChapterTask(gid, bookType, cpsrc, bookTime, catalogCallback), "preloadChapter", 1);
    }

    public static boolean loadChapterOf(DataServiceCallbackImpl impl, BookInfo cpackBook, ChapterInfo cpackChapter,
                                        BookDetail chapter, long gid, boolean needUpdateCatalog, long pageId) {
        return impl.loadChapterFromCacheOrCdn(cpackBook, cpackChapter, chapter, gid, needUpdateCatalog, pageId);
    }

    /**
     * Sets the pay-status toast gate and returns the value that was set.
     */
    public static boolean setPrefetchEnabled(DataServiceCallbackImpl impl, boolean isEnable) {
        impl.mIsPrefetchEnable = isEnable;
        return isEnable;
    }

    public static boolean returnFlag(boolean flag) {
        return flag;
    }

    public static String chapterTitleOf(DataServiceCallbackImpl impl, ChapterEntry chapter) {
        return impl.getChapterTitle(chapter);
    }

    public static BookChapters getCurrentCatalog() {
        return currentCatalog;
    }

    /**
     * End-of-book handling is passed to LastPageHelper with the page and book.
     */
    @Override
    public void onReadOver(long pageId, BookInfo cpackBook) {
        LastPageHelper.reportReadOver(pageId, cpackBook);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Receives the result of a catalog load. Each notifyCatalogLoadFinished2 call with a non-null
     * callback invokes exactly one of these two methods.
     */
    public interface CatalogCallback {
        void onCatalogUnavailable();

        void onCatalogReady(BookChapters catalog);
    }

    public static Context getContext(DataServiceCallbackImpl view) {
        return view.appContext;
    }
}
