/*
 * Singleton that starts the network tasks behind novel purchases and routes their replies. Chapter
 * lists, prices, single-chapter buys, ranged buys, status queries and payment-result checks each
 * run as a task, and most of their listeners are callback objects that hold this manager.
 * setPayParams stores the chapter, event and book id that resumePay later replays, and resumePay
 * picks the buy path from buyMode, so these fields must be set before resuming. onPayResult either
 * queries the book status again when the activity is affordable or forwards the result to the
 * registered PayStateListener.
 */
package app.novel.pay.preview;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import ad.data.bean.ActivityInfo;
import ad.data.bean.BuyChapterInfo;
import ad.data.bean.BuyInfo;
import ad.data.bean.ChapterInfo;
import ad.data.bean.NovelBuyResult;
import app.bookshelf.db.task.NovelBookManager;
import app.novel.reader.NovelUtility;
import app.novel.task.BuyChapterListTask;
import app.novel.task.BuyDiscountTask;
import app.novel.task.BuyNovelTask;
import app.novel.task.BuyResultTask;
import app.novel.task.BuyStatusTask;
import app.novel.task.BuyTask;
import app.reader.manager.BookDetail;
import app.reader.manager.ReaderManager;
import app.tts.flags.Flags;
import novel.util.AdListener;
import novel.util.NovelUtils;
import reader.tts.tonemenu.ToneMenuHolder;

public final class PayManager {
    /**
     * Created lazily by getInstance and shared by every caller.
     */
    public static PayManager instance;
    public BookDetail currentChapter;
    public ContentValues contentValues = new ContentValues();
    public PayStateListener callback;
    public String buyType;
    /** Cover and name of the book being paid for, as the last chapter reply gave them. */
    public String coverUrl;
    public String bookName;

    /**
     * The context is not used here, which is why onPayResult can pass null. PayOrderCheckCallback
     * receives the status reply.
     */
    public void fetchBookInfo(Context context, long bookId) {
        BuyStatusTask task = new BuyStatusTask(bookId);
        task.listener = new PayOrderCheckCallback(this);
        task.execute();
    }

    /**
     * Read by resumePay: 0 replays a ranged buy, 1 replays a single-chapter buy and 2 queries the
     * book status again; any other value makes resumePay do nothing.
     */
    public int buyMode;
    public int chapterIndex;
    public long bookId;

    /**
     * Returns false only when the current chapter's status_code parses to 103. If reading or
     * parsing throws, the exception is printed and true is returned, so an unreadable code never
     * blocks the chapter.
     */
    public boolean checkChapterAllowed(Context context) {
        try {
            final ReaderManager readerManager = ReaderManager.getInstance(context);
            BookDetail detail = (BookDetail) readerManager.invokeMethod("getCurrentChapter", new Object[0]);
            if (detail != null) {
                String statusCode = NovelUtility.getJsonString(detail.extraInfo, "status_code");
                if (Integer.valueOf(statusCode).intValue() == 103) {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
    /**
     * An order was placed (status "1"): its payment outcome is asked for, and the result callback
     * reports progress or dismisses the pay view.
     */
    public final void requestPayInfo(NovelBuyResult order) {
        checkBuyResult(order);
    }

    /**
     * A null result starts nothing; otherwise the order id and source are checked, and
     * PayChargeCallback keeps the original result for its reply.
     */
    public final void checkBuyResult(NovelBuyResult naResult) {
        if (naResult != null) {
            BuyResultTask task = new BuyResultTask(naResult.naOrderId, naResult.source);
            task.listener = new PayChargeCallback(this, naResult);
            task.execute();
        }
    }

    public void loadChapters(Context context, long bookId, String cid, int autoBuy, AdListener<BuyChapterInfo> listener) {
        BuyChapterListTask task = new BuyChapterListTask(bookId, cid, "reader", autoBuy);
        task.listener = listener;
        task.execute();
    }

    public void buyChapter(Context context, long bookId, String cid, BookDetail currentChapter,
                                       int chapterIndex ,int isAutoBuy) {

        // An empty cid is filled from the chapter's extraInfo "cid" first and then from
        // chapterInfo.cid; with no chapter it stays empty.
        if (TextUtils.isEmpty(cid)) {
            cid = (currentChapter != null) ? NovelUtility.getJsonString(currentChapter.extraInfo, "cid") : "";
            if (TextUtils.isEmpty(cid)) {
                cid = currentChapter != null && currentChapter.chapterInfo != null ? currentChapter.chapterInfo.cid : cid;
            }
        }
        // -1 means the stored auto-buy status is used. If that status does not parse, the
        // exception is printed and -1 is sent unchanged.
        if (isAutoBuy == -1) {
            String autoBuyStatus = NovelBookManager.getInstance().getAutoBuyStatus(bookId);
            try {
                isAutoBuy = Integer.valueOf(autoBuyStatus).intValue();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        BuyNovelTask task = new BuyNovelTask(bookId, cid, "buy", "chapter",chapterIndex, isAutoBuy);
        task.listener = new PayOrderRetryCallback(this);
        task.execute();
    }
    /**
     * Maps event to the trigger source: "all" gives "all", "chapter" gives "one", and any other
     * event gives an empty string.
     */
    public void buyByRange(Context context, String event, long bookId, BookDetail currentChapter, int isAutoBuy) {
        String triggerSource = "all";
        if(!TextUtils.equals("all",event)){
            if(TextUtils.equals("chapter",event)){
                triggerSource = "one";
            } else {
                triggerSource = "";
            }
        }
        if (isAutoBuy == -1) {
            String autoBuyStatus = NovelBookManager.getInstance().getAutoBuyStatus(bookId);
            try {
                isAutoBuy = Integer.valueOf(autoBuyStatus).intValue();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // Unlike buyChapter, this path takes no cid argument; the cid comes only from
        // currentChapter and is empty when that is null.
        String cid = "";
        if (currentChapter != null) {
            cid = NovelUtility.getJsonString(currentChapter.extraInfo, "cid");
            if (TextUtils.isEmpty(cid)) {
                cid = currentChapter.chapterInfo != null ? currentChapter.chapterInfo.cid : cid;
            }
        }
        BuyTask task = new BuyTask(bookId, cid, "reader", event, triggerSource, isAutoBuy);
        task.listener = new PayOrderCallback(this);
        task.execute();
    }

    public void loadChapterPrice(Context context, long chapterId, String source,
                                  int isAutoBuy, int buyMode, AdListener<BuyInfo> listener) {
        BuyDiscountTask task = new BuyDiscountTask(chapterId,source,"reader", isAutoBuy, buyMode);
        task.listener = listener;
        task.execute();
    }

    /**
     * Writes only two things: the tone menu's visibility and Flags.vipLoaded, both from the same
     * flag.
     */
    public void setAutoBuyEnabled(boolean isAutoBuy) {
        ToneMenuHolder.getInstance().showToneMenu(isAutoBuy);
        Flags.vipLoaded = isAutoBuy;
    }

    /**
     * Lazily creates the instance while holding the class lock, so concurrent first calls share
     * one object.
     */
    public static PayManager getInstance(){
        synchronized (PayManager.class){
            if(instance == null){
                synchronized (PayManager.class){
                    if(instance== null){
                        instance = new PayManager();
                    }
                }
            }
            return instance;
        }
    }

    /**
     * price is unboxed, so a null price throws before prePay runs. The retry and dismiss callbacks
     * both wrap the same listener.
     */
    public void requestPurchase( String source,  String adNovelPreBuyObj, Float price, String promotionCookie, PayStateListener listener) {
        NovelUtils.prePay(source,adNovelPreBuyObj, price.floatValue(), promotionCookie,
                new PayRetryCallback(this,listener), new PayDismissCallback(this,listener));

    }

    public void setCallback(PayStateListener listener) {
        this.callback = listener;
    }

    /**
     * buyMode and chapterIndex are not set here; callers assign those public fields directly
     * before calling resumePay.
     */
    public void setPayParams(BookDetail currentChapter, String event, long bookId) {
        this.currentChapter = currentChapter;
        this.buyType = event;
        this.bookId = bookId;
    }

    /**
     * A null activity is ignored. When affordable equals 1 the status is queried again instead of
     * the callback being notified.
     */
    public void onPayResult(ActivityInfo activityInfo) {
        if (activityInfo == null) {
            return;
        }
        if (activityInfo.affordable == 1) {
            fetchBookInfo(null,bookId);

        } else if (callback != null) {
            callback.onPayResult(activityInfo);
        }
    }

    /**
     * A null chapter leaves the previous cover and name in place.
     */
    public void saveBookInfo(ChapterInfo chapterInfo) {
        if (chapterInfo != null) {
            coverUrl = chapterInfo.getCoverUrl();
            bookName = chapterInfo.getBookName();
        }
    }

    /**
     * A null reply from the reader counts as not showing; any non-Boolean reply would fail the
     * cast.
     */
    public boolean isPayPreviewShowing(Context context) {
        Object invokeMethod = ReaderManager.getInstance(context).invokeMethod("isPayPreviewShowing", new Object[0]);
        if (invokeMethod != null) {
            return ((Boolean) invokeMethod).booleanValue();
        }
        return false;
    }

    /**
     * Passes -1 so the stored auto-buy status applies, and passes an empty cid so buyChapter
     * derives it from currentChapter.
     */
    public void resumePay(Context context) {
        if (buyMode==0) {
            buyByRange(context, buyType, bookId, currentChapter, -1);
        }else if (buyMode==1) {
            buyChapter(context, bookId, "", currentChapter, chapterIndex, -1);
       }else if (buyMode==2) {
            fetchBookInfo(context, bookId);

        }
    }
}
