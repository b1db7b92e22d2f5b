/*
 * Runnable that fills in the widget's failed-page view for the current ReaderModel, and does
 * nothing when the widget has no such view. After sizing the retry and change buttons to the
 * content width, it takes the first matching case: login or payment through the pay panel, a
 * paywalled page, a dirty chapter cache, a loading cache, an error page with change and report
 * buttons, or else the loading page. The last case also reads static state in BookInfoHelper and
 * SpeechHighlightState and may clear the controller's speech fields.
 */
package app.reader.anim;



import app.reader.model.ChapterCache;
import app.reader.novel.core.menu.BookInfoHelper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.data.model.TaskRegistry;
import app.reader.action.BookReaderBridge;
import app.reader.action.SpeechHighlightState;
import app.reader.action.SpeechSegmentSpeaker;
import app.reader.control.ReaderEvent;
import app.reader.control.ReaderEventListener;
import app.reader.manager.BookDetail;
import app.reader.manager.BookInfo;
import app.reader.manager.PayStatus;
import app.reader.manager.ReaderBridge;
import app.reader.manager.ReaderManager;
import app.reader.menu.FailedPageView;
import app.reader.model.ChapterInfo;
import app.reader.model.ChapterList;
import app.reader.page.PageItemType;
import app.reader.textview.ReaderModel;
import app.reader.stats.ReaderLog;
import app.util.text.builder.TextBuilder;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.VoicePlayManager;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public class PageLoadTask implements Runnable {
    public final ZLAndroidWidget widget;
    public final ReaderModel pageInfo;
    public final BookReaderBridge controller;

    public PageLoadTask(ZLAndroidWidget widget, ReaderModel pageInfo, BookReaderBridge controller) {
        this.widget = widget;
        this.pageInfo = pageInfo;
        this.controller = controller;
    }

    @Override
    public void run() {
        if (null != ZLAndroidWidget.failedPageViewOf(this.widget)) {
            FailedPageView failedPageView = ZLAndroidWidget.failedPageViewOf(this.widget);
            // Both buttons are widened to the content width reported by the page model, so they
            // span the page's text area.
            int width = this.pageInfo.getContextWidth();
            TextView retryButton = failedPageView.retryButton;
            if (retryButton != null) {
                retryButton.setWidth(width);
            }
            View changeButton = failedPageView.changeButton;
            if (changeButton != null) {
                // Setting the edited params back on the view makes the new width take effect.
                ViewGroup.LayoutParams layoutParams = changeButton.getLayoutParams();
                layoutParams.width = width;
                failedPageView.changeButton.setLayoutParams(layoutParams);
            }
            ReaderModel model = this.pageInfo;
            ChapterCache modelList = model.pageModel;
            // Stays null unless the error-page case finds the chapter; the report button then
            // receives it.
            String chapterId = null;
            // This case needs a chapter cache and a page where needsPayment() or needsLogin()
            // holds; a page that is only isPaywalled() falls through to the next case.
            if (modelList != null && (model.needsPayment() || this.pageInfo.needsLogin())) {
                // Without a launcher this case does not return, so control reaches the paywall
                // check below.
                ReaderBridge launcher = ReaderManager.getInstance(this.widget.getContext()).launcher;
                if (launcher != null) {
                    PayStatus payStatus = PayStatus.DEFAULT;
                    // Login takes precedence: a page needing both login and payment is treated as
                    // NOT_LOGIN.
                    if (this.pageInfo.needsLogin()) {
                        payStatus = PayStatus.NOT_LOGIN;
                    } else if (this.pageInfo.needsPayment() || this.pageInfo.isPaywalled()) {
                        payStatus = PayStatus.NOT_PAY;
                    }
                    Book book = this.controller.book;
                    // A null book yields a null BookInfo, which is passed to the launcher as is.
                    BookInfo bookInfo = book != null ? book.createBookInfo() : null;
                    BookDetail currentDetail = this.controller.getCurrentPageInfo();
                    View.OnClickListener clickListener = launcher.createClickListener(this.widget.getContext(), payStatus, bookInfo, currentDetail);
                    new NotPaidClickListener(this, clickListener, payStatus);
                    if (payStatus == PayStatus.NOT_LOGIN) {
                        ReaderLog.debug("ZLAndroidWidget", "showFailedRetryView():type = NOT_LOGIN");
                        if (ZLAndroidWidget.payPanelOf(this.widget) != null) {
                            // The cached model for the current chapter index is preferred, with
                            // the cache's currentModel as the fallback.
                            BookDetail bookDetail = modelList.getCachedModel(this.controller.getCurrentChapterIndex());
                            if (bookDetail == null) {
                                bookDetail = modelList.currentModel;
                            }
                            // The chosen model is marked with the status and handed to the pay
                            // panel before the panel is reoriented and shown.
                            bookDetail.status = PayStatus.NOT_LOGIN;
                            ZLAndroidWidget.payPanelOf(this.widget).item = bookDetail;
                            "defaultDark".equals(this.controller.getProfileName());
                            ZLAndroidWidget.payPanelOf(this.widget).refreshOrientation();
                            // Only a true result from showPay ends the method here; otherwise
                            // control reaches the NOT_PAY check, which does not match, and then
                            // the return below.
                            if (ZLAndroidWidget.payPanelOf(this.widget).showPay(bookDetail)) {
                                return;
                            }
                        }
                    }
                    if (payStatus == PayStatus.NOT_PAY) {
                        ReaderLog.debug("ZLAndroidWidget", "showFailedRetryView():type = NOT_PAY");
                        // The page is locked for payment before the pay panel is looked up, so it
                        // is locked even when no panel exists.
                        this.pageInfo.lockForPayment();
                        if (ZLAndroidWidget.payPanelOf(this.widget) != null) {
                            BookDetail bookDetail = modelList.getCachedModel(this.controller.getCurrentChapterIndex());
                            if (bookDetail == null) {
                                bookDetail = modelList.currentModel;
                            }
                            bookDetail.status = PayStatus.NOT_PAY;
                            ZLAndroidWidget.payPanelOf(this.widget).item = bookDetail;
                            "defaultDark".equals(this.controller.getProfileName());
                            ZLAndroidWidget.payPanelOf(this.widget).refreshOrientation();
                            ZLAndroidWidget.payPanelOf(this.widget).showPay(bookDetail);
                        }
                    }
                    // Whenever a launcher exists, this case ends the method, whether or not a pay
                    // panel was shown.
                    return;
                }
            }
            // Reached for paywalled pages when the branch above did not return, for example with
            // no launcher; here the launcher may be null, and then no click listener is created.
            if (modelList != null && this.pageInfo.isPaywalled()) {
                // Unlike the case above, this one needs only a chapter cache and isPaywalled(),
                // and it locks the page only when a pay panel exists.
                ReaderBridge launcher = ReaderManager.getInstance(this.widget.getContext()).launcher;
                Book book = this.controller.book;
                BookInfo bookInfo = book != null ? book.createBookInfo() : null;
                BookDetail currentDetail = this.controller.getCurrentPageInfo();
                // NOT_PAY is fixed here because the page is already known to be paywalled.
                View.OnClickListener clickListener = launcher != null ? launcher.createClickListener(this.widget.getContext(), PayStatus.NOT_PAY, bookInfo, currentDetail) : null;
                new ChainedClickListener(this, clickListener);
                if ("defaultDark".equals(this.controller.getProfileName())) {
                    String payTip = this.pageInfo.payTip;
                }
                if (ZLAndroidWidget.payPanelOf(this.widget) != null) {
                    this.pageInfo.lockForPayment();
                    BookDetail bookDetail = modelList.getCachedModel(this.controller.getCurrentChapterIndex());
                    if (bookDetail == null) {
                        bookDetail = modelList.currentModel;
                    }
                    bookDetail.status = PayStatus.NOT_PAY;
                    ZLAndroidWidget.payPanelOf(this.widget).item = bookDetail;
                    "defaultDark".equals(this.controller.getProfileName());
                    ZLAndroidWidget.payPanelOf(this.widget).refreshOrientation();
                    ZLAndroidWidget.payPanelOf(this.widget).showPay(bookDetail);
                }
                // Returns even when no pay panel exists, so a paywalled page never reaches the
                // reload or error cases.
                return;
            }
            // dirty is checked before loading (a failed load), so a list with both flags gets the
            // primary action.
            if (modelList != null && modelList.dirty) {
                failedPageView = ZLAndroidWidget.failedPageViewOf(this.widget);
                model = this.pageInfo;
                // Error code and sub-code come from the page model; each listener here is given
                // this task, whose public fields expose the widget, page model and controller.
                failedPageView.showReloadButton(model.errorCode, model.errorSubCode, new ReaderPrimaryClickListener(this));
                return;
            }
            if (modelList != null && modelList.loading) {
                failedPageView = ZLAndroidWidget.failedPageViewOf(this.widget);
                model = this.pageInfo;
                // Same reload button as the dirty case but with a redraw listener, chosen while
                // the cache is still loading.
                failedPageView.showReloadButton(model.errorCode, model.errorSubCode, new ReaderRedrawClickListener(this));
                return;
            }
            // CHAPTER_TITLE_HAS_FILTER pages take the loading branch even when not ready; a
            // not-ready page outside the error state is left unchanged here apart from the button
            // widths.
            if (!this.pageInfo.isPageReady() && this.pageInfo.currentPage.type != PageItemType.CHAPTER_TITLE_HAS_FILTER) {
                if (this.pageInfo.isErrorState()) {
                    // The chapter index is range-checked against the directory before the lookup;
                    // for example, index 5 with 5 chapters leaves chapterId null.
                    int index = this.pageInfo.currentPage.index;
                    ChapterCache currentList = this.pageInfo.pageModel;
                    if (currentList != null) {
                        ChapterList chapterList = currentList.bookDirectory;
                        if (chapterList != null && index >= 0 && index < chapterList.chapters.size()) {
                            ChapterInfo chapter = chapterList.getChapter(index);
                            if (chapter != null) {
                                chapterId = chapter.chapterId;
                            }
                        }
                    }
                    failedPageView = ZLAndroidWidget.failedPageViewOf(this.widget);
                    model = this.pageInfo;
                    int changeType = model.changeType;
                    int changeValue = model.changeValue;
                    ReaderSecondaryClickListener changeAction = new ReaderSecondaryClickListener(this);
                    model = this.pageInfo;
                    int reportType = model.reportType;
                    int reportValue = model.reportValue;
                    // The report action receives the index and the possibly null chapterId found
                    // above.
                    AddBookmarkClickListener reportAction = new AddBookmarkClickListener(this, index, chapterId);
                    failedPageView.showChangeButton(changeType, changeValue, changeAction);
                    failedPageView.showReportButton(index, chapterId, reportType, reportValue, reportAction);
                    ReaderEventListener eventListener = failedPageView.eventListener;
                    if (eventListener != null) {
                        // The event is logged on each run of this case, before the container is
                        // made visible.
                        eventListener.logEvent(ReaderEvent.EVENT_SHOW_ERROR_PAGE);
                    }
                    TextView retry = failedPageView.retryButton;
                    if (retry != null) {
                        // The retry button is hidden so the change and report buttons stand in for
                        // it; errorShown is reset only when a retry button exists.
                        retry.setVisibility(View.GONE);
                        failedPageView.errorShown = false;
                    }
                    failedPageView.hideSubRegionButton();
                    failedPageView.container.setVisibility(View.VISIBLE);
                }
            } else {
                // The loading-page statistic is sent only while errorShown is false.
                if (!ZLAndroidWidget.failedPageViewOf(this.widget).errorShown) {
                    TaskRegistry.statBookChapter("", "show", "reader_loading", "reader_loading_page", "");
                }
                // The isLoadingShown guard schedules message 1 only while the flag is unset;
                // removeMessages first drops any pending copy, so one message is queued with a
                // fresh 1000 ms delay.
                if (!ZLAndroidWidget.isLoadingShown(this.widget) && BookInfoHelper.pageFlipCount >= 0) {
                    ZLAndroidWidget.handlerOf(this.widget).removeMessages(1);
                    ZLAndroidWidget.handlerOf(this.widget).sendEmptyMessageDelayed(1, 1000L);
                    ZLAndroidWidget.setLoadingShown(this.widget, true);
                }
                failedPageView = ZLAndroidWidget.failedPageViewOf(this.widget);
                model = this.pageInfo;
                // The error page is shown on every pass through this branch, whether or not the
                // loading flag was just set.
                failedPageView.showErrorPage(null, model.errorCode, model.errorSubCode, new LoadingRefreshClickListener(this));
                int payState = BookInfoHelper.lastPayState;
                // Only a lastPayState of 2 or 3 triggers the launcher notice and the speech
                // handling below.
                if (payState == 2 || payState == 3) {
                    ReaderBridge launcher = ReaderManager.getInstance(this.widget.getContext()).launcher;
                    if (launcher != null) {
                        launcher.putValue("NOTIFY_LEGAL_READER_XIAJIA_CHAPTER_SHOW", (Object) null);
                    }
                    // When sPendingAd is set, the launcher notice still goes out but speech state
                    // is left alone.
                    if (!ShiftPageViewController.sPendingAd) {
                        TextBuilder.create("--- find sold out page index = ").append(this.controller.getCurrentChapterIndex()).toString();
                        // Highlight state is reset before the voice check, so it is reset even
                        // when nothing is playing.
                        SpeechHighlightState.reset();
                        if (BookInfoHelper.isVoicePlaying()) {
                            int pageIndex = this.controller.getCurrentChapterIndex();
                            SpeechHighlightState state = SpeechHighlightState.instance;
                            // Speech is redirected only when the playing page index equals the
                            // current chapter index; currentPageIndex then becomes -1, so it no
                            // longer matches any valid index.
                            if (pageIndex == state.currentPageIndex) {
                                state.currentPageIndex = -1;
                                if (this.controller.syncState != null) {
                                    // The notice that this chapter was taken down and the next
                                    // available chapter will be read is passed to onSegment only
                                    // while highlighting is off, with VoicePlayManager's segment
                                    // delay.
                                    if (!state.highlightEnabled) {
                                        ((SpeechSegmentSpeaker) this.controller.syncState).onSegment(",因部分内容不符合国家相关法律法规要求，本章已下架，即将为您朗读下一章未下架内容", VoicePlayManager.segmentDelayMillis);
                                    }
                                    // With syncState cleared, this block cannot run again until
                                    // the controller gets a new syncState.
                                    this.controller.selectedChapter = -1;
                                    this.controller.syncState = null;
                                    this.controller.selectedChapter = -1;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
