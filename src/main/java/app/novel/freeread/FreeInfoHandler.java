/*
 * Applies a fetched BookFreeInfo to the reader and the shelf. It sets the global reader-open flag,
 * the catalog info and the VIP state, then picks one free mode in priority order: membership,
 * seven-day free, temporary free, none. For the chosen mode it tags the manager's extra params and
 * may message the reader engine. For a gift that is unexpired and has complete texts, it may show
 * a login guide and starts an hourly countdown bound to this handler. A null info falls back to
 * the temporary free time stored for the book.
 */
package app.novel.freeread;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import app.novel.offline.CountDownScheduler;
import novel.download.data.DownloadDataManager;
import app.reader.manager.ReaderManager;
import app.novel.reader.NovelUtility;
import app.novel.reader.ReaderHolder;
import app.novel.reader.ReaderState;
import app.novel.ad.NovelAdHelper;
import app.novel.ad.NovelAdRepository;
import app.browser.bridge.AppEnv;

public class FreeInfoHandler implements FreeInfoCallback {
    public final BookShelfManager manager;
    public final long bookId;
    public final Context context;
    public final boolean isReaderMode;

    @Override
    public void onResult(BookFreeInfo freeInfo) {
        if (freeInfo == null) {
            long currTempFreeEndTime = this.manager.getFreeTime(this.bookId);
            // Only a positive stored time counts; otherwise the method ends without changing any
            // state.
            if (currTempFreeEndTime > 0) {
                this.manager.setExtraParams("bookfree", "");
                NovelCoreReaderManagerCallbackImpl.isReaderOpen = true;
                BookShelfManager.showTempFreeMessage(this.manager, this.context, currTempFreeEndTime, this.isReaderMode);
                return;
            }
            return;
        }
        // Copies isFreeForNow, including false. The null path sets the flag to true only when a
        // stored free time exists.
        NovelCoreReaderManagerCallbackImpl.isReaderOpen = freeInfo.isFreeForNow;
        ReaderHolder.readerState.setCatalogInfo(freeInfo.noAdAuth);
        ReaderState readerState = ReaderHolder.readerState;
        readerState.vipInfo = freeInfo.vip;
        // 先清空书籍广告缓存
        VipInfo vipInfo = readerState.vipInfo;
        if (vipInfo != null && vipInfo.isVip) {
            NovelAdRepository.INSTANCE.clearAll();
        }
        BookShelfManager.setPendingRequest(this.manager, this.bookId, freeInfo.giftRewardSchema);

        // Membership takes precedence over seven-day and temporary free, and only one of these
        // branches runs.
        if (freeInfo.membership != null){
            MembershipInfo info = freeInfo.membership;
            String toast = info.toast;
            String txtProfix = info.txtProfix;
            long endTime = info.endTime;
            // End times are in seconds, so the current time is divided by 1000. An expired
            // membership sets no extra params, but its toast is still shown.
            if(endTime > System.currentTimeMillis() / 1000) {
                // Stored as prefix:seconds; for example, prefix "abc" with end 500 gives
                // "abc:500".
                this.manager.setExtraParams("membership", txtProfix + ":" + endTime);
                // The membership path sends the same "7daysfree" engine message as the seven-day
                // path.
                ReaderManager.getInstance(AppEnv.getAppContext()).sendEngineMessage("7daysfree", null);
            }

            if(!TextUtils.isEmpty(toast)){
                BookShelfManager.showPlaceholder(this.manager,this.context, toast, this.isReaderMode);
            }
        } else if (freeInfo.in7DaysFree) {
            String txtProfix = freeInfo.txtProfix;
            long endTime = freeInfo.sevenDaysEndTime;
            if (endTime > System.currentTimeMillis() / 1000) {
                this.manager.setExtraParams("7daysfree", txtProfix +":"+endTime);
                ReaderManager.getInstance(AppEnv.getAppContext()).sendEngineMessage("7daysfree", null);
            }
            // The popup is requested whether or not the seven-day period has already expired.
            BookShelfManager.showPopupIfAllowed(this.manager, this.context, freeInfo.toast, this.isReaderMode);

        } else if (freeInfo.isFreeForNow) {
            this.manager.setExtraParams("bookfree", "");
            BookShelfManager.showTempFreeMessage(this.manager, this.context, NovelUtility.parseLongOrDefault(freeInfo.freeEndTime) * 1000L, this.isReaderMode);
        } else {
            // Empty key and value mark that no free mode applies; the engine message is still
            // sent.
            this.manager.setExtraParams("", "");
            ReaderManager.getInstance(AppEnv.getAppContext()).sendEngineMessage("7daysfree", null);
        }

        if (freeInfo.isGot){
            // Converts seconds to milliseconds in place, so the info later bound to the scheduler
            // holds milliseconds. For example, an end of 100 s with now at 40000 ms gives left =
            // 60000.
            freeInfo.giftEndTime*=1000;
            final long left = freeInfo.giftEndTime- System.currentTimeMillis();
            // Returning here ends the whole method, which also skips the VIP handling at the end;
            // the two returns below do the same.
            if (left<=0){
                return;
            }
            // An empty title, image URL, description or button label stops the guide and the
            // countdown; subTitle is not checked.
            if (TextUtils.isEmpty(freeInfo.title) || TextUtils.isEmpty(freeInfo.imgUrl)
                    || TextUtils.isEmpty(freeInfo.desc) || TextUtils.isEmpty(freeInfo.buttonDoc)){
                return;
            }
            if (manager.shouldShowLoginGuide(left)){
                manager.notifyUpdate(context, freeInfo, left);
            }


            // 每小时一个提醒点：1小时到23小时
            long[] timePoints = new long[23];
            for (int i=timePoints.length-1;i>=0;i--) {
                // Index i holds i+1 hours in milliseconds, e.g. timePoints[0] = 3600000 and
                // timePoints[22] = 82800000.
                timePoints[i] = (i + 1) * 60 * 60 * 1000L;
            }
            // While CountDownScheduler.isIn is set, no scheduler is bound, and the VIP handling
            // below is skipped as well.
            if (CountDownScheduler.isIn){
                return;
            }
            // The scheduler gets the remaining time and the hourly points, and its binding is set
            // before scheduleNext is called.
            CountDownScheduler scheduler = CountDownScheduler.getInstance(left, timePoints);
            scheduler.binding = new FreeResult(this, freeInfo);
            scheduler.scheduleNext();
        }

        if (null != freeInfo.vip){
            if(freeInfo.vip.isVip){
                ReaderManager.getInstance(AppEnv.getAppContext()).sendEngineMessage("update_vip_menu", null);
                NovelAdHelper.resetChapterTailAd();
            }else{
                // A non-VIP answer updates the download state for this book id; a missing vip
                // object does neither branch.
                DownloadDataManager.onStateChanged(false, "" + this.bookId);
            }
        }
    }

    public FreeInfoHandler(BookShelfManager manager, long bookId, Context context, boolean isReaderMode) {
        this.manager = manager;
        this.bookId = bookId;
        this.context = context;
        this.isReaderMode = isReaderMode;
    }
}
