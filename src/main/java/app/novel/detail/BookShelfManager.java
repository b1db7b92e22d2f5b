/*
 * Keeps the novel bookshelf in step with incoming book data and routes a book id to the right
 * reader screen. Books arrive from reader requests (buildBookFromRequest feeds saveBookFromRequest
 * and addPendingBook) or from a JSON-wrapped intent URI in handleDownloadCommand. Each of these
 * paths records a pirated or legal type in AdSettings, stores the book through NovelBookManager,
 * resets its status to 0 and stamps the shelf refresh time. startReader checks shelf records and
 * stored books, then either sends the user to the novel home page, hands ids ending in "-1" to the
 * TTS save callback, or calls openBook or openLocalBook. Those two build a NovelBookInfo, publish
 * it as NovelManager's currentPopup and open it through ReaderManager.
 */
package app.novel.detail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.example.novelaarmerge.R;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.reader.manager.BookInfo;
import app.reader.manager.ReaderManager;
import app.model.BaseBookInfo;
import app.browser.bridge.AppEnv;
import app.ubc.StatEventSender;
import app.provider.download.TextEncoder;
import app.novel.reader.AdSettings;
import app.novel.reader.NovelBookInfo;
import app.novel.reader.NovelManager;
import app.novel.reader.NovelUtility;
import app.novel.reader.ReaderHolder;
import reader.data.pirated.ChapterCache;
import ad.data.bean.BookRecord;
import ad.data.bean.OnlineBookInfo;
import app.novel.task.ShelfItem;
import novel.util.NovelUtils;
import app.bookshelf.db.task.NovelBookManager;
import app.novel.tts.dialog.TtsHelper;
import app.novel.reader.player.BookSaveCallback;
import app.shelf.model.ReadEventParams;
import novel.shelf.guide.NovelHelper;
import app.novel.reader.download.BookTaskManager;
import app.toast.ToastBuilder;
import app.util.text.builder.TextBuilder;

/**
 * 书架管理，负责书架数据的维护以及打开阅读器
 */
public final class BookShelfManager {
    // 调试日志开关
    public static final boolean DEBUG;

    static {
        // DEBUG is a compile-time AND with AppEnv.isDebug, so it is true only when AppEnv.isDebug is;
        // every log call below is gated on it.
        DEBUG = true & AppEnv.isDebug;
    }

    // 应用级上下文引用
    public Context context;

    // 单例实例
    public static volatile BookShelfManager sInstance;

    /**
     * 构造函数
     * @param context 应用上下文（会被自动转换为ApplicationContext）
     */
    public BookShelfManager(Context context) {
        // 防止内存泄漏，使用ApplicationContext
        this.context = context.getApplicationContext();
    }

    /**
     * 获取BookShelfManager单例实例
     * @param context 应用上下文
     * @return BookShelfManager实例
     */
    public static BookShelfManager getInstance(Context context) {
        // Double-checked locking: the unsynchronized check skips the lock once the instance
        // exists, and the volatile field makes a fully built instance visible to other threads.
        if (sInstance == null) {
            synchronized (BookShelfManager.class) {
                if (sInstance == null) {
                    // Only the first caller's context is used; later calls ignore their argument,
                    // which is harmless because the constructor keeps only the application
                    // context.
                    sInstance = new BookShelfManager(context);
                }
            }
        }
        // Never null after the block, since the locked re-check creates the instance if no thread
        // has yet.
        return sInstance;
    }

    /**
     * 将书籍添加到书架（主要处理方法）
     * @param book 书籍信息对象
     * @param queueAction 传给NovelBookManager.addBook的标志
     */
    public void addBookToShelf(OnlineBookInfo book, boolean queueAction) {
        if (DEBUG) {
            Log.i("NovelBookShelfManager", "addBookToShelf begin");
        }

        // A null book is dropped silently, after the begin log, so callers get no signal that
        // nothing was added.
        if (book == null) {
            return;
        }

        // 根据图书ID判断图书类型（盗版/正版）
        long bookId = book.groupId;
        // The type is keyed by the id's decimal string, e.g. groupId 42 is stored under "42", and
        // it is written before the book itself is stored.
        String bookType = BaseBookInfo.isLongValueOutOfRange(bookId) ? "pirated" : "legal";
        // saveBookFromRequest repeats these same three steps with the one-argument addBook, so
        // changes to the shelf-adding order belong in both places.
        AdSettings.putBookType(bookId + "", bookType);

        // 通过管理器添加图书
        NovelBookManager.getInstance().addBook(book, queueAction, true);

        // 将图书状态置为0
        NovelBookManager.getInstance().setStatus(bookId, 0);

        if (DEBUG) {
            Log.d("NovelBookShelfManager", "add to bookshelf success " + book.toString());
        }

        // 更新书架刷新时间
        BookshelfRefreshPrefs.getInstance(context).saveRefreshTime();

    }

    /**
     * 从请求参数构建完整的书籍对象
     * @param request 请求参数对象
     * @return 构建好的书籍对象，如果参数无效则返回null
     */
    public OnlineBookInfo buildBookFromRequest(BookInfo request) {
        // All three of id, name and extraInfo must be non-empty; extraJson is checked later and
        // only for non-hijack requests.
        if (request == null || TextUtils.isEmpty(request.bookId) || TextUtils.isEmpty(request.bookName) || TextUtils.isEmpty(request.extraInfo)) {
            return null;
        }

        OnlineBookInfo book = new OnlineBookInfo();
        try {
            // The id string is turned into the numeric groupId used as the key for every later
            // shelf lookup.
            book.groupId = NovelUtility.parseLongOrDefault(request.bookId);
            book.novelName = request.bookName;
            book.extraInfo = request.extraInfo;

            // The hijack flag picks between two layouts: content type 3 with chapter data packed
            // into JSON, or content type 2 with source, cover and author read from extraJson.
            if (request.hijack) {
                // 劫持模式：处理被劫持的书籍信息
                book.contentType = 3;
                book.author = request.author;
                book.url = request.coverUrl;
                book.isHijack = true;

                // 构建劫持相关的JSON数据
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("hijack_current_chapter_title", request.chapterTitle);
                jsonObject.put("hijack_jsparam", request.jsParams);
                jsonObject.put("hijack_website_url", request.webSiteUrl);
                jsonObject.put("hijack_chapter_id", request.chapterId);
                // The hijack id is read from ChapterCache keyed by the groupId string; if nothing
                // is cached, org.json's put with a null value leaves the key out.
                jsonObject.put("hijackid", ChapterCache.getInstance().hijackIds.get(book.groupId + ""));
                // The whole hijack chapter context is kept as one JSON string in currentChapter2
                // rather than as separate fields.
                book.currentChapter2 = jsonObject.toString();
                book.novelName = request.bookName;
                book.novelSrc = request.novelSrc;
                book.lastCid = request.chapterId;

                // 设置章节状态
                JSONObject lastChapterJson = new JSONObject();
                lastChapterJson.put("public_status", "1");
                // lastChapterId holds a JSON object, not a plain id, here {"public_status":"1"}.
                book.lastChapterId = lastChapterJson.toString();
            } else {
                // 正常模式：处理普通书籍信息
                if (TextUtils.isEmpty(request.extraJson)) {
                    // A normal request without extraJson yields null, so saveBookFromRequest and
                    // addPendingBook then return false.
                    return null;
                }
                book.contentType = 2;

                // 解析额外的JSON数据
                if (!TextUtils.isEmpty(request.extraJson)) {
                    // Malformed extraJson throws JSONException, which the catch below turns into a
                    // null result; optString gives "" for any missing key.
                    JSONObject extraJsonObject = new JSONObject(request.extraJson);
                    book.novelSrc = extraJsonObject.optString("cpsrc");
                    book.url = extraJsonObject.optString("image");
                    book.author = extraJsonObject.optString("author");
                }
            }
        } catch (JSONException e) {
            // 异常处理：记录错误日志并返回null
            NovelLog.logStackTrace("NovelBookShelfManager");
            // Any JSON failure in either branch discards the partly filled book.
            return null;
        }
        return book;
    }

    /**
     * 保存请求中的书籍信息到书架
     * @param request 包含书籍信息的请求参数
     * @return 是否保存成功
     */
    public boolean saveBookFromRequest(BookInfo request) {
        // Building and validation are shared with addPendingBook; a null here means the request
        // was incomplete or its JSON was bad.
        OnlineBookInfo book = buildBookFromRequest(request);
        if (book == null) {
            return false;
        }

        // 根据ID设置图书类型
        long bookId = book.groupId;
        String bookType = BaseBookInfo.isLongValueOutOfRange(bookId) ? "pirated" : "legal";
        AdSettings.putBookType(bookId + "", bookType);

        // 将图书添加到书架
        NovelBookManager.getInstance().addBook(book);
        // Status is reset to 0 right after adding, as in addBookToShelf.
        NovelBookManager.getInstance().setStatus(bookId, 0);

        // 更新书架刷新时间
        BookshelfRefreshPrefs.getInstance(context).saveRefreshTime();

        return true;
    }

    /**
     * 将请求中的书籍以类型2添加到书架
     * @param request 书籍的请求参数
     * @return 是否添加成功
     */
    public boolean addPendingBook(BookInfo request) {
        OnlineBookInfo book = buildBookFromRequest(request);
        if (book == null) {
            return false;
        }

        // Type 2 is neither 1 nor 0, so isBookAvailable returns false for this book and
        // startReader's single-copy path opens it with openLocalBook.
        book.type = 2;
        // Goes through the singleton with queueAction true, so the pirated/legal marking, status
        // reset and refresh-time update of addBookToShelf all apply.
        getInstance(context).addBookToShelf(book, true);

        return true;
    }

    /**
     * 处理下载命令
     * @param data 下载命令的数据字符串
     */
    public void handleDownloadCommand(String data) {
        if (DEBUG) {
            TextBuilder.logWithTag("commanddata: ", data, "NovelBookShelfManager");
        }
        // An empty payload is ignored before any JSON parsing.
        if (TextUtils.isEmpty(data)) {
            return;
        }

        // 解析下载数据中的Intent
        Intent appIntent = null;
        try {
            // 提取JSON中的data字段
            String intentData = new JSONObject(data).getString("data");
            if (!TextUtils.isEmpty(intentData)) {
                // 将字符串解析为Intent对象
                appIntent = Intent.parseUri(intentData, 0);
            }
        } catch (URISyntaxException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        // Either parse failure, or an empty "data" string, leaves appIntent null and the command
        // is ignored.
        if (appIntent == null) {
            return;
        }

        // 从Intent中提取参数值
        String downloadUrl = appIntent.getStringExtra("download_url");
        String gid = appIntent.getStringExtra("gid");
        String filename = appIntent.getStringExtra("filename");
        String coverUrl = appIntent.getStringExtra("cover_url");
        String cpsrc = appIntent.getStringExtra("cpsrc");
        String newchapter = appIntent.getStringExtra("newchapter");
        String card = appIntent.getStringExtra("card");
        String posStr = appIntent.getStringExtra("position");
        String progressStr = appIntent.getStringExtra("progress");
        long gidNum = NovelUtility.parseLongOrDefault(gid);
        Float progress = null;
        // Progress stays null when the extra is absent, so the stored book then carries no read
        // progress.
        if (!TextUtils.isEmpty(progressStr)) {
            progress = Float.parseFloat(progressStr);
        }
        // Ids that parse to zero or less are dropped before anything is built or stored.
        if (gidNum <= 0) {
            return;
        }

        // 构建下载Intent，其URI保存在书籍信息中
        Intent intent = new Intent("com.baidu.searchbox.action.DOWNLOADSTORY");
        // Restricting the intent to this app's package keeps the stored download action from
        // resolving in another app.
        intent.setPackage(context.getPackageName());
        intent.putExtra("card", card);
        intent.putExtra("download_url", downloadUrl);
        intent.putExtra("gid", gid);

        if (DEBUG) {
            Log.d("NovelBookShelfManager", "gid:" + gid + " bookName:" + filename + "coverUrl:" + coverUrl
                    + " newChapter:" + newchapter);
        }

        // 构建书籍对象并添加到书架
        OnlineBookInfo bookInfo = new OnlineBookInfo();
        bookInfo.groupId = gidNum;
        bookInfo.novelName = filename;
        bookInfo.latestChapter = newchapter;
        bookInfo.novelSrc = cpsrc;
        bookInfo.url = coverUrl;
        // The download intent is not fired here; it is serialized with toURI into downloadInfo,
        // which openBook later copies into the reader's NovelBookInfo.
        bookInfo.downloadInfo = intent.toURI();
        // downloadId starts at -1 because no download has been scheduled for this entry yet.
        bookInfo.downloadId = -1;
        bookInfo.readPosition = posStr;
        bookInfo.readProgress = progress;
        // queueAction is passed as true, the same as addPendingBook does.
        getInstance(context).addBookToShelf(bookInfo, true);

    }

    /**
     * 打开书籍（主入口方法）
     * @param context 上下文
     * @param bookId 书籍ID
     * @param pageFrom 页面来源标识，用于统计
     * @param adType 广告类型（未使用）
     * @param fromTag 传给阅读器的来源标识
     * @param bookName 书籍名称
     * @param author 作者
     * @param coverUrl 封面URL
     * @param showRecommend 传给阅读器的标志
     * @param updateChapter 更新章节
     */
    public void startReader(Context context, String bookId, String pageFrom, int adType, String fromTag, String bookName, String author, String coverUrl, boolean showRecommend, String updateChapter) {

        // 记录启动信息
        ReaderStats.resetStartTime();

        // 检查图书ID是否有效
        if (TextUtils.isEmpty(bookId)) {
            // An empty id ends the call with only a debug log.
            if (DEBUG) {
                Log.d("NovelBookShelfManager", "startReader fail gid = null");
            }
            return;
        }

        // 获取书架记录列表
        ArrayList<BookRecord> recordList = NovelBookManager.getInstance().getRecordList();

        // 检查书籍下载状态
        boolean directOpen = false;
        // With no shelf records this check is skipped and the book is opened normally.
        if (recordList.size() > 0) {
            for (BookRecord tmpRecord : recordList) {
                // The id is parsed again on each pass; an id that is not on the shelf leaves
                // directOpen false.
                if (NovelUtility.parseLongOrDefault(bookId) == tmpRecord.groupId) {
                    // 下载状态不为200时跳转到小说主页
                    if (!(tmpRecord.downloadStatus != 190 && tmpRecord.downloadStatus == 200)) {
                        directOpen = true;
                    }
                    // Only the first record with a matching groupId is checked.
                    break;
                }
            }

            // The home page intent is started with the application context held by this class, not
            // the caller's context argument.
            if (directOpen) {
                // 跳转到小说主页
                Intent intent = new Intent(this.context, NovelHomeActivity.class);
                intent.putExtra("invoke_fragment", "DiscoveryNovelHomeFragment");
                intent.putExtra("key_novel_from_params", "0_0");
                intent.setPackage(this.context.getPackageName());
                NovelUtils.startActivity(this.context, intent);
                return;
            }
        }

        // 判断图书ID是否以-1结尾
        boolean longBookId = bookId.endsWith("-1") ? true : false;

        // Ids ending in "-1", e.g. "123-1", skip the shelf lookup below and use the cached task
        // data instead.
        if (longBookId) {
            // 以-1结尾的图书ID处理
            BookInfo bookInfo = BookTaskManager.getInstance().findTask(bookId);
            ReadEventParams trackData = new ReadEventParams();
            trackData.bookId = bookId;
            trackData.fromTag = fromTag;

            // Cached author, cover and name fill only the arguments the caller left empty; a
            // cached task of another class adds nothing.
            if (bookInfo instanceof NovelBookInfo) {
                // 如果参数为空，使用缓存信息补充
                if (TextUtils.isEmpty(author)) {
                    author = ((NovelBookInfo) bookInfo).mAuthor;
                }
                if (TextUtils.isEmpty(coverUrl)) {
                    coverUrl = ((NovelBookInfo) bookInfo).mCoverImageUrl;
                }
                if (TextUtils.isEmpty(bookName)) {
                    bookName = bookInfo.name;
                }
            }
            trackData.name = bookName;
            trackData.author = author;
            trackData.cover = coverUrl;
            trackData.updateTime = updateChapter;
            // The filled tracking data is handed to TtsHelper wrapped in a BookSaveCallback tagged
            // "shelf"; no reader is opened directly on this path.
            TtsHelper.checkGlobalSupport(new BookSaveCallback(trackData, "shelf"), true);
        } else {
            // 正常图书处理
            try {
                // 根据ID获取书籍信息
                ArrayList<OnlineBookInfo> bookList = NovelBookManager.getInstance().listByBookId(NovelUtility.parseLongOrDefault(bookId));
                // Status is reset to 0 before opening, whichever branch below runs.
                NovelBookManager.getInstance().setStatus(NovelUtility.parseLongOrDefault(bookId), 0);

                // One stored copy opens by its type: 1 goes to openBook, every other type,
                // including 2, goes to openLocalBook.
                if (bookList.size() == 1) {
                    // 单本图书处理
                    OnlineBookInfo book = bookList.get(0);
                    int state = book.type;// 1 在线书，其他按本地书打开
                    reportPageStat(pageFrom);
                    if (state == 1) {
                        openBook(context, book, fromTag, showRecommend);
                    } else {
                        openLocalBook(context, book, fromTag, showRecommend);
                    }
                } else if (bookList.size() > 1) {
                    // 多本同ID书处理：优先打开在线书籍
                    for (int i = 0; i < bookList.size(); i++) {
                        // With several copies under one id, the first type-1 copy wins; a type-0
                        // copy is tried only if none exists.
                        if (bookList.get(i).type == 1) {
                            reportPageStat(pageFrom);
                            openBook(context, bookList.get(i), fromTag, showRecommend);
                            return;
                        }
                    }
                    // 其次打开本地书籍
                    for (int i = 0; i < bookList.size(); i++) {
                        // If no copy has type 1 or 0, nothing is opened and no page stat is sent.
                        if (bookList.get(i).type == 0) {
                            reportPageStat(pageFrom);
                            openLocalBook(context, bookList.get(i), fromTag, showRecommend);
                            return;
                        }
                    }
                } else {
                    // 图书不存在处理
                    if ("personal_card_recommend".equals(pageFrom)) {
                        reportPageStat(pageFrom);
                    } else {
                        reportPageStat(pageFrom);
                    }
                    // 构建基本图书信息并打开
                    OnlineBookInfo book = new OnlineBookInfo();
                    // A book not on the shelf is opened from the arguments alone, with extraInfo
                    // set to "0".
                    book.extraInfo = "0";
                    book.groupId = NovelUtility.parseLongOrDefault(bookId);
                    book.novelName = bookName;
                    book.author = author;
                    book.url = coverUrl;
                    // The updateChapter argument is parsed as a number into updateTime.
                    book.updateTime = NovelUtility.parseLongOrDefault(updateChapter);
                    openBook(context, book, fromTag, showRecommend);
                }
            } catch (Throwable e) {
                // Any failure while looking up or opening the book ends here, with only a debug
                // log.
                if (DEBUG) {
                    Log.d("NovelBookShelfManager", "gid not long");
                }
            }
        }
    }

    /**
     * 打开在线图书
     * @param context 上下文
     * @param bookInfo 图书信息
     * @param pageFrom 来源标识
     * @param showRecommend 传给阅读器的标志
     */
    public final void openBook(Context context, OnlineBookInfo bookInfo, String pageFrom, boolean showRecommend) {
        if (bookInfo == null) {
            return;
        }

        // 构建图书信息对象
        String uid = String.valueOf(bookInfo.groupId);
        // If encoding gives an empty title, the raw name is used instead.
        String title = TextEncoder.encode(bookInfo.novelName);
        title = TextUtils.isEmpty(title) ? bookInfo.novelName : title;
        // Reader type is 1 when the shelf holds this id as type 1 or 0, otherwise 2, which
        // includes books not on the shelf.
        int type = isBookAvailable(bookInfo.groupId) ? 1 : 2;
        String progress = bookInfo.readPosition;
        String cpsrc = bookInfo.novelSrc;
        String authorName = bookInfo.author;
        String coverUrl = bookInfo.url;
        String newChapter = bookInfo.latestChapter;
        long updateTime = bookInfo.updateTime;
        // The source tag is passed only when there is no saved read position; with a position,
        // that slot is null.
        NovelBookInfo book = new NovelBookInfo(uid, title, type, progress, TextUtils.isEmpty(progress) ? pageFrom : null, cpsrc, null, null, authorName, coverUrl, newChapter, updateTime);
        book.mDownloadInfo = bookInfo.downloadInfo;
        book.extraInfo = bookInfo.extraInfo;
        // extraJson is built from the NovelBookInfo after the download and extra info have been
        // copied in, so it reflects them.
        book.extraJson = book.toExtraJson();

        // 保存当前图书信息并通过管理器打开
        NovelManager.getInstance().currentPopup = book;
        // Reader callbacks are set up, and currentPopup set, before openBookInFBReader is called.
        NovelUtility.initReaderCallbacks();
        ReaderManager.getInstance(context).openBookInFBReader(context, book, showRecommend);
    }

    /**
     * 打开本地图书（SD卡中的书籍）
     * @param context 上下文
     * @param bookInfo 图书信息
     * @param pageFrom 来源标识
     * @param showRecommend 传给阅读器的标志
     */
    public final void openLocalBook(Context context, BaseBookInfo bookInfo, String pageFrom, boolean showRecommend) {
        // Both the book and its path must be present; either missing ends the call without a
        // toast.
        if (bookInfo == null || bookInfo.bookPath == null) {
            return;
        }
        File bookFile = new File(bookInfo.bookPath);

        // 检查SD卡状态
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The storage check runs before the file check, so an unmounted card shows the
            // no-SD-card toast rather than the init-failure one.
            ToastBuilder.make(this.context.getApplicationContext(), R.string.novel_common_no_sdcard).setDuration(2).show(false);
            return;
        }

        // 检查文件是否存在且可读
        if (!bookFile.exists() || !bookFile.isFile() || !bookFile.canRead()) {
            // A missing path, a directory or an unreadable file all show the same init-failure
            // toast.
            ToastBuilder.make(this.context.getApplicationContext(), R.string.novel_init_fail).setDuration(2).show(false);
            return;
        }

        // 构建本地图书信息
        String uid = String.valueOf(bookInfo.groupId);
        String title = TextEncoder.encode(bookInfo.novelName);
        int type = bookInfo.type;
        String progress = bookInfo.readPosition;
        // The path passed on is taken from a file Uri built on the checked File.
        String bookPath = Uri.fromFile(bookFile).getPath();
        long deadline = bookInfo.downloadedTime;
        long updatedTime = bookInfo.downloadId;
        String extraInfo = bookInfo.downloadInfo;
        // downloadedTime and downloadId fill the constructor's deadline and update-time slots, and
        // downloadInfo becomes mDownloadInfo below.
        NovelBookInfo book = new NovelBookInfo(uid, title, type, progress, TextUtils.isEmpty(progress) ? pageFrom : null, bookPath, deadline, updatedTime);
        book.mDownloadInfo = extraInfo;
        book.extraInfo = bookInfo.extraInfo;
        book.extraJson = book.toExtraJson();
        NovelManager.getInstance().currentPopup = book;

        // 通过管理器打开本地图书
        NovelUtility.initReaderCallbacks();
        // The reader is opened with the caller's context, while the toasts above use the
        // application context.
        ReaderManager.getInstance(context).openBookInFBReader(context, book, showRecommend);
    }

    /**
     * 检查书架中图书的类型是否为1或0
     * @param bookId 图书ID
     * @return 类型为1或0时返回true，图书不存在或为其他类型时返回false
     */
    public boolean isBookAvailable(long bookId) {
        // Only a stored record of type 1 or 0 counts; no record, or type 2, yields false.
        BaseBookInfo bookRecord = NovelBookManager.getInstance().getBookById(bookId);
        if (bookRecord == null) {
            return false;
        }
        int type = bookRecord.type;
        return type == 1 || type == 0;
    }

    /**
     * 上报页面统计信息
     * @param pageFrom 页面来源
     */
    public final void reportPageStat(String pageFrom) {
        if (TextUtils.isEmpty(pageFrom)) {
        }
        // The event JSON has page, ext.membership and is_vip, e.g.
        // {"page":"shelf","ext":{"membership":...},"is_vip":"1","vip_type":"..."}.
        JSONObject extraInfo = new JSONObject();
        try {
            extraInfo.put("page", pageFrom);
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("membership", ReaderHolder.readerState.membership);
            extraInfo.put("ext", jSONObject);
            int isVip = ReaderHolder.readerState.isVip;
            extraInfo.put("is_vip", String.valueOf(isVip));
            // vip_type is added only when isVip equals 1.
            if (isVip == 1) {
                extraInfo.put("vip_type", String.valueOf(ReaderHolder.readerState.curVipSource));
            }
        } catch (Throwable e) {
            // A failure while building leaves a partly filled object, which is still sent below.
            e.printStackTrace();
        }
        StatEventSender store = NovelHelper.getCacheStore();
        // The JSON string is passed through the store's translateValue before it is sent.
        String params = store.translateValue(extraInfo.toString());
        // The event is sent only when the store has a UBC manager; otherwise the stat is dropped.
        if (store.getUbcManager() != null) {
            store.getUbcManager().onEvent("14", params);
        }
    }

    /** Removes the book from the shelf, keeping no files of it; true once the removal is queued. */
    public boolean deleteBook(long gid) {
        NovelBookManager.getInstance().deleteBooks(false, new long[]{gid});
        // The result does not depend on what deleteBooks does, so callers always receive true.
        return true;
    }

    /**
     * 获取书架图书列表
     * @return 格式化后的书架图书列表
     */
    public static List getShelfBookList() {
        // 获取书架书籍列表
        ArrayList<OnlineBookInfo> arrayList = NovelBookManager.getInstance().getBookList();
        // A raw list of ShelfItem, in the order NovelBookManager returns the books.
        List arrayList2 = new ArrayList();

        // 转换为ShelfItem格式
        for (OnlineBookInfo bookNode : arrayList) {
            ShelfItem shelfItem = new ShelfItem();
            // novelId is the encoded form of groupId, not the plain number.
            shelfItem.novelId = app.novel.core.reader.shelf.data.util.codec.BookIdCodec.encode(bookNode.groupId);
            // chapterId carries the book's updateTime as a decimal string.
            shelfItem.chapterId = String.valueOf(bookNode.updateTime);
            shelfItem.progressText = bookNode.readPosition;
            arrayList2.add(shelfItem);
        }
        return arrayList2;
    }
}
