package app.novel.reader.ad;

import android.view.View;

import app.reader.novel.core.menu.BookInfoHelper;

import app.reader.page.PageItem;
import app.reader.page.PageItemType;
import app.reader.anim.ShiftPageViewController;

public abstract class AdPageShift {

    public static int mPageShiftCount = 0;
    public static int mPageShiftNum = 5;
    //标记是否开始广告判断
    public static boolean mAdValid = false;
    //false表示正在拦截广告触摸事件
    public static boolean mTouchFlag = true;
    //最近一次翻页是否向后翻
    public static boolean mAutoTouchFlag = false;
    public static boolean mTouchGuardPending;
    /** Whether the ad row of the shift list closes its chapter (set by the page list). */
    public static boolean atChapterEnd;

    /**
     * Called on each page turn, with plusFlag true for a forward turn. The page right after an ad
     * page only clears mAdValid and moves the count, so it is never flagged as an ad page itself.
     */
    public static void updateShiftState(boolean plusFlag) {
        mAutoTouchFlag = plusFlag;
        boolean nextPageHasAd = false;
        //0 表示不插广告
        if (mPageShiftNum > 0) {
            PageItem pageItem = BookInfoHelper.getCurrentChapter();
            if (pageItem != null) {
                // An ad stands between chapters: after the last page of a loaded chapter going
                // forward, before the first page going back.
                if (plusFlag) {
                    nextPageHasAd = pageItem.type == PageItemType.Ready && pageItem.isChapterEnd();
                } else {
                    nextPageHasAd = pageItem.type == PageItemType.Ready && pageItem.pageIndex == 0;
                }

            }
        }
        // mAdValid still holds the previous turn's value here. A forward turn adds one to
        // mPageShiftCount and a backward turn takes one away.
        if (mAdValid) {
            mAdValid = false;
            mPageShiftCount = plusFlag ? mPageShiftCount + 1 : mPageShiftCount - 1;
            return;
        }

        //mAdValid true表示当前页有广告
        //切换到上下页
        mAdValid = nextPageHasAd;
        //下一页有广告的话
        if (mAdValid) {
            // Tops shiftCount up to the next multiple of bitmapLimit. For example, shiftCount -13
            // with limit 10 gives remainder 7 (counted up from -20), so three increments are made.
            // A limit of zero would throw here.
            if (mPageShiftCount != 0 && mPageShiftCount % mPageShiftNum == 0) {
                //shiftCount与bitmapLimit相差多少,就补多少次计数
                long shiftCount = AdController.getInstance().shiftCount;
                long bitmapLimit = AdController.getInstance().getBitmapLimit();
                long remainder = ((shiftCount % bitmapLimit) + bitmapLimit) % bitmapLimit;
                if (remainder == 0) {
                    return;
                }
                // 相差多少页
                long subCount = Math.abs(bitmapLimit - remainder);

                for (int i = 0; i < subCount; i++) {
                    AdController.getInstance().adjustShiftCount(true);
                }
            }
        }


    }

    //拦截触摸事件3.5秒后恢复
    public static void installTouchGuard(View decorView) {
        // 如果是TTS模式,或者向后翻页时
        if (ShiftPageViewController.isScrollPageMode() || (decorView != null && mAutoTouchFlag)) {


            mTouchFlag = false;
            decorView.setOnTouchListener(new TouchConsumer());

            decorView.postDelayed(new TouchListenerRemover(decorView), 3500);
        }

    }


    /*
     * TTS模式下按页序号判断
     * 非TTS模式下按翻页计数判断
     */
    public static boolean shouldShowAdAt(int pos) {

        // In TTS the page position decides: with mPageShiftNum 5, positions 5, 10 and 15 qualify
        // and 0 never does. Otherwise the turn count must be a non-zero multiple and mAdValid must
        // be set.
        if (ShiftPageViewController.isScrollPageMode()) {
            return mPageShiftNum > 0 && pos != 0 && pos % mPageShiftNum == 0;
        } else {
            boolean mRequestBidMode = mPageShiftNum > 0 && mPageShiftCount != 0 && mPageShiftCount % mPageShiftNum == 0;
            //mAdValid非TTS插屏下,广告需要展现
            return mAdValid && mRequestBidMode;
        }
    }

}
