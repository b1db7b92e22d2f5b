/*
 * Handles the reply to one chapter-content request: it reports request latency, then sorts the
 * returned chapter by lock state and status code and tells ReaderManager the outcome through
 * logEvent, keyed by callbackId. Locked chapters and statuses 200, 101, 102, 501 and 500 end
 * handling early, most with a BookDetail built by DataServiceCallbackImpl.createAutoBuyChapter.
 * Statuses 103 and 501 also record chapter ad info in NovelAdRepository. Chapters that pass these
 * checks go to DataServiceCallbackImpl.loadChapterOf, and only its true result avoids the final
 * error report.
 */
package app.novel.reader;

import app.swipeback.ActivityStack;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.story.DataServiceCallbackImpl;
import com.example.novelaarmerge.R;

import org.json.JSONObject;

import ad.data.bean.ChapterInfo;
import app.bookshelf.db.task.NovelBookManager;
import app.novel.ad.ChapterAdInfo;
import app.novel.ad.NovelAdHelper;
import app.novel.ad.NovelAdRepository;
import app.novel.detail.NovelLog;
import app.novel.detail.ReaderStats;
import app.novel.pay.preview.PayManager;
import app.novel.reader.player.VoicePlayerController;
import app.reader.manager.BookDetail;
import app.reader.manager.BookInfo;
import app.reader.manager.ReaderManager;
import app.toast.ToastBuilder;
import app.util.text.builder.TextBuilder;
import novel.ad.util.NovelUiUtils;
import novel.util.AdListener;

/**
 * Callback class to handle the asynchronous response after requesting chapter content.
 */
public class ChapterContentCallback implements AdListener<ChapterInfo> {

    /**
     * Used to obtain the Context for ReaderManager, NovelUtility and toasts, and passed through to
     * loadChapterOf.
     */
    public final DataServiceCallbackImpl service;

    /** The request start time, used for duration reporting. */
    public final long startTime;

    /**
     * Its bookId goes into latency reports and keys the chapter ad lookups; the whole object is
     * forwarded to loadChapterOf.
     */
    public final BookInfo loadRequest;

    /** The original book ID passed in the request. */
    public final String bookId;

    /** The chapter ID that was requested. */
    public final long chapterId;

    /**
     * Passed first to every ReaderManager.logEvent call here, so each outcome is tied to this
     * request.
     */
    public final long callbackId;

    /**
     * When true, a chapter is kept even if its status is neither 100 nor 103 and it is not the
     * chapter being read.
     */
    public final boolean prefetch;

    /**
     * Its index is compared with ReaderManager.getPageCount() to tell whether this is the chapter
     * being read, and is the index stored with chapter ad info.
     */
    public final BookDetail readerState;

    /**
     * Passed to createAutoBuyChapter on every path that reports a BookDetail.
     */
    public final String bookName;

    /**
     * Only forwarded to loadChapterOf.
     */
    public final boolean autoBuy;

    public ChapterContentCallback(final DataServiceCallbackImpl service,
                           final long startTime,
                           final BookInfo loadRequest,
                           final String bookId,
                           final long chapterId,
                           final long callbackId,
                           final boolean prefetch,
                           final BookDetail readerState,
                           final String bookName,
                           final boolean autoBuy) {
        this.service = service;
        this.startTime = startTime;
        this.loadRequest = loadRequest;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.callbackId = callbackId;
        this.prefetch = prefetch;
        this.readerState = readerState;
        this.bookName = bookName;
        this.autoBuy = autoBuy;
    }

    /**
     * Called when the content request fails.
     */
    @Override
    public void onError() {
        // Latency is reported for failures as well, under the same event as successful replies.
        ReaderStats.reportVelocityEvent("request_return", "content", String.valueOf(System.currentTimeMillis() - startTime), loadRequest.bookId, bookId);
        ReaderStats.reportErrorEvent("-119", "net exception in content", chapterId + "", bookId);
        // Code 1 with no payload is also what the error paths at the end of onSuccess send.
        ReaderManager.getInstance(DataServiceCallbackImpl.getContext(this.service)).logEvent(this.callbackId, 1);
    }

    /**
     * Called when the content request succeeds.
     *
     * @param chapter The returned chapter data.
     */
    @Override
    public void onSuccess(ChapterInfo chapter) {
        // Latency is reported before the chapter is examined, so it is recorded even when the
        // reply is null.
        ReaderStats.reportVelocityEvent("request_return", "content", String.valueOf(System.currentTimeMillis() - startTime), loadRequest.bookId, bookId);
        NovelLog.logDebugWithTag("ReaderStart", "s3-5 content onSuccess");
        if (chapter != null) {
            NovelLog.logDebugWithTag(
                    "DataServiceCallbackImpl",
                    TextBuilder.begin("onSuccess():statusCode=")
                            .append(chapter.getStatus())
                            .append(" ChapterTitle=")
                            .append(chapter.getTitle())
                            .toString());
            //非当前章不缓存
            if (!prefetch
                    && chapter.getStatus() != 100
                    && chapter.getStatus() != 103
                    && readerState.index != ReaderManager.getInstance(DataServiceCallbackImpl.getContext(this.service)).getPageCount()
                    && !VoicePlayerController.getInstance().voiceStarted) {
                // Reached only when all four checks hold: not a prefetch, status neither 100 nor
                // 103, index different from getPageCount(), and no voice playback started; e.g.
                // status 200 for index 4 while getPageCount() returns 5 is dropped here.
                if (DataServiceCallbackImpl.DEBUG) {
                    Log.d(
                            "ChapterCacheTimeStamp",
                            "Abandon data because status error and this is not the current chapter");
                }
                // Code 7 marks the reply as discarded; nothing is saved to PayManager and no
                // status branch runs.
                ReaderManager.getInstance(DataServiceCallbackImpl.getContext(this.service)).logEvent(this.callbackId, 7);
                return;
            }

            // Every chapter that passes the filter is recorded in PayManager before any status
            // branch can return.
            PayManager.getInstance().saveBookInfo(chapter);
            // For the chapter being read with offset 1, the reader is moved to the chapter start
            // before further handling.
            if (chapter.getOffset() == 1 && readerState.index == ReaderManager.getInstance(DataServiceCallbackImpl.getContext(this.service)).getPageCount()) {
                ReaderManager.getInstance(DataServiceCallbackImpl.getContext(this.service)).invokeMethod("gotoCurrentChapterStartPosition");
            }

            if (chapter.getStatus() == 100 && TextUtils.equals("1", null)
                    && chapter.getOffset() == 1
                    && !NovelUtility.getGuideShown(DataServiceCallbackImpl.getContext(this.service),
                    String.valueOf(chapterId))) {
                NovelLog.logDebugWithTag(
                        "DataServiceCallbackImpl", TextBuilder.begin("status ")
                                .append(chapter.getStatus())
                                .append(" autoBuyNA ")
                                .append((String) null)
                                .append(" autoBuyServer ")
                                .append(chapter.getOffset())
                                .append(" guideShow ")
                                .append(!NovelUtility.getGuideShown(DataServiceCallbackImpl.getContext(this.service), String.valueOf(chapterId)))
                                .toString());
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new ReaderBookInfo(this));
                NovelUtility.setGuideShown(DataServiceCallbackImpl.getContext(this.service), String.valueOf(chapterId), true);
            }

            // Status 100 with a positive position is rewritten to 103, so it takes the 103 branch
            // below and gets chapter ad info; e.g. status 100 with position 2 becomes 103, while
            // position 0 stays 100 and goes straight to loadChapterOf.
            if (chapter.getStatus() == 100 && chapter.getPosition() > 0) {
                chapter.setStatus(103);
            }
            
            // The lock check runs before any status check, so a locked chapter with a non-empty
            // book name ends here with code 4 whatever its status; a locked chapter without a book
            // name falls through to the status branches.
            if (chapter.isLocked() && !TextUtils.isEmpty(chapter.getBookName())) {
                BookDetail bookDetail = DataServiceCallbackImpl.createAutoBuyChapter(this.bookName, chapter, chapterId, bookId);
                ReaderManager.getInstance(DataServiceCallbackImpl.getContext(this.service)).logEvent(this.callbackId, 4, bookDetail);
                return;
            } else if (chapter.getStatus() == 200) {
                BookDetail bookDetail = DataServiceCallbackImpl.createAutoBuyChapter(this.bookName, chapter, chapterId, bookId);
                // Status 200 reports error -121 and ends with code 3 and the BookDetail.
                ReaderStats.reportErrorEvent("-121", "show not login", chapterId + "", bookId);
                ReaderManager.getInstance(DataServiceCallbackImpl.getContext(this.service)).logEvent(this.callbackId, 3, bookDetail);
                return;
            } else if (chapter.getStatus() == 501) {
                ReaderManager.getInstance(DataServiceCallbackImpl.getContext(this.service)).logEvent(this.callbackId, 1, chapter.getShareUrl(), chapter.getCopyright(), chapter.getLineCount(), chapter.getSortOrder(), chapter.remark);
                // Ad info is built only when the chapter carries a positive position.
                if (chapter.getPosition() > 0) {
                    final int index = this.readerState.index;
                    ChapterAdInfo chapterAdInfo = new ChapterAdInfo(
                            this.loadRequest.bookId,
                            index,
                            this.bookId,
                            chapter.getPosition(),
                            chapter.getSourceName(),
                            chapter.getAuthor());
                    // The ad is shown only for the chapter being read and only if none is found
                    // yet under this book id and index; the info is stored in both cases.
                    if (index == ReaderManager.getInstance(DataServiceCallbackImpl.getContext(this.service)).getPageCount()
                            && NovelAdRepository.INSTANCE.findAdByKeyIndex(this.loadRequest.bookId, index) == null) {
                        NovelAdHelper.showChapterAdIfNeeded(chapterAdInfo);
                    }
                    NovelAdRepository.INSTANCE.storeAd(chapterAdInfo);
                }
                return;
            } else if (chapter.getStatus() == 102) {
                if (TextUtils.equals("1", null)) {
                    ToastBuilder.create(DataServiceCallbackImpl.getContext(this.service), R.string.novel_pay_autopay_failed).show(false);
                    AdSettings.setAutoPayFailed(true);
                }
                // The book's auto-buy flag is reset to "0" before the pay or preview screen is
                // reported.
                NovelBookManager.getInstance().setAutoBuy(chapterId, "0");
                BookDetail bookDetail = DataServiceCallbackImpl.createAutoBuyChapter(this.bookName, chapter, chapterId, bookId);
                // A 102 reply with neither content nor a preview URL reports -122 and code 1;
                // otherwise it reports -123 and code 4 with the BookDetail.
                if (TextUtils.isEmpty(chapter.getContent()) && TextUtils.isEmpty(chapter.getPreviewContentUrl())) {
                    ReaderStats.reportErrorEvent("-122", "content and preview content url null error in content", chapterId + "", bookId);
                    ReaderManager.getInstance(DataServiceCallbackImpl.getContext(this.service)).logEvent(this.callbackId, 1);
                    return;
                } else {
                    ReaderStats.reportErrorEvent("-123", "show not pay", chapterId + "", bookId);
                    ReaderManager.getInstance(DataServiceCallbackImpl.getContext(this.service)).logEvent(this.callbackId, 4, bookDetail);
                    return;
                }
            } else if (chapter.getStatus() == 101) {
                if (TextUtils.equals("1", null)) {
                    ToastBuilder.create(DataServiceCallbackImpl.getContext(this.service), R.string.novel_pay_autopay_failed).show(false);
                    AdSettings.setAutoPayFailed(true);
                }
                // As with 102, the auto-buy flag is reset to "0" before reporting; status 101 then
                // sends code 5 with the BookDetail.
                NovelBookManager.getInstance().setAutoBuy(chapterId, "0");
                BookDetail bookDetail = DataServiceCallbackImpl.createAutoBuyChapter(this.bookName, chapter, chapterId, bookId);
                ReaderStats.reportErrorEvent("-124", "show introduce", chapterId + "", bookId);
                ReaderManager.getInstance(DataServiceCallbackImpl.getContext(this.service)).logEvent(this.callbackId, 5, bookDetail);
                return;
            } else if (chapter.getStatus() == 300) {
                // The guide dialog uses the source tag as title, the previous-chapter id field as
                // description and the next-chapter id field as button text.
                String first = chapter.getSourceTag();
                String second = chapter.getPrevChapterId();
                String third = chapter.getNextChapterId();
                try {
                    // The guide opens only when NovelUiUtils.isFbReader() is true and a top
                    // activity exists; after this branch the chapter still goes on to
                    // loadChapterOf.
                    if (NovelUiUtils.isFbReader() && ActivityStack.getInstance().getTopActivity() != null) {
                        Intent intent = new Intent(ActivityStack.getInstance().getTopActivity(), NovelFloatGuideActivity.class);
                        //type，表示显示哪种类型的浮层
                        intent.putExtra("guide_type", "buy_31_day_read_privilege_dlg");
                        //是否全屏
                        intent.putExtra("is_fullscreen", true);
                        JSONObject messageJson = new JSONObject();
                        //主标题
                        messageJson.put("buy_31_day_read_privilege_dlg_title", first);
                        //副标题
                        messageJson.put("buy_31_day_read_privilege_dlg_desc", second);
                        //按钮的内容
                        messageJson.put("buy_31_day_read_privilege_dlg_btn_txt", third);
                        intent.putExtra("extra", messageJson.toString());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ActivityStack.getInstance().getTopActivity().startActivity(intent);
                    }
                } catch (Exception e) {
                    // JSON or launch failures are only logged, so they do not stop the chapter
                    // from reaching loadChapterOf.
                    NovelLog.logErrorMessage(e.toString());
                }
            } else if (chapter.getStatus() == 103) {
                // Here ad info is built whatever the position, unlike 501, and handling then
                // continues to loadChapterOf.
                final int index = this.readerState.index;
                ChapterAdInfo chapterAdInfo = new ChapterAdInfo(
                        this.loadRequest.bookId,
                        index,
                        this.bookId,
                        chapter.getPosition(),
                        chapter.getSourceName(),
                        chapter.getAuthor());

                if (index == ReaderManager.getInstance(DataServiceCallbackImpl.getContext(this.service)).getPageCount()
                        && NovelAdRepository.INSTANCE.findAdByKeyIndex(this.loadRequest.bookId, index) == null) {
                    NovelAdHelper.showChapterAdIfNeeded(chapterAdInfo);
                }
                NovelAdRepository.INSTANCE.storeAd(chapterAdInfo);

            } else if (chapter.getStatus() == 500) {
                // Status 500 reports -125 and code 1 without loading content.
                ReaderStats.reportErrorEvent("-125", "status error in content", chapterId + "", bookId);
                ReaderManager.getInstance(DataServiceCallbackImpl.getContext(this.service)).logEvent(this.callbackId, 1);
                return;
            }
            // Reached by statuses not returned above, such as 100, 103, 300 and any unmatched
            // code; a true result ends handling here.
            if (DataServiceCallbackImpl.loadChapterOf(this.service, this.loadRequest, chapter, this.readerState, this.chapterId, this.autoBuy, this.callbackId)) {
                return;
            }
        }
        // Reached both for a null chapter and when loadChapterOf returns false, so both report
        // -126 and code 1.
        ReaderStats.reportErrorEvent("-126", "chapter null in content", chapterId + "", bookId);
        ReaderManager.getInstance(DataServiceCallbackImpl.getContext(this.service)).logEvent(this.callbackId, 1);
    }

}
