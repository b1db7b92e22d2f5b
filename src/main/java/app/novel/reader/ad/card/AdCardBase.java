/*
 * Base for the reader's ad cards, holding the book and chapter data that every stat report
 * carries. Both constructors store their arguments and call loadAdData to fill the report fields.
 * They then call the subclass's onAdDismissed, which subclasses use for their show report. Last,
 * they log the close-bar show if AdReport says a close button exists.
 */
package app.novel.reader.ad.card;

import novel.sdk.app.report.AdReport;
import android.text.TextUtils;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;

import java.util.List;

import novel.ad.banner.view.AdBannerView;
import novel.shelf.guide.NovelHelper;
import novel.sdk.app.report.AdConfig;
import app.novel.reader.NovelUtility;
import reader.data.pirated.ReaderRepositoryHolder;
import app.reader.manager.BookInfo;
import app.browser.bridge.AppEnv;

import novel.adauth.toast.AdAuthHelper;

public abstract class AdCardBase implements AdBannerView.BannerListener {
    public String mStatType;
    public String mAdId;
    public String mAdName;
    public String mAdExtra;
    public boolean mIsNovelPage;
    public String mDetailUrl;
    public String mReportParam;
    public List<String> mViewMonitor;
    public List<String> mClickMonitor;
    public int mSlotIndex;
    public String mSlotKey;

    public AdCardBase(boolean isNovelPage) {
        this.mIsNovelPage = isNovelPage;
        loadAdData();
        // Runs the subclass override before that subclass's constructor body runs, so the override
        // may read only the base fields set so far.
        onAdDismissed();
        if (AdReport.hasCloseButton(isNovelPage)) {
            NovelHelper.reportBookStat("novel", "show", "readpage", "noad", "closedibar", this.mAdId, this.mAdName, this.mAdExtra);
        }
    }

    /**
     * Novel pages take mAdId from the latest cache id and mAdName from the current cid, then
     * return early and leave mAdExtra as it was. Other pages read the current book and chapter
     * from the repository.
     */
    public final void loadAdData() {
        this.mStatType = AdConfig.getDefaultFrom(this.mIsNovelPage);
        if (this.mIsNovelPage) {
            this.mAdId = "" + NovelUtility.getLatestCacheId();
            this.mAdName = NovelUtility.getCurrentCid();
            return;
        }
        BookInfo bookInfo = ReaderRepositoryHolder.repository.currentBook;
        if (bookInfo != null) {
            // During construction mAdId is still null, so a local book resolves its id with
            // getBookId. A later call, once mAdId is set, uses bookInfo.bookId.
            if (bookInfo.isLocal && TextUtils.isEmpty(this.mAdId)) {
                this.mAdId = new NovelCoreReaderManagerCallbackImpl(AppEnv.getAppContext()).getBookId(bookInfo.bookName, bookInfo.sourceId);
            } else {
                this.mAdId = bookInfo.bookId;
            }
        }
        // Local books are named by title and others by chapter name. With no current chapter,
        // mAdName and mAdExtra keep their values.
        if (ReaderRepositoryHolder.repository.currentChapter != null) {
            this.mAdName = bookInfo != null && bookInfo.isLocal ? bookInfo.title : ReaderRepositoryHolder.repository.currentChapter.name;
        }
        if (ReaderRepositoryHolder.repository.currentChapter != null) {
            this.mAdExtra = ReaderRepositoryHolder.repository.currentChapter.chapterTitle;
        }
    }

    public void onCloseClick() {
        // Closing opens the ad-free float guide, as the operating banners do.
        AdAuthHelper.openFloatGuide();
        NovelHelper.reportBookStat("novel", "click", "readpage", "noad", "closedibar", this.mAdId, this.mAdName, this.mAdExtra);
    }

    public AdCardBase(boolean isNovelPage, String detailUrl, String reportParam, List<String> viewMonitor, List<String> clickMonitor, int slotIndex, String slotKey) {
        this.mIsNovelPage = isNovelPage;
        this.mDetailUrl = detailUrl;
        this.mReportParam = reportParam;
        this.mViewMonitor = viewMonitor;
        this.mClickMonitor = clickMonitor;
        this.mSlotIndex = slotIndex;
        this.mSlotKey = slotKey;
        loadAdData();
        onAdDismissed();
        if (AdReport.hasCloseButton(isNovelPage)) {
            NovelHelper.reportBookStat("novel", "show", "readpage", "noad", "closedibar", this.mAdId, this.mAdName, this.mAdExtra);
        }
    }
}
