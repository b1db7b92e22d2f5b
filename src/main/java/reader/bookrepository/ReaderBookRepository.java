/*
 * Holds the open book, its chapter model and its chapter extras in one shared instance, and moves
 * chapter data between the catalog, the caches, background tasks and the parsed text model.
 * Catalog data enters through loadChapters and populateModelList, which build the directories of
 * the chapter model. A chapter load then resolves a chapter id in loadPiratedChapter, which
 * answers from a cache or starts a load, and processChapterResultData turns fetched chapter
 * content into a text model stored in the chapter model. Read position goes out through
 * saveReadProgress and comes back through restoreReadProgress. book and modelList must be set
 * before any load, or the load reports error code 2.
 */
package reader.bookrepository;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import org.geometerplus.fbreader.Paths;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.text.model.ZLTextModel;
import org.json.JSONException;
import org.json.JSONObject;

import app.novel.reader.NovelUtility;
import reader.data.pirated.BookCacheHelper;
import reader.data.pirated.ChapterCache;
import reader.data.pirated.ReaderRepositoryHolder;
import reader.data.pirated.ChapterCacheTask;
import reader.data.pirated.ChapterExtraCacheTask;
import app.reader.manager.BookChapters;
import app.reader.manager.PayStatus;
import app.reader.manager.BookDetail;
import app.reader.model.ChapterInfo;
import app.reader.manager.ChapterExtra;
import app.reader.manager.ReaderManager;
import app.reader.manager.ReaderBridge;
import app.reader.manager.BookInfo;
import app.reader.manager.CatalogEntry;
import app.reader.state.LoadCallback;
import app.reader.stats.ReaderLog;
import app.reader.novel.core.menu.BookInfoHelper;
import app.ixletia.adapter.FunctionTimer;
import app.data.model.TaskRegistry;
import novel.shelf.guide.NovelHelper;
import app.novel.detail.NovelLog;
import app.util.text.builder.TextBuilder;
import app.task.queue.CacheTask;
import app.reader.model.ChapterList;
import app.reader.model.LoadState;
import org.geometerplus.fbreader.bookmodel.NativeBookModel;

public class ReaderBookRepository {
    /**
     * Created lazily by getInstance, so every caller shares the same book, modelList and
     * chapterExtra.
     */
    public static ReaderBookRepository instance;
    /**
     * The book being read; the load methods check it and modelList before anything else.
     */
    public Book book;
    /**
     * Chapter model holding the directories (bookDirectory and, in the website-read mode,
     * secondaryDirectory) and the parsed text models per chapter index.
     */
    public app.reader.model.ChapterCache modelList;
    /**
     * Once non-null, extras requests are answered from this value without starting a task.
     */
    public ChapterExtra chapterExtra;

    public static ReaderBookRepository getInstance() {
        if (instance == null) {
            instance = new ReaderBookRepository();
        }
        return instance;
    }

    /**
     * Calls the listener back with the chapter extras (the ad config and the operate banner) once
     * they are known: at once when they are loaded, else after loading them.
     */
    public void registerAdConfigListener(LoadCallback<ChapterExtra> listener) {
        if (listener == null) {
            return;
        }
        if (chapterExtra != null) {
            listener.onSuccess(chapterExtra);
            return;
        }
        getPiratedChapterExtra(listener);
    }

    /** The operate banner comes with the same chapter extras as the ad config. */
    public void registerBannerListener(LoadCallback<ChapterExtra> listener) {
        registerAdConfigListener(listener);
    }

    /**
     * Answers from chapterExtra when it is set; otherwise checks its inputs and runs a
     * ChapterExtraCacheTask for the book's numeric id. Errors found before the callback is wrapped
     * go straight to the caller's callback, while later ones go through the ExtraLoadCallback
     * wrapper. A null callback is allowed up to that point.
     */
    public void getPiratedChapterExtra(final LoadCallback<ChapterExtra> callback) {
        FunctionTimer.logFunctionStart("getPiratedChapterExtra");
        if (chapterExtra != null && callback != null) {
            callback.onSuccess(chapterExtra);
            return;
        }
        // Both the book and the chapter model are needed; the same code 2 is used for every input
        // failure in this method.
        if (this.book == null || modelList == null) {
            if (callback != null) {
                callback.onError(2, "mBook or modelList is null");
            }
            return;
        }
        BookCacheHelper mReaderDataService = ReaderManager.getInstance(null).settings;
        if (mReaderDataService == null) {
            if (callback != null) {
                callback.onError(2, "no readerDataService");
            }
            return;
        }
        ReaderLog.debug("ReaderBookRepository", "getPiratedChapterExtra start:" + this.book.getNovelId());
        final BookInfo bookInfo = this.book.createBookInfo();
        // Results for the book id checks and the task both go through this wrapper, built from
        // this repository and the caller's callback.
        LoadCallback<ChapterExtra> callBack = new ExtraLoadCallback(this, callback);
        if (bookInfo == null || TextUtils.isEmpty(bookInfo.bookId)) {
            NovelLog.logDebugWithTag("ReaderDataService", "loadPiratedChapterExtra: bookid is empty");
            callBack.onError(2, "bookid is empty");
            return;
        }
        // A negative result counts as invalid. Any non-negative id is passed to the task next to
        // the BookInfo.
        final long lLoadChapterExtraBookId = NovelUtility.parseLongOrDefault(bookInfo.bookId);
        if (lLoadChapterExtraBookId < 0) {
            NovelLog.logDebugWithTag("ReaderDataService", "loadPiratedChapterExtra: bookid is invalid");
            callBack.onError(2, " bookid is invalid");
            return;
        }
        NovelLog.logDebugWithTag("ReaderDataService", TextBuilder.begin("loadPiratedChapterExtra:").append(bookInfo.bookId).toString());
        // Runs the task with the label and the value 2 passed to NovelHelper; loadPiratedChapter
        // uses 0 for its task.
        NovelHelper.executeTask(new ChapterExtraCacheTask(mReaderDataService, true, bookInfo, callBack, lLoadChapterExtraBookId), "loadPiratedChapterExtra", 2);
    }

    /**
     * Resolves the chapter to load from the directory, then may change its chapter id according to
     * loadBehaviorStyle, and finally answers from a cache, from content already in the record, or
     * by starting a load. callback is used without a null check, so it must not be null. paramStr,
     * when non-empty, is JSON that may carry lastReadChapterId.
     */
    public void loadPiratedChapter(int chapterIndex, final LoadCallback<BookDetail> callback, int loadBehaviorStyle, String paramStr) {
        if (this.book == null || modelList == null) {
            callback.onError(2, "mBook or modelList is null");
            return;
        }
        BookCacheHelper mReaderDataService = ReaderManager.getInstance(null).settings;
        if (mReaderDataService == null) {
            callback.onError(2, "no readerDataService");
            return;
        }
        ChapterList directory = modelList.bookDirectory;
        if (directory == null) {
            callback.onError(2, "directory is null");
            return;
        }
        ChapterInfo chapterInfo = directory.getChapter(chapterIndex);
        // In the website-read mode, an index missing from the main directory is looked up in the
        // secondary directory.
        if (chapterInfo == null && this.book.getPiratedWebsiteReadExp()) {
            ChapterList secondaryDirectory = modelList.secondaryDirectory;
            chapterInfo = secondaryDirectory.getChapter(chapterIndex);
        }
        if (chapterInfo == null) {
            callback.onError(2, "chapterInfo is null");
            return;
        }
        // The record starts from the directory's chapter. The branches below only run when the
        // current reader activity's book is flagged pirated.
        BookDetail record = chapterInfo.toRecord(chapterIndex);
        IxleTiaActivity ixleTiaActivity = BookInfoHelper.getIxleTiaActivity();
        if (ixleTiaActivity != null && ixleTiaActivity.getBookInfo().pirated) {
            BookInfo bookInfo = ixleTiaActivity.getBookInfo();
            // Style 2 takes the id from the dataPath of the chapter after the index, and style 1
            // (below) takes the token of the chapter before it. For example, with chapterIndex 5,
            // style 2 reads chapter 6 and style 1 reads chapter 4.
            if (loadBehaviorStyle == 2) {
                chapterInfo = BookInfoHelper.getChapterByIndex(chapterIndex + 1);
                if (chapterInfo != null) {
                    record.chapterId = chapterInfo.dataPath;
                    // When the activity's book has a source URL, its current chapter id and name
                    // follow the neighbouring chapter that was picked.
                    if (bookInfo != null && !TextUtils.isEmpty(bookInfo.sourceUrl)) {
                        bookInfo.chapterId = chapterInfo.chapterId;
                        bookInfo.chapterName = chapterInfo.chapterName;
                    }
                }
            } else if (loadBehaviorStyle == 1) {
                chapterInfo = BookInfoHelper.getChapterByIndex(chapterIndex - 1);
                if (chapterInfo != null) {
                    record.chapterId = chapterInfo.token;
                    if (bookInfo != null && !TextUtils.isEmpty(bookInfo.sourceUrl)) {
                        bookInfo.chapterId = chapterInfo.chapterId;
                        bookInfo.chapterName = chapterInfo.chapterName;
                    }
                }
            } else if (loadBehaviorStyle == 0) {
                // Style 0 fills the id from the backup chapter list only when the record has none.
                // A lastReadChapterId in paramStr then overrides it; JSON that does not parse
                // leaves the record as it was.
                ChapterList nextPage = BookInfoHelper.getBackupChapterList();
                chapterInfo = nextPage.getChapter(chapterIndex);
                if (chapterInfo != null && TextUtils.isEmpty(record.chapterId)) {
                    record.chapterId = chapterInfo.chapterId;
                }
                if (!TextUtils.isEmpty(paramStr)) {
                    try {
                        JSONObject json = new JSONObject(paramStr);
                        String lastChapterId = json.optString("lastReadChapterId", "");
                        if (!TextUtils.isEmpty(lastChapterId)) {
                            record.chapterId = lastChapterId;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (loadBehaviorStyle == 3) {
                // Style 3 prefers the previous chapter's token and falls back to the next
                // chapter's dataPath. If both are empty, the load fails here, before any cache is
                // checked.
                chapterInfo = BookInfoHelper.getChapterByIndex(chapterIndex - 1);
                if (chapterInfo == null || TextUtils.isEmpty(chapterInfo.token)) {
                    chapterInfo = BookInfoHelper.getChapterByIndex(chapterIndex + 1);
                    if (chapterInfo != null && !TextUtils.isEmpty(chapterInfo.dataPath)) {
                        record.chapterId = chapterInfo.dataPath;
                    }
                } else {
                    record.chapterId = chapterInfo.token;
                }
                if (TextUtils.isEmpty(record.chapterId)) {
                    callback.onError(2, "chapterInfo is null");
                    return;
                }
            } else if (loadBehaviorStyle == 4) {
                // Style 4 swaps the whole record for the backup list's chapter when that chapter
                // has an id, then applies the same lastReadChapterId override as style 0.
                chapterInfo = BookInfoHelper.getBackupChapterList().getChapter(chapterIndex);
                if (chapterInfo != null && !TextUtils.isEmpty(chapterInfo.chapterId)) {
                    record = chapterInfo.toRecord(chapterIndex);
                }
                if (!TextUtils.isEmpty(paramStr)) {
                    try {
                        JSONObject json = new JSONObject(paramStr);
                        String lastChapterId = json.optString("lastReadChapterId", "");
                        if (!TextUtils.isEmpty(lastChapterId)) {
                            record.chapterId = lastChapterId;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        TextBuilder.logStart("loadPiratedChapter start:", chapterIndex, "ReaderBookRepository");
        // A fresh BookInfo from the repository's book, apart from the activity's BookInfo edited
        // above; its pirated flag picks the lookup path below.
        BookInfo bookInfo = this.book.createBookInfo();
        // From here on, results go through ChapterLoadCallback, which also receives the index and
        // the load style.
        LoadCallback<BookDetail> callBack = new ChapterLoadCallback(this, chapterIndex, callback, loadBehaviorStyle);
        if (bookInfo != null && !TextUtils.isEmpty(bookInfo.bookId)) {
            final long lLoadChapterBookId = NovelUtility.parseLongOrDefault(bookInfo.bookId);
            if (lLoadChapterBookId < 0) {
                NovelLog.logDebugWithTag("ReaderDataService", "loadPiratedChapter: bookid is invalid");
                callBack.onError(2, "bookid is invalid");
                return;
            }
            NovelLog.logDebugWithTag("ReaderDataService", TextBuilder.begin("loadPiratedChapter: ").append("bookId ").append(bookInfo.bookId).append("-chapterId").append(record.chapterId).append("-chapterIndex").append(record.chapterIndex).append("forceUpdate: ").append(true).toString());
            BookDetail chapter;
            if (bookInfo.pirated) {
                // The pirated path first checks the in-memory ChapterCache by the resolved chapter
                // id.
                chapter = ChapterCache.getInstance().getCachedChapter(record.chapterId);
                if (chapter == null) {
                    String name = record.title;
                    String code = record.content;
                    // If the record already carries content, it is answered directly without a
                    // load. Title trimming and unpackPayload only run when the title is non-empty
                    // as well; otherwise the content is passed on unchanged. For example, unpacked
                    // content "abc" becomes "abc\r\n".
                    if (!TextUtils.isEmpty(code)) {
                        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(code)) {
                            name = name.trim();
                            code = NovelUtility.unpackPayload(code);
                            if (!code.endsWith("\r\n")) {
                                code += "\r\n";
                            }
                        }
                        record.title = name;
                        record.content = code;
                        record.contentFlag = "1";
                        record.status = PayStatus.DEFAULT;
                        // A title that is exactly six asterisks replaces the content with the same
                        // marker and sets statusCode -3.
                        if ("******".equals(name)) {
                            record.content = "******";
                            record.statusCode = -3;
                        }
                        callBack.onSuccess(record);
                        return;
                    }
                    // With no content at hand, the record is stored as the cache's current chapter
                    // before the repository loads its content.
                    ChapterCache.getInstance().currentChapter = record;
                    ReaderRepositoryHolder.repository.loadChapterContent(record, chapterIndex, callBack);
                    return;
                }
            } else {
                // The non-pirated path reuses a stored chapter when the repository accepts it by
                // id, else runs a ChapterCacheTask.
                chapter = ReaderRepositoryHolder.repository.getChapterByIdIfValid(record.chapterId);
                if (chapter == null) {
                    ChapterCacheTask chapterCacheTask = new ChapterCacheTask(mReaderDataService, true, record, callBack, bookInfo);
                    NovelHelper.executeTask(chapterCacheTask, "loadPiratedChapter", 0);
                    return;
                }
            }
            // Reached with a cache hit from either path.
            callBack.onSuccess(chapter);
            return;
        }
        NovelLog.logDebugWithTag("ReaderDataService", "loadPiratedChapter: input params is invalid");
        callBack.onError(2, "input params is invalid");
    }

    /**
     * Checks the fetched chapter, cleans its content with the shared regex pairs, writes title and
     * content to a temporary file, and parses that file into a text model stored at chapterIndex
     * in the chapter model. Failures map to distinct codes: -102 book off shelf, -101 chapter off
     * shelf, -103 missing id, title or content, -104 write failure, -105 parse failure. A shelf
     * result of -3 is still parsed and stored, but it reports -106 instead of success.
     */
    public final void processChapterResultData(Book book, int chapterIndex, app.reader.model.ChapterCache modelList,
                                               BookDetail chapterData, int needLoadLocalData,
                                               LoadCallback<BookDetail> callback) {
        if (book == null
                || modelList == null
                || chapterData == null) {
            ReaderLog.debug("ReaderBookRepository",
                    "processChapterResultData param is invalid");
            callback.onError(2,
                    "processChapterResultData param is invalid");

            return;
        }

        // -1 and -2 stop here; any other value goes on, and -3 is checked again at the end.
        int checkchapterShelfTag = CacheTask.checkChapterShelf(chapterData);
        if (checkchapterShelfTag == -1) {
            ReaderLog.debug("ReaderBookRepository",
                    "book unshelve");
            callback.onError(-102, "book unshelve");

            return;
        } else if (checkchapterShelfTag == -2) {
            ReaderLog.debug("ReaderBookRepository",
                    "chapter unshelve");
            callback.onError(-101, "chapter unshelve");

            return;
        }
        String cid = chapterData.chapterId;
        String name = chapterData.title;
        String imgUrl = chapterData.content;

        if (TextUtils.isEmpty(cid)
                || TextUtils.isEmpty(name)
                || TextUtils.isEmpty(imgUrl)) {
            ReaderLog.debug("ReaderBookRepository",
                    "content|title|id is empty");
            callback.onError(-103, "content|title|id is empty");

            return;
        }

        ChapterList chapterList = modelList.bookDirectory;
        // The directory chapter, looked up the same way as in loadPiratedChapter, supplies extra
        // info and update status below. When it is null, the directory is not updated.
        ChapterInfo chapterInfo = chapterList.getChapter(chapterIndex);
        if (chapterInfo == null && book.getPiratedWebsiteReadExp()) {
            chapterInfo = modelList.secondaryDirectory.getChapter(chapterIndex);
        }


        JSONObject hybridInfo;
        String hybridJson;
        // The current time in milliseconds names the temporary file. The write at cacheFilePath,
        // the parse path and deleteCacheFile must all use this same name.
        String cachedFileName = String.valueOf(System.currentTimeMillis());
        String[][] replacements = CacheTask.replacements;
        OutputStreamWriter writer = null;
        // apply each regex replacement pair; an invalid pair drops the content
        if (!TextUtils.isEmpty(imgUrl) && replacements != null) {
            for (int i = 0; i < replacements.length; i++) {
                String regex = replacements[i][0];
                String replacement = replacements[i][1];
                if (!TextUtils.isEmpty(imgUrl) && !TextUtils.isEmpty(regex) && replacement != null) {
                    imgUrl = imgUrl.replaceAll(regex, replacement);
                } else {
                    imgUrl = null;
                }
                if (TextUtils.isEmpty(imgUrl)) {
                    break;
                }
            }
        }
        int result;
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(imgUrl)) {
            // The temporary directory is created when missing, so the file can be opened for
            // writing.
            String cacheDirPath = Paths.TempFilesDirectoryOption().b();
            String cacheFilePath = CacheTask.cacheFilePath(cachedFileName);
            File cacheDir = new File(cacheDirPath);
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            File cacheFile = new File(cacheFilePath);
            try {
                writer = new OutputStreamWriter(new FileOutputStream(cacheFile), "UTF-8");
                // The file holds the title, then three spaces and a newline, then the content, all
                // in UTF-8; the parser reads it as a book.
                writer.write(name.toCharArray());
                writer.write("   \n".toCharArray());
                writer.write(imgUrl.toCharArray());
                writer.flush();
                result = 0;
            } catch (IOException e) {
                ReaderLog.error("BookDataUtils", e);
                result = -2;
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException e) {
                        ReaderLog.error("BookDataUtils", e);
                    }
                }
            }
        } else {
            result = -1;
        }
        // -1 means the content was emptied by the replacements, and -2 means the write failed;
        // both report -104.
        if (result < 0) {
            callback.onError(-104, "write chapter content error");
            ReaderLog.debug("ReaderBookRepository",
                    "write chapter content error");

            return;
        }
        ReaderLog.debug("ReaderBookRepository",
                "write content to file success!");

        // The model name combines read type, novel id, chapter index and a digest of the chapter
        // id. saveReadProgress builds the same kind of key for TaskRegistry.lastChapterKey.
        String buildname = CacheTask.buildOutputName(book.getReadType(), book.getNovelId(),
                chapterIndex, CacheTask.digest(cid));
        ZLFile zlFile = ZLFile.createFileByPath(CacheTask.cacheFilePath(cachedFileName));
        Book restoreBook = new Book(zlFile, buildname);
        ZLTextModel textModel = null;

        try {
            // The parsed model is kept while the temporary file is deleted in finally, whether or
            // not parsing succeeds. A parse exception marks the chapter FAILED_NETWORK_DATA_ERROR
            // before the -105 report.
            textModel = NativeBookModel.parse(restoreBook, true).getTextModel();
        } catch (Exception e) {
            modelList.setStyle(chapterIndex,
                    1,
                    LoadState.FAILED_NETWORK_DATA_ERROR);
            ReaderLog.debug("ReaderBookRepository",
                    "parse chapter content error:" + e.getMessage());
        } finally {
            CacheTask.deleteCacheFile(cachedFileName);
        }

        if (textModel == null) {
            ReaderLog.debug("ReaderBookRepository",
                    "parse chapter content to bookmodel error");
            callback.onError(-105, "parse chapter content to bookmodel error");
            return;
        }

        // The fetched extra info is kept, but it takes the sourceUrl from the directory chapter's
        // extra info. If either JSON fails to parse, the fetched extra info is used unchanged.
        hybridJson = chapterData.extraInfo;
        if (null != chapterInfo && null != chapterInfo.extraInfo) {
            try {
                hybridInfo = new JSONObject(chapterInfo.extraInfo);
                JSONObject hybridInfoNew = new JSONObject(chapterData.extraInfo);
                hybridInfoNew.put("sourceUrl", hybridInfo.optString("sourceUrl"));
                hybridJson = hybridInfoNew.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (chapterInfo != null) {
            if (book.getPiratedWebsiteReadExp()) {
                // In the website-read mode the directory entry is replaced, otherwise updated, in
                // both cases with the fetched data, title, merged extra info, -1L and the
                // chapter's current update status.
                chapterList.replaceChapter(chapterIndex, chapterData, name, hybridJson, -1l, book.getReadType(), chapterInfo.updateStatus(), chapterData.contentFlag);
            } else {
                chapterList.updateChapter(chapterIndex, chapterData, name, hybridJson, -1l, book.getReadType(), chapterInfo.updateStatus(), chapterData.contentFlag);
            }
        }

        // The text model is stored first and the chapter is then marked READY, so readers of the
        // state find the model present.
        modelList.addModel(chapterIndex,
                1,
                textModel, book.getReadType(),
                buildname, null);
        modelList.setStyle(chapterIndex,
                1,
                LoadState.READY);
        if (checkchapterShelfTag == -3) {
            ReaderLog.debug("ReaderBookRepository",
                    "chapter unshelve");
            callback.onError(-106, "chapter unshelve");
        } else {
            callback.onSuccess(chapterData);
            ReaderLog.debug("ReaderBookRepository",
                    "parse chapter content success");
        }
    }

    /**
     * Builds a new main directory, plus a secondary one in the website-read mode, from the catalog
     * and installs them in the chapter model. It returns false for a null catalog or when the
     * directory size differs from the catalog's entry count, and in that case the chapter model is
     * left untouched.
     */
    public final boolean populateModelList(Book book, app.reader.model.ChapterCache modelList,
                                           BookChapters catalog) {
        if (null == catalog) {
            return false;
        }

        ChapterList bookDirectory = new ChapterList(catalog.bookId, book.getDisplayName(),
                -1L, book.getReadType(), String.valueOf(catalog.catalogVersion), catalog.local);

        ChapterList secondaryDirectory = null;

        for (int index = 0; index < catalog.getEntryCount(); ++index) {
            CatalogEntry entry = catalog.getEntry(index);
            if (null == entry) {
                continue;
            }

            app.reader.manager.ChapterInfo chapterInfo = entry.info;
            String cid = null != chapterInfo ? chapterInfo.chapterId : entry.id;
            // In the website-read mode every non-null entry goes into both directories, with the
            // last argument false for the main one and true for the secondary one. Otherwise
            // entries without an id are skipped.
            if (book.getPiratedWebsiteReadExp()) {
                if (secondaryDirectory == null) {
                    secondaryDirectory = new ChapterList(catalog.bookId, book.getDisplayName(),
                            -1L, book.getReadType(), String.valueOf(catalog.catalogVersion), catalog.local);
                }
                bookDirectory.addPlaceholderOrChapter(entry, book.getReadType(), false);
                secondaryDirectory.addPlaceholderOrChapter(entry, book.getReadType(), true);
            } else {
                if (TextUtils.isEmpty(cid)) continue;
                bookDirectory.addChapter(entry, book.getReadType());
            }
        }

        // Null entries, and in the plain mode entries without an id, are skipped. Given one
        // chapter per add call, any such entry makes the sizes differ and fails the whole catalog.
        if (catalog.getEntryCount() != bookDirectory.chapters.size()) {
            //inner error
            return false;
        }
        boolean readerOpen = ReaderManager.getInstance(null).readerOpened;
        if (readerOpen) {
            // The chapter model is reset only while the reader is open, before the new directories
            // replace the old ones.
            modelList.resetIfNeeded();
        }
        bookDirectory.loaded = true;
        if (null != secondaryDirectory) {
            secondaryDirectory.loaded = true;
        }
        // The directories are marked loaded and the model's loading flag is cleared before they
        // are installed.
        modelList.loading = false;
        modelList.setDirectory(bookDirectory);
        if (book.getPiratedWebsiteReadExp() && secondaryDirectory != null) {
            modelList.setSecondaryDirectory(secondaryDirectory);
        }

        // A saved index past the catalog end turns on go-to-last. For example, with 10 entries and
        // saved index 10, the book opens at the end.
        if (catalog.getEntryCount() <= book.getChapterIndex()) {
            book.setGotoLast(true);
        }

        // With no saved index, the first index is found in the new directory from the repository
        // book's chapter id and go-to-last flag.
        if (book.getChapterIndex() < 0) {
            int firstReadIndex = CacheTask.findIndex(bookDirectory,
                    this.book.getChapterId(), this.book.getGotoLast());
            book.setChapterIndex(firstReadIndex);
        }

        return true;
    }

    /**
     * Stores the reading position for chapterIndex and offset in the repository's book, sends it
     * through the launcher bridge, raises the activity's progress, and records the chapter key. It
     * does nothing for a negative index, a null context, a missing model or directory, or an index
     * past the directory end.
     */
    public void saveReadProgress(Context context, int chapterIndex,
                                 String offset) {
        if (chapterIndex < 0
                || context == null)
            return;

        if (TextUtils.isEmpty(offset)) {
            // An empty offset becomes the key joined from three zeros, the start of the chapter.
            offset = app.reader.model.ChapterCache.joinKey(0, 0, 0);
        }

        app.reader.model.ChapterCache bookModeList = ReaderBookRepository.getInstance().modelList;
        if (bookModeList == null) return;
        ChapterList directory = bookModeList.bookDirectory;
        if (directory == null || chapterIndex < 0 || chapterIndex >= directory.chapters.size())
            return;

        // Progress comes from the chapter model for this index and offset; the name and update
        // status come from the directory chapter when there is one.
        float progress = bookModeList.getProgress(chapterIndex, offset);
        ChapterInfo chapterInfo = directory.getChapter(chapterIndex);
        String chapterName = null;
        int updateStatus = 0;
        if (chapterInfo != null) {
            chapterName = chapterInfo.chapterName;
            updateStatus = chapterInfo.updateStatus();
        }
        BookInfo item = this.book.createBookInfo();
        item.chapterIndex = chapterIndex;
        item.chapterOffset = offset;
        item.progress = progress;
        item.chapterName = chapterName;
        item.chapterStatus = updateStatus;
        // The model's progress is already the whole book's (see ChapterCache.getProgress); the
        // chapter order counts from 1.
        item.totalProgress = item.progress;
        item.chapterOrder = item.chapterIndex + 1;
        this.book.setChapterIndex(chapterIndex);
        this.book.setChapterOffset(offset);
        float curTotalProgress = item.totalProgress;

        // The bridge is looked up with the given context; without a bridge the position is still
        // stored in the book and the key is still set.
        ReaderBridge bridge = ReaderManager.getInstance(context).launcher;
        if (null != bridge) {
            bridge.markRead(item);
        }
        IxleTiaActivity ixleTiaActivity = BookInfoHelper.getIxleTiaActivity();
        if (ixleTiaActivity != null && ixleTiaActivity.getBookInfo() != null && ixleTiaActivity.getBookInfo().pirated) {
            float lastProgress = ixleTiaActivity.getBookInfo().progress;
            // Progress on the activity's book only moves forward. For example, a stored 0.6 stays
            // when the current total is 0.4.
            ixleTiaActivity.getBookInfo().progress = Math.max(curTotalProgress, lastProgress);
        }
        // The digest uses an empty id when the index has no directory chapter.
        TaskRegistry.lastChapterKey = CacheTask.buildOutputName(this.book.getReadType(), this.book.getNovelId(), chapterIndex, CacheTask.digest(chapterInfo != null ? chapterInfo.chapterId : ""));
    }

    /**
     * Loads the saved record for the book through the launcher bridge and copies its position into
     * the book. JSON in paramStr can then override index, offset and chapter id. Nothing happens
     * without a book, a bridge or a saved record.
     */
    public final void restoreReadProgress(Book book, BookChapters catalog, String paramStr) {
        if (book == null) {
            return;
        }
        ReaderBridge mWorkflow = ReaderManager.getInstance(null).launcher;
        if (mWorkflow == null) {
            return;
        }
        BookInfo curRecord = mWorkflow.resolveItem(book.createBookInfo());
        if (curRecord == null) {
            return;
        }
        ReaderLog.debug("ReaderBookRepository", TextBuilder.begin("tryToLoadReadProgress").append(curRecord.toJson().toString()).toString());
        // The saved index and offset are applied together, only when the record has both and the
        // book lacks its index or its offset.
        if (curRecord.chapterIndex >= 0
                && !TextUtils.isEmpty(curRecord.chapterOffset)
                && (book.getChapterIndex() < 0
                || TextUtils.isEmpty(book.getChapterOffset()))) {
            {
                book.setChapterIndex(curRecord.chapterIndex);
                book.setChapterOffset(curRecord.chapterOffset);
            }
        }
        // The go-to-last flag is always taken from the record, unlike the position.
        book.setGotoLast(curRecord.gotoLast);

        // The old read position needs both a set index (not -1) and a non-empty position.
        if (curRecord.oldReadIndex != -1 && !TextUtils.isEmpty(curRecord.oldReadPosition)) {
            book.setOldReadPosition(curRecord.oldReadIndex, curRecord.oldReadPosition);
        }

        if (!TextUtils.isEmpty(curRecord.chapterId)) {
            book.setChapterId(curRecord.chapterId);
        }
        if (!TextUtils.isEmpty(paramStr)) {
            try {
                JSONObject json = new JSONObject(paramStr);
                // Without lastReadChapterIndex the book keeps its index, and the catalog entry
                // below is looked up by that index.
                int chapterIndex = json.optInt("lastReadChapterIndex", book.getChapterIndex());//读取到的章节索引值
                if (json.has("lastReadChapterIndex")) {
                    book.setChapterIndex(chapterIndex);
                }
                String progress = json.optString("chapterProgress", "");
                if (!TextUtils.isEmpty(progress)) {
                    book.setChapterOffset(progress);
                }
                // For a pirated record, the overriding chapter id is also written into the catalog
                // entry at the chosen index and its info, so populateModelList later builds that
                // entry with the last-read id.
                String lastChapterId = json.optString("lastReadChapterId", "");
                if (!TextUtils.isEmpty(lastChapterId)) {
                    book.setChapterId(lastChapterId);
                    if (curRecord.pirated && catalog != null) {
                        CatalogEntry entry = catalog.getEntry(chapterIndex);
                        if (entry != null) {
                            entry.lastReadId = lastChapterId;
                            if (entry.info != null) {
                                entry.info.chapterId = lastChapterId;
                                entry.info.cid = lastChapterId;
                            }


                        }

                    }

                }

            } catch (JSONException e) {
                // A paramStr that does not parse keeps what was applied from the record, and
                // fields read before the failure stay applied.
                e.printStackTrace();
            }
        }
    }

    public static app.reader.model.ChapterCache getModelList(ReaderBookRepository repository) {
        return repository.modelList;
    }

    /**
     * Only a non-null catalog with at least one entry is applied to the repository's book and
     * model. Otherwise it returns false without touching the model.
     */
    public boolean loadChapters(BookChapters chapters) {
        boolean loadResult = false;
        if (chapters != null && chapters.getEntryCount() > 0) {
            loadResult = populateModelList(this.book, modelList, chapters);
        }
        return loadResult;
    }

}
